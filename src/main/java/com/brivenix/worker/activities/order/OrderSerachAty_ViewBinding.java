/*
 * Assigns each bound field of OrderSerachAty from the inflated view hierarchy, and clears the
 * fields again on unbind. Every lookup is required, so a layout that lacks one of the seven ids,
 * or holds a view of another type there, fails at bind time.
 */
package com.brivenix.worker.activities.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivenix.worker.R;
import com.dream.life.library.widget.buttom.ButtonBgUi;
import com.dream.life.library.widget.refreshlayout.RefreshLayout;

public class OrderSerachAty_ViewBinding<T extends OrderSerachAty> implements Unbinder {
  /**
   * Held until unbind; setting it to null marks the binding as cleared.
   */
  protected T target;

  @UiThread
  public OrderSerachAty_ViewBinding(T target, View source) {
    this.target = target;

    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'mToolBar'", RelativeLayout.class);
    target.mOrderEdit = Utils.findRequiredViewAsType(source, R.id.order_search_edit, "field 'mOrderEdit'", EditText.class);
    target.mSearYesBg = Utils.findRequiredViewAsType(source, R.id.order_search_yes_bgui, "field 'mSearYesBg'", ButtonBgUi.class);
    target.mNoLayout = Utils.findRequiredViewAsType(source, R.id.order_title_no_layout, "field 'mNoLayout'", RelativeLayout.class);
    target.mYesLayout = Utils.findRequiredViewAsType(source, R.id.order_search_yes_layout, "field 'mYesLayout'", RelativeLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", RefreshLayout.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mListView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // This binding attaches no click listeners, so unbind only has to null the fields.
    target.mToolBar = null;
    target.mOrderEdit = null;
    target.mSearYesBg = null;
    target.mNoLayout = null;
    target.mYesLayout = null;
    target.refreshLayout = null;
    target.mListView = null;

    this.target = null;
  }
}
