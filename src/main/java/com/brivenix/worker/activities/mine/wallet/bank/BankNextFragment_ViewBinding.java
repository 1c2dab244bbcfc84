/*
 * Connects each @BindView field of BankNextFragment to its view in the inflated layout and clears
 * them again on unbind. The constructor looks up all eight ids in source and fails if any view is
 * absent or has the wrong type, so the layout and the fields must change together.
 */
package com.brivenix.worker.activities.mine.wallet.bank;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivenix.worker.R;
import com.dream.life.library.widget.CountDownView;
import com.dream.life.library.widget.TipLayout;
import com.dream.life.library.widget.buttom.ButtonBgUi;

public class BankNextFragment_ViewBinding<T extends BankNextFragment> implements Unbinder {
  protected T target;

  @UiThread
  public BankNextFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mNextLayout = Utils.findRequiredViewAsType(source, R.id.next_add_bank_next_layout, "field 'mNextLayout'", RelativeLayout.class);
    target.tvBank = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'tvBank'", TextView.class);
    target.etTell = Utils.findRequiredViewAsType(source, R.id.et_tell, "field 'etTell'", EditText.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    target.textView8 = Utils.findRequiredViewAsType(source, R.id.textView8, "field 'textView8'", TextView.class);
    target.cdGetCode = Utils.findRequiredViewAsType(source, R.id.cd_get_code, "field 'cdGetCode'", CountDownView.class);
    target.mTipLayout = Utils.findRequiredViewAsType(source, R.id.tipLayout, "field 'mTipLayout'", TipLayout.class);
    target.bb_ok = Utils.findRequiredViewAsType(source, R.id.bb_ok, "field 'bb_ok'", ButtonBgUi.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields makes the fragment drop its view references; after this, any handler that
    // touches them sees null.
    target.mNextLayout = null;
    target.tvBank = null;
    target.etTell = null;
    target.et_code = null;
    target.textView8 = null;
    target.cdGetCode = null;
    target.mTipLayout = null;
    target.bb_ok = null;

    // Clearing target here is what arms the guard above for any later call.
    this.target = null;
  }
}
