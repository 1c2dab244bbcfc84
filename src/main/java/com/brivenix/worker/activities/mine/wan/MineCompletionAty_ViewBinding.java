/*
 * Connects MineCompletionAty's four view fields to the views found by id in a given root view. The
 * constructor looks up the tip layout, toolbar, refresh layout and recycler view and assigns them
 * to the target. unbind sets those fields back to null and drops the target, and calling it a
 * second time throws.
 */
package com.brivenix.worker.activities.mine.wan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivenix.worker.R;
import com.dream.life.library.widget.TipLayout;
import com.dream.life.library.widget.refreshlayout.RefreshLayout;

public class MineCompletionAty_ViewBinding<T extends MineCompletionAty> implements Unbinder {
  protected T target;

  @UiThread
  public MineCompletionAty_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup needs the view to exist under this id and to have the given type. The quoted
    // field name is used in the error raised when the lookup fails.
    target.mTipLayout = Utils.findRequiredViewAsType(source, R.id.tipLayout, "field 'mTipLayout'", TipLayout.class);
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'mToolBar'", RelativeLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", RefreshLayout.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.mine_completion_recycle, "field 'mRecycleView'", RecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a repeat call fails instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTipLayout = null;
    target.mToolBar = null;
    target.refreshLayout = null;
    target.mRecycleView = null;

    this.target = null;
  }
}
