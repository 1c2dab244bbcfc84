/*
 * Assigns MsgCenterAty's annotated view fields from the given layout and routes the right button's
 * clicks to its onClick; unbind undoes both. The constructor needs the layout already present in
 * source, and unbind may run only once.
 */
package com.brivenix.worker.activities.msg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivenix.worker.R;
import com.dream.life.library.widget.TipLayout;
import com.dream.life.library.widget.refreshlayout.RefreshLayout;

public class MsgCenterAty_ViewBinding<T extends MsgCenterAty> implements Unbinder {
  protected T target;

  /**
   * Holds the right button so unbind can remove the click listener set here.
   */
  private View view2131755178;

  @UiThread
  public MsgCenterAty_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws with the quoted field description if the id is missing or the
    // view has another type.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'mToolbar'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.right_btn, "field 'mRightTv' and method 'onClick'");
    target.mRightTv = Utils.castView(view, R.id.right_btn, "field 'mRightTv'", TextView.class);
    view2131755178 = view;
    // The debouncing listener drops rapid repeat taps before forwarding a click to target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", RefreshLayout.class);
    target.mlistView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mlistView'", ListView.class);
    target.mTipLayout = Utils.findRequiredViewAsType(source, R.id.tipLayout, "field 'mTipLayout'", TipLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.mRightTv = null;
    target.refreshLayout = null;
    target.mlistView = null;
    target.mTipLayout = null;

    // Removing the listener drops the reference to target that the click callback holds.
    view2131755178.setOnClickListener(null);
    view2131755178 = null;

    this.target = null;
  }
}
