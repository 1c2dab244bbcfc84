/*
 * Binds MinePayPwdAty's fields to its layout and routes clicks on the code button and the submit
 * button to the activity's OnClick. Each lookup requires the view to exist with the expected type.
 * The two clickable views are also kept in private fields so that unbind can detach their
 * listeners.
 */
package com.brivenix.worker.activities.mine.wallet.pwd;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivenix.worker.R;
import com.dream.life.library.widget.CountDownView;
import com.dream.life.library.widget.TipLayout;
import com.dream.life.library.widget.buttom.ButtonBgUi;

public class MinePayPwdAty_ViewBinding<T extends MinePayPwdAty> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can clear the click listener; the target's own field is nulled separately.
   */
  private View tvGetCodeView;

  private View mineFeekBackBguiView;

  @UiThread
  public MinePayPwdAty_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for both clickable lookups: each view is found as a plain view, cast, stored, then
    // given a listener.
    View view;
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'mToolBar'", RelativeLayout.class);
    target.etTell = Utils.findRequiredViewAsType(source, R.id.et_tell, "field 'etTell'", EditText.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'OnClick'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", CountDownView.class);
    tvGetCodeView = view;
    // The debouncing listener drops a click that follows another too quickly, then passes the
    // clicked view to OnClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.etVerificationPassword = Utils.findRequiredViewAsType(source, R.id.et_verification_password, "field 'etVerificationPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.mine_feek_back_bgui, "field 'mineFeekBackBgui' and method 'OnClick'");
    target.mineFeekBackBgui = Utils.castView(view, R.id.mine_feek_back_bgui, "field 'mineFeekBackBgui'", ButtonBgUi.class);
    mineFeekBackBguiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.mTipLayout = Utils.findRequiredViewAsType(source, R.id.tipLayout, "field 'mTipLayout'", TipLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolBar = null;
    target.etTell = null;
    target.et_code = null;
    target.tvGetCode = null;
    target.etPassword = null;
    target.etVerificationPassword = null;
    target.mineFeekBackBgui = null;
    target.mTipLayout = null;

    // Removing the listeners stops late clicks from calling OnClick on an activity whose fields
    // are already null.
    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
    mineFeekBackBguiView.setOnClickListener(null);
    mineFeekBackBguiView = null;

    this.target = null;
  }
}
