/*
 * Connects OtherLocationAty's five annotated view fields to the inflated layout. The constructor
 * looks up each view by id and casts it, and ButterKnife throws if a view is missing or of the
 * wrong type. unbind() nulls the fields again.
 */
package com.brivenix.worker.activities.mine.edit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivenix.worker.R;
import com.dream.life.library.widget.TipLayout;
import com.dream.life.library.widget.refreshlayout.RefreshLayout;

public class OtherLocationAty_ViewBinding<T extends OtherLocationAty> implements Unbinder {
  protected T target;

  @UiThread
  public OtherLocationAty_ViewBinding(T target, View source) {
    this.target = target;

    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'mToolBar'", RelativeLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", RefreshLayout.class);
    target.mTipLayout = Utils.findRequiredViewAsType(source, R.id.tipLayout, "field 'mTipLayout'", TipLayout.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mListView'", ListView.class);
    target.mEdit = Utils.findRequiredViewAsType(source, R.id.mine_cedit_location_edit, "field 'mEdit'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind has no target left, so it fails here rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolBar = null;
    target.refreshLayout = null;
    target.mTipLayout = null;
    target.mListView = null;
    target.mEdit = null;

    this.target = null;
  }
}
