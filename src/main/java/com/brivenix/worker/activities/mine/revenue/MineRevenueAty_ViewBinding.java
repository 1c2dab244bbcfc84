/*
 * Connects six views in the MineRevenueAty layout to the activity's fields, including the three
 * summary text views and the tappable revenue row. The constructor finds each view by id inside
 * source and stores it in target. unbind sets all six fields to null and drops target, so a
 * binding can be released only once.
 */
package com.brivenix.worker.activities.mine.revenue;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivenix.worker.R;
import com.dream.life.library.widget.TipLayout;

public class MineRevenueAty_ViewBinding<T extends MineRevenueAty> implements Unbinder {
  protected T target;

  @UiThread
  public MineRevenueAty_ViewBinding(T target, View source) {
    this.target = target;

    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'mToolBar'", RelativeLayout.class);
    target.mTipLayout = Utils.findRequiredViewAsType(source, R.id.tipLayout, "field 'mTipLayout'", TipLayout.class);
    // If an id is missing from source or the view is not a TextView, the lookup throws, and the
    // message names the field in the quoted description.
    target.mCountTv = Utils.findRequiredViewAsType(source, R.id.mine_my_revenue_count_tv, "field 'mCountTv'", TextView.class);
    target.mVolumeTv = Utils.findRequiredViewAsType(source, R.id.mine_my_revenue_volume_tv, "field 'mVolumeTv'", TextView.class);
    target.mWithraalTv = Utils.findRequiredViewAsType(source, R.id.mine_my_revenue_withdrawal_tv, "field 'mWithraalTv'", TextView.class);
    target.mRevenueLayout = Utils.findRequiredViewAsType(source, R.id.mine_wallet_revenue_layout, "field 'mRevenueLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first unbind clears target, so any later call fails here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolBar = null;
    target.mTipLayout = null;
    target.mCountTv = null;
    target.mVolumeTv = null;
    target.mWithraalTv = null;
    target.mRevenueLayout = null;

    this.target = null;
  }
}
