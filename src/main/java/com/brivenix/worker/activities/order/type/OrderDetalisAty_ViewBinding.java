/*
 * Wires the views of an inflated order-details screen into the fields of an OrderDetalisAty and
 * routes clicks on four of those views to the target's onClick method, using Butter Knife helpers.
 * The constructor looks up every view by resource id, casts it to the declared widget type and
 * stores it on the target. It also attaches debounced click listeners and keeps those clickable
 * views in its own fields. unbind reverses this: it nulls the target's fields, detaches the
 * listeners and drops the target, so it can succeed only once per binding.
 */
package com.brivenix.worker.activities.order.type;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivenix.worker.R;
import com.dream.life.library.widget.TipLayout;

/**
 * The type parameter lets the same binding serve OrderDetalisAty or any subclass of it, because
 * every field it writes is reached through T.
 */
public class OrderDetalisAty_ViewBinding<T extends OrderDetalisAty> implements Unbinder {
  /**
   * Doubles as the bound/unbound marker: non-null from construction until unbind, after which a
   * second unbind call fails on it.
   */
  protected T target;

  /**
   * This field and the three below hold only the views that got click listeners, so unbind can
   * remove exactly those listeners; views bound purely as fields need no such reference.
   */
  private View view2131755178;

  private View view2131755770;

  private View view2131755773;

  private View view2131755774;

  /**
   * Must run on the main thread after the layout containing all these ids has been inflated into
   * source; if any required id is absent, the Butter Knife lookup throws and the rest of the
   * target stays unbound.
   */
  @UiThread
  public OrderDetalisAty_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType combines a required lookup with a checked cast; the quoted
    // description only feeds the exception message when the view is missing or of the wrong type.
    target.mToorBar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'mToorBar'", RelativeLayout.class);
    // The right button is both a field and a click source, so it is fetched once as a plain View,
    // cast for the field, and the same instance is kept for listener cleanup.
    view = Utils.findRequiredView(source, R.id.right_btn, "field 'mRightbtn' and method 'onClick'");
    target.mRightbtn = Utils.castView(view, R.id.right_btn, "field 'mRightbtn'", TextView.class);
    view2131755178 = view;
    // The debouncing listener ignores a click that arrives while an earlier debounced click is
    // still pending, so a fast double tap on any of these views reaches target.onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners forward to the same target.onClick, which therefore has to tell the
        // sources apart by the view it receives.
        target.onClick(p0);
      }
    });
    target.mTipLayout = Utils.findRequiredViewAsType(source, R.id.tipLayout, "field 'mTipLayout'", TipLayout.class);
    target.mOtherLayout = Utils.findRequiredViewAsType(source, R.id.order_detalis_type_other_layout, "field 'mOtherLayout'", RelativeLayout.class);
    // Like the right button, this layout is stored on the target and also made clickable, so it
    // follows the same fetch, cast, remember and listen sequence.
    view = Utils.findRequiredView(source, R.id.order_detalis_detalis_layout, "field 'mPendLayout' and method 'onClick'");
    target.mPendLayout = Utils.castView(view, R.id.order_detalis_detalis_layout, "field 'mPendLayout'", RelativeLayout.class);
    view2131755770 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here the lookups are plain field bindings with no listeners; their order does not
    // matter, but every one of them is required.
    target.mDetalisTv = Utils.findRequiredViewAsType(source, R.id.order_detalis_type_tv, "field 'mDetalisTv'", TextView.class);
    target.mOrderLayout = Utils.findRequiredViewAsType(source, R.id.order_type_detalis_layout, "field 'mOrderLayout'", LinearLayout.class);
    target.mServiceTypeTv = Utils.findRequiredViewAsType(source, R.id.order_detalis_service_type_tv, "field 'mServiceTypeTv'", TextView.class);
    target.mOneOrderTypeTv = Utils.findRequiredViewAsType(source, R.id.one_order_detalis_type_tv, "field 'mOneOrderTypeTv'", TextView.class);
    target.mDetalisIdTv = Utils.findRequiredViewAsType(source, R.id.one_order_detalis_id_tv, "field 'mDetalisIdTv'", TextView.class);
    target.mOrderTimeTv = Utils.findRequiredViewAsType(source, R.id.one_order_deralis_place_order_time, "field 'mOrderTimeTv'", TextView.class);
    target.mOrderHireTv = Utils.findRequiredViewAsType(source, R.id.one_order_detalis_hire_time_tv, "field 'mOrderHireTv'", TextView.class);
    target.mOrderHireMoneyTv = Utils.findRequiredViewAsType(source, R.id.one_order_detalis_hire_money_tv, "field 'mOrderHireMoneyTv'", TextView.class);
    target.mOrderStatusTv = Utils.findRequiredViewAsType(source, R.id.one_order_detalis_status_tv, "field 'mOrderStatusTv'", TextView.class);
    target.mNoAgreeBguI = Utils.findRequiredViewAsType(source, R.id.item_order_type_no_agree_bgui, "field 'mNoAgreeBguI'", TextView.class);
    target.mAgressBgUi = Utils.findRequiredViewAsType(source, R.id.item_order_type_agree_bgui, "field 'mAgressBgUi'", TextView.class);
    target.mComplaintTv = Utils.findRequiredViewAsType(source, R.id.other_order_detalis_type_complaints_tv, "field 'mComplaintTv'", TextView.class);
    target.mComplaintWhyTv = Utils.findRequiredViewAsType(source, R.id.other_order_detalis_complaint_why_tv, "field 'mComplaintWhyTv'", TextView.class);
    target.mComOperationTv = Utils.findRequiredViewAsType(source, R.id.other_detalis_complaint_operation_tv, "field 'mComOperationTv'", TextView.class);
    target.mOtherNoteTv = Utils.findRequiredViewAsType(source, R.id.other_order_detalis_note_tv, "field 'mOtherNoteTv'", TextView.class);
    target.mProCessTv = Utils.findRequiredViewAsType(source, R.id.other_order_detalis_processing_result_tv, "field 'mProCessTv'", TextView.class);
    target.mTypeUserName = Utils.findRequiredViewAsType(source, R.id.detalis_order_detalis_type_username_tv, "field 'mTypeUserName'", TextView.class);
    target.mDetalisPhoneTv = Utils.findRequiredViewAsType(source, R.id.detalis_order_detalis_type_callphone_tv, "field 'mDetalisPhoneTv'", TextView.class);
    target.mDetalisAddressTv = Utils.findRequiredViewAsType(source, R.id.detalis_order_detalis_address_tv, "field 'mDetalisAddressTv'", TextView.class);
    target.mDetalisVerifyTv = Utils.findRequiredViewAsType(source, R.id.detalis_order_detalis_verification_tv, "field 'mDetalisVerifyTv'", TextView.class);
    target.mLogicExitTv = Utils.findRequiredViewAsType(source, R.id.logic_order_detalis_exit_dao_tv, "field 'mLogicExitTv'", TextView.class);
    target.mLogiCompanyTv = Utils.findRequiredViewAsType(source, R.id.logic_order_detalis_company_tv, "field 'mLogiCompanyTv'", TextView.class);
    target.mLogicNumberTv = Utils.findRequiredViewAsType(source, R.id.logic_order_detalis_number_tv, "field 'mLogicNumberTv'", TextView.class);
    target.mLogicDeliveryTv = Utils.findRequiredViewAsType(source, R.id.logic_order_detalis_take_delivery_tv, "field 'mLogicDeliveryTv'", TextView.class);
    target.mLogicPhoneTv = Utils.findRequiredViewAsType(source, R.id.logic_order_detalis_take_phone_tv, "field 'mLogicPhoneTv'", TextView.class);
    target.mPackOfTv = Utils.findRequiredViewAsType(source, R.id.logic_order_detalis_pack_of_tv, "field 'mPackOfTv'", TextView.class);
    target.mTimeRequireTv = Utils.findRequiredViewAsType(source, R.id.qita_order_detalis_time_requirement_tv, "field 'mTimeRequireTv'", TextView.class);
    target.mQitaNoteTv = Utils.findRequiredViewAsType(source, R.id.qita_order_detalis_note_tv, "field 'mQitaNoteTv'", TextView.class);
    target.mEmeryGencyNameTv = Utils.findRequiredViewAsType(source, R.id.order_type_detalis_emergency_name_tv, "field 'mEmeryGencyNameTv'", TextView.class);
    target.mEmeryOrderPhoneTv = Utils.findRequiredViewAsType(source, R.id.order_type_detalis_emergency_phone_tv, "field 'mEmeryOrderPhoneTv'", TextView.class);
    target.mAddLayout = Utils.findRequiredViewAsType(source, R.id.order_type_detalis_order_addlayout, "field 'mAddLayout'", LinearLayout.class);
    target.mPendTypeIdTv = Utils.findRequiredViewAsType(source, R.id.pend_order_detalis_type_id_tv, "field 'mPendTypeIdTv'", TextView.class);
    target.mPendSuccessTv = Utils.findRequiredViewAsType(source, R.id.pending_hire_success_tv, "field 'mPendSuccessTv'", TextView.class);
    target.mPendCusBookTv = Utils.findRequiredViewAsType(source, R.id.pend_order_detalis_customer_book_tv, "field 'mPendCusBookTv'", TextView.class);
    target.mPendBookLayout = Utils.findRequiredViewAsType(source, R.id.pend_order_detalis_book_layout, "field 'mPendBookLayout'", RelativeLayout.class);
    target.mPendPackUpTv = Utils.findRequiredViewAsType(source, R.id.pend_order_detalis_pack_up_good_tv, "field 'mPendPackUpTv'", TextView.class);
    target.mPendPackLayout = Utils.findRequiredViewAsType(source, R.id.pend_order_detalis_pack_layout, "field 'mPendPackLayout'", RelativeLayout.class);
    target.mPendDoorTv = Utils.findRequiredViewAsType(source, R.id.pend_order_detalis_door_sign_tv, "field 'mPendDoorTv'", TextView.class);
    target.mSignLayout = Utils.findRequiredViewAsType(source, R.id.pend_order_detalis_sign_layout, "field 'mSignLayout'", RelativeLayout.class);
    target.mPendFinishTv = Utils.findRequiredViewAsType(source, R.id.pend_order_detalis_finish_tv, "field 'mPendFinishTv'", TextView.class);
    target.mPendFinishLayout = Utils.findRequiredViewAsType(source, R.id.pend_order_detalis_finish_layout, "field 'mPendFinishLayout'", RelativeLayout.class);
    target.mPendTypeYiTv = Utils.findRequiredViewAsType(source, R.id.pend_order_detalis_type_jiaoyi_tv, "field 'mPendTypeYiTv'", TextView.class);
    target.mPendSuccessDealTv = Utils.findRequiredViewAsType(source, R.id.pend_order_detalis_success_deal_tv, "field 'mPendSuccessDealTv'", TextView.class);
    target.mPendSuccLayout = Utils.findRequiredViewAsType(source, R.id.order_detalis_success_layout, "field 'mPendSuccLayout'", RelativeLayout.class);
    // This view and the next are bound for clicks only: the target has no field for them, and the
    // binding's own field is the sole reference kept for later cleanup.
    view = Utils.findRequiredView(source, R.id.order_type_wg_repeat_layout, "method 'onClick'");
    view2131755773 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_type_wg_yes_layout, "method 'onClick'");
    view2131755774 = view;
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
    // Copying the field to a local lets the body work on the target even though this.target is
    // cleared at the end.
    T target = this.target;
    // Calling unbind a second time lands here, because the first call set this.target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every bound field stops the target from holding references to views after unbinding;
    // the list matches the fields written in the constructor, the two click-only layouts excepted.
    target.mToorBar = null;
    target.mRightbtn = null;
    target.mTipLayout = null;
    target.mOtherLayout = null;
    target.mPendLayout = null;
    target.mDetalisTv = null;
    target.mOrderLayout = null;
    target.mServiceTypeTv = null;
    target.mOneOrderTypeTv = null;
    target.mDetalisIdTv = null;
    target.mOrderTimeTv = null;
    target.mOrderHireTv = null;
    target.mOrderHireMoneyTv = null;
    target.mOrderStatusTv = null;
    target.mNoAgreeBguI = null;
    target.mAgressBgUi = null;
    target.mComplaintTv = null;
    target.mComplaintWhyTv = null;
    target.mComOperationTv = null;
    target.mOtherNoteTv = null;
    target.mProCessTv = null;
    target.mTypeUserName = null;
    target.mDetalisPhoneTv = null;
    target.mDetalisAddressTv = null;
    target.mDetalisVerifyTv = null;
    target.mLogicExitTv = null;
    target.mLogiCompanyTv = null;
    target.mLogicNumberTv = null;
    target.mLogicDeliveryTv = null;
    target.mLogicPhoneTv = null;
    target.mPackOfTv = null;
    target.mTimeRequireTv = null;
    target.mQitaNoteTv = null;
    target.mEmeryGencyNameTv = null;
    target.mEmeryOrderPhoneTv = null;
    target.mAddLayout = null;
    target.mPendTypeIdTv = null;
    target.mPendSuccessTv = null;
    target.mPendCusBookTv = null;
    target.mPendBookLayout = null;
    target.mPendPackUpTv = null;
    target.mPendPackLayout = null;
    target.mPendDoorTv = null;
    target.mSignLayout = null;
    target.mPendFinishTv = null;
    target.mPendFinishLayout = null;
    target.mPendTypeYiTv = null;
    target.mPendSuccessDealTv = null;
    target.mPendSuccLayout = null;

    // Each listener is an anonymous class that captures target, so leaving it on the view would
    // keep the target reachable through the view; the listener is removed before the stored
    // reference is dropped, since afterwards the view could no longer be reached.
    view2131755178.setOnClickListener(null);
    view2131755178 = null;
    view2131755770.setOnClickListener(null);
    view2131755770 = null;
    view2131755773.setOnClickListener(null);
    view2131755773 = null;
    view2131755774.setOnClickListener(null);
    view2131755774 = null;

    // Clearing the target last marks the binding as spent, which is what the check at the top of
    // unbind relies on.
    this.target = null;
  }
}
