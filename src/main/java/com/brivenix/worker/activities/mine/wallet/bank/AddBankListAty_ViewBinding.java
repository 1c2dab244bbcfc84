/*
 * View binding for AddBankListAty. The constructor looks up the three views in source by id and
 * assigns them to the activity's fields, failing if any view is missing or has the wrong type.
 * unbind clears those fields again.
 */
package com.brivenix.worker.activities.mine.wallet.bank;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivenix.worker.R;
import com.dream.life.library.widget.NListView;

public class AddBankListAty_ViewBinding<T extends AddBankListAty> implements Unbinder {
  protected T target;

  @UiThread
  public AddBankListAty_ViewBinding(T target, View source) {
    this.target = target;

    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'mToolBar'", RelativeLayout.class);
    target.mBankLv = Utils.findRequiredViewAsType(source, R.id.bank_list_lv, "field 'mBankLv'", NListView.class);
    target.mAddLayout = Utils.findRequiredViewAsType(source, R.id.mine_wallet_bank_layout, "field 'mAddLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolBar = null;
    target.mBankLv = null;
    target.mAddLayout = null;

    this.target = null;
  }
}
