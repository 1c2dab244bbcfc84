/*
 * ButterKnife view binding for WithDrawalRecordAty: the constructor looks up the toolbar, refresh
 * layout, list and tip layout by id and assigns them to the activity's fields, and unbind sets
 * them back to null. A binder can be unbound only once.
 */
package com.brivenix.worker.activities.mine.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivenix.worker.R;
import com.dream.life.library.widget.TipLayout;
import com.dream.life.library.widget.refreshlayout.RefreshLayout;

public class WithDrawalRecordAty_ViewBinding<T extends WithDrawalRecordAty> implements Unbinder {
  protected T target;

  @UiThread
  public WithDrawalRecordAty_ViewBinding(T target, View source) {
    this.target = target;

    // Throws an exception naming the field if the id is missing from the layout or the view has a
    // different type.
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'mToolBar'", RelativeLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", RefreshLayout.class);
    target.mListview = Utils.findRequiredViewAsType(source, R.id.list, "field 'mListview'", ListView.class);
    target.mTipLayout = Utils.findRequiredViewAsType(source, R.id.tipLayout, "field 'mTipLayout'", TipLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Fails on a repeated unbind, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolBar = null;
    target.refreshLayout = null;
    target.mListview = null;
    target.mTipLayout = null;

    // Dropping the target reference is what makes a later unbind throw.
    this.target = null;
  }
}
