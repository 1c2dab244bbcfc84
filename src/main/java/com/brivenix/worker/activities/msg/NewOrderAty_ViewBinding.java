/*
 * Binds NewOrderAty's views by id when the activity is bound, and releases them in unbind. The
 * constructor looks up each id in the source view and assigns the matching field; a missing view,
 * or one of another type, fails at bind time. unbind nulls the fields and removes the click
 * listener from the right button.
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

public class NewOrderAty_ViewBinding<T extends NewOrderAty> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the click listener set on the right button.
   */
  private View rightBtnView;

  @UiThread
  public NewOrderAty_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'mToolbar'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.right_btn, "field 'mRightTv' and method 'onClick'");
    target.mRightTv = Utils.castView(view, R.id.right_btn, "field 'mRightTv'", TextView.class);
    rightBtnView = view;
    // Clicks on the right button reach NewOrderAty.onClick through Butter Knife's debouncing
    // listener, which drops rapid repeated taps.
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
    // A second call to unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.mRightTv = null;
    target.refreshLayout = null;
    target.mlistView = null;
    target.mTipLayout = null;

    rightBtnView.setOnClickListener(null);
    rightBtnView = null;

    this.target = null;
  }
}
