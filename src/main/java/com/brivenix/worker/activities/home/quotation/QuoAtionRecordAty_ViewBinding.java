/*
 * Connects the quotation-record screen's four bound fields to views found by id in the inflated
 * layout, and sets them back to null on unbind. findRequiredViewAsType throws when a view is
 * missing or has another type.
 */
package com.brivenix.worker.activities.home.quotation;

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

public class QuoAtionRecordAty_ViewBinding<T extends QuoAtionRecordAty> implements Unbinder {
  protected T target;

  @UiThread
  public QuoAtionRecordAty_ViewBinding(T target, View source) {
    this.target = target;

    target.toolBar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'toolBar'", RelativeLayout.class);
    target.mTipLayout = Utils.findRequiredViewAsType(source, R.id.tipLayout, "field 'mTipLayout'", TipLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", RefreshLayout.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mListView'", ListView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Unbind may run only once: after the first call target is null, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolBar = null;
    target.mTipLayout = null;
    target.refreshLayout = null;
    target.mListView = null;

    this.target = null;
  }
}
