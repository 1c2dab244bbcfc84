/*
 * Connects five views in the MineComplaintAty layout to the activity's fields, including the right
 * toolbar button the activity later shows. The constructor finds each view by id inside source and
 * stores it in target. unbind sets the same five fields to null and drops target, so a binding can
 * be released only once.
 */
package com.brivenix.worker.activities.mine.refound;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivenix.worker.R;
import com.dream.life.library.widget.TipLayout;
import com.dream.life.library.widget.refreshlayout.RefreshLayout;

public class MineComplaintAty_ViewBinding<T extends MineComplaintAty> implements Unbinder {
  protected T target;

  @UiThread
  public MineComplaintAty_ViewBinding(T target, View source) {
    this.target = target;

    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'mToolBar'", RelativeLayout.class);
    // If an id is missing from source or the view has a different type, the lookup throws, and the
    // message names the field in the quoted description.
    target.mRightBtn = Utils.findRequiredViewAsType(source, R.id.right_btn, "field 'mRightBtn'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", RefreshLayout.class);
    target.mListview = Utils.findRequiredViewAsType(source, R.id.list, "field 'mListview'", ListView.class);
    target.mTipLayout = Utils.findRequiredViewAsType(source, R.id.tipLayout, "field 'mTipLayout'", TipLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first unbind leaves target null, so calling unbind again throws here instead of clearing
    // fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolBar = null;
    target.mRightBtn = null;
    target.refreshLayout = null;
    target.mListview = null;
    target.mTipLayout = null;

    this.target = null;
  }
}
