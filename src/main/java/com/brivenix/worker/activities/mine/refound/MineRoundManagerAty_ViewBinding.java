/*
 * Connects four views in the MineRoundManagerAty layout to the activity's fields, and later
 * releases them. The constructor finds each view by id inside source and stores it in target.
 * unbind sets those fields to null and then drops target, so each binding can be undone only once.
 */
package com.brivenix.worker.activities.mine.refound;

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

public class MineRoundManagerAty_ViewBinding<T extends MineRoundManagerAty> implements Unbinder {
  protected T target;

  @UiThread
  public MineRoundManagerAty_ViewBinding(T target, View source) {
    this.target = target;

    // If an id is missing or the view has a different type, the lookup throws, and the message
    // names the field using the quoted description.
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'mToolBar'", RelativeLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", RefreshLayout.class);
    target.mListview = Utils.findRequiredViewAsType(source, R.id.list, "field 'mListview'", ListView.class);
    target.mTipLayout = Utils.findRequiredViewAsType(source, R.id.tipLayout, "field 'mTipLayout'", TipLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null after the first unbind, so a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolBar = null;
    target.refreshLayout = null;
    target.mListview = null;
    target.mTipLayout = null;

    this.target = null;
  }
}
