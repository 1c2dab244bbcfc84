/*
 * Binds OrderGoodsAty's views from a root view and routes clicks on four of them to the activity's
 * onClick. The constructor looks up each required view by id, casts it into the target's field,
 * and for the clickable ones keeps the view in a field of its own so unbind can take its listener
 * off again. unbind clears the target's fields and those listeners, and can succeed only once per
 * binding.
 */
package com.brivenix.worker.activities.order.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivenix.worker.R;

/**
 * The generic bound lets the same binding serve OrderGoodsAty and any subclass of it.
 */
public class OrderGoodsAty_ViewBinding<T extends OrderGoodsAty> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the listener; the other three view fields below serve the same
   * purpose.
   */
  private View view2131755178;

  private View view2131755702;

  private View view2131755704;

  private View view2131755706;

  @UiThread
  public OrderGoodsAty_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // quoted text names the field in that error.
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'mToolBar'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.right_btn, "field 'mRightBtn' and method 'onClick'");
    target.mRightBtn = Utils.castView(view, R.id.right_btn, "field 'mRightBtn'", TextView.class);
    view2131755178 = view;
    // A DebouncingOnClickListener drops taps that arrive before the previous click has been
    // handled, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pick_up_normal_layout, "field 'mNormalLayout' and method 'onClick'");
    target.mNormalLayout = Utils.castView(view, R.id.pick_up_normal_layout, "field 'mNormalLayout'", RelativeLayout.class);
    view2131755702 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pick_up_exception_layout, "field 'mExceptionLayout' and method 'onClick'");
    target.mExceptionLayout = Utils.castView(view, R.id.pick_up_exception_layout, "field 'mExceptionLayout'", RelativeLayout.class);
    view2131755704 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pick_up_no_layout, "field 'mNoLayout' and method 'onClick'");
    target.mNoLayout = Utils.castView(view, R.id.pick_up_no_layout, "field 'mNoLayout'", RelativeLayout.class);
    view2131755706 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The check boxes get no listener; the activity changes them itself through setCheckBox.
    target.mNormalBox = Utils.findRequiredViewAsType(source, R.id.pick_up_normal_checkbox, "field 'mNormalBox'", CheckBox.class);
    target.mExceptionBox = Utils.findRequiredViewAsType(source, R.id.pick_up_exception_chexkbox, "field 'mExceptionBox'", CheckBox.class);
    target.mNoCheckBox = Utils.findRequiredViewAsType(source, R.id.pick_up_no_checkbox, "field 'mNoCheckBox'", CheckBox.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, because the end of the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolBar = null;
    target.mRightBtn = null;
    target.mNormalLayout = null;
    target.mExceptionLayout = null;
    target.mNoLayout = null;
    target.mNormalBox = null;
    target.mExceptionBox = null;
    target.mNoCheckBox = null;

    // Listeners are removed before the fields are nulled, since the views stored here are the only
    // references left to reach them.
    view2131755178.setOnClickListener(null);
    view2131755178 = null;
    view2131755702.setOnClickListener(null);
    view2131755702 = null;
    view2131755704.setOnClickListener(null);
    view2131755704 = null;
    view2131755706.setOnClickListener(null);
    view2131755706 = null;

    this.target = null;
  }
}
