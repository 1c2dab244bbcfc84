/*
 * Connects CustomeFurnAty's five @BindView fields to views found by id in the source view, and
 * clears them again on unbind.
 */
package com.brivenix.worker.activities.mine.edit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivenix.worker.R;
import com.dream.life.library.widget.TipLayout;

public class CustomeFurnAty_ViewBinding<T extends CustomeFurnAty> implements Unbinder {
  protected T target;

  @UiThread
  public CustomeFurnAty_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup requires the view to exist with the given type; the quoted string names the
    // field in the error raised otherwise.
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'mToolBar'", RelativeLayout.class);
    target.mTipLayout = Utils.findRequiredViewAsType(source, R.id.tipLayout, "field 'mTipLayout'", TipLayout.class);
    target.mRightBtn = Utils.findRequiredViewAsType(source, R.id.right_btn, "field 'mRightBtn'", TextView.class);
    target.mAddLayout = Utils.findRequiredViewAsType(source, R.id.mine_fg_add_layout, "field 'mAddLayout'", LinearLayout.class);
    target.mRenLayout = Utils.findRequiredViewAsType(source, R.id.mine_fg_custmer_bg_ren_layout, "field 'mRenLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is set to null at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolBar = null;
    target.mTipLayout = null;
    target.mRightBtn = null;
    target.mAddLayout = null;
    target.mRenLayout = null;

    this.target = null;
  }
}
