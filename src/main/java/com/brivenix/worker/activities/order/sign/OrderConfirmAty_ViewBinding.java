/*
 * Fills an OrderConfirmAty's view fields with views looked up by id in a source view, and sends
 * clicks on the receipt image and on the order_confirm_bgui view to the target's onClick. The
 * constructor does every lookup and listener hookup at once. unbind undoes this: it nulls the
 * target's fields, removes both click listeners and clears the target, so a second unbind throws.
 * The description strings passed to each lookup name the field or method that needs the view, and
 * appear in the error when a required view is missing or has the wrong type.
 */
package com.brivenix.worker.activities.order.sign;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivenix.worker.R;
import com.dream.life.library.widget.NListView;
import com.dream.life.library.widget.TipLayout;

public class OrderConfirmAty_ViewBinding<T extends OrderConfirmAty> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; unbind uses null here to detect that it has
   * already run.
   */
  protected T target;

  /**
   * Kept only so unbind can detach the receipt image's click listener.
   */
  private View view2131755651;

  /**
   * Kept only so unbind can detach the listener of the order_confirm_bgui view.
   */
  private View view2131755657;

  @UiThread
  public OrderConfirmAty_ViewBinding(final T target, View source) {
    this.target = target;

    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'mToolBar'", RelativeLayout.class);
    target.mRightBtn = Utils.findRequiredViewAsType(source, R.id.right_btn, "field 'mRightBtn'", TextView.class);
    target.mTipLayout = Utils.findRequiredViewAsType(source, R.id.tipLayout, "field 'mTipLayout'", TipLayout.class);
    target.mCodeEdit = Utils.findRequiredViewAsType(source, R.id.order_confirm_code_edit, "field 'mCodeEdit'", EditText.class);
    // The receipt image is both a bound field and a click source, so it is found once as a plain
    // View, cast for the field, and reused for the listener.
    View view = Utils.findRequiredView(source, R.id.order_confirm_service_receipt_img, "field 'mReceiptImg' and method 'onClick'");
    target.mReceiptImg = Utils.castView(view, R.id.order_confirm_service_receipt_img, "field 'mReceiptImg'", ImageView.class);
    view2131755651 = view;
    // The debouncing listener ignores a repeat click that arrives before the previous one has been
    // dispatched, so rapid taps do not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mYesRecycle = Utils.findRequiredViewAsType(source, R.id.order_confirm_yes_recycle, "field 'mYesRecycle'", RecyclerView.class);
    target.mVeriftLayout = Utils.findRequiredViewAsType(source, R.id.order_confirm_veritfy_layout, "field 'mVeriftLayout'", LinearLayout.class);
    target.mVerifyRecycle = Utils.findRequiredViewAsType(source, R.id.order_confirm_after_verification_recylce, "field 'mVerifyRecycle'", RecyclerView.class);
    target.mPosiRecycleView = Utils.findRequiredViewAsType(source, R.id.order_confirm_position_recycle, "field 'mPosiRecycleView'", RecyclerView.class);
    target.mConfirmListView = Utils.findRequiredViewAsType(source, R.id.order_confirm_nlist, "field 'mConfirmListView'", NListView.class);
    // This view is bound only for its click, so it gets no field on the target.
    view = Utils.findRequiredView(source, R.id.order_confirm_bgui, "method 'onClick'");
    view2131755657 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolBar = null;
    target.mRightBtn = null;
    target.mTipLayout = null;
    target.mCodeEdit = null;
    target.mReceiptImg = null;
    target.mYesRecycle = null;
    target.mVeriftLayout = null;
    target.mVerifyRecycle = null;
    target.mPosiRecycleView = null;
    target.mConfirmListView = null;

    // Removing the listener drops the anonymous class's reference to the target along with the
    // target itself.
    view2131755651.setOnClickListener(null);
    view2131755651 = null;
    view2131755657.setOnClickListener(null);
    view2131755657 = null;

    this.target = null;
  }
}
