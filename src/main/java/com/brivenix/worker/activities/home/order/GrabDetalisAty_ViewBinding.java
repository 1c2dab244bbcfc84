/*
 * Connects the activity's view fields to views found by id under a root view, and sends clicks on
 * the offer button to target.OnClick. The constructor fills every field, and unbind clears them
 * all and removes the click listener. A binding can be unbound once; a second call throws because
 * target is already null.
 */
package com.brivenix.worker.activities.home.order;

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
import com.dream.life.library.widget.buttom.ButtonBgUi;

public class GrabDetalisAty_ViewBinding<T extends GrabDetalisAty> implements Unbinder {
  /**
   * The bound activity. It is null after unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Holds the offer button so unbind can remove the listener attached in the constructor.
   */
  private View view2131755535;

  @UiThread
  public GrabDetalisAty_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'toolBar'", RelativeLayout.class);
    target.mTipLayout = Utils.findRequiredViewAsType(source, R.id.tipLayout, "field 'mTipLayout'", TipLayout.class);
    target.mGrabTypeTv = Utils.findRequiredViewAsType(source, R.id.grab_order_offer_detalis_service_mode_tv, "field 'mGrabTypeTv'", TextView.class);
    target.mGrabTimeTv = Utils.findRequiredViewAsType(source, R.id.grab_detalis_from_to_time_tv, "field 'mGrabTimeTv'", TextView.class);
    target.mOrderTypeTv = Utils.findRequiredViewAsType(source, R.id.grab_detalis_order_type_tv, "field 'mOrderTypeTv'", TextView.class);
    target.mOrderIdTv = Utils.findRequiredViewAsType(source, R.id.grab_detalis_order_id_tv, "field 'mOrderIdTv'", TextView.class);
    target.mDetalisPriceTv = Utils.findRequiredViewAsType(source, R.id.grab_detalis_order_detalis_price_tv, "field 'mDetalisPriceTv'", TextView.class);
    target.mGrabShiTv = Utils.findRequiredViewAsType(source, R.id.grab_detalis_shijian_yaoqiu_tv, "field 'mGrabShiTv'", TextView.class);
    target.mGrabMasterTv = Utils.findRequiredViewAsType(source, R.id.grab_detalis_order_detalis_master_tv, "field 'mGrabMasterTv'", TextView.class);
    target.mWhoMasterTv = Utils.findRequiredViewAsType(source, R.id.grab_detalis_who_txt_tv, "field 'mWhoMasterTv'", TextView.class);
    // The offer button is fetched as a plain View first because the same view is both cast into
    // the field and given the click listener.
    view = Utils.findRequiredView(source, R.id.grab_order_offer_like_bg, "field 'mGrabLikeBgUi' and method 'OnClick'");
    target.mGrabLikeBgUi = Utils.castView(view, R.id.grab_order_offer_like_bg, "field 'mGrabLikeBgUi'", ButtonBgUi.class);
    // Kept only for unbind, so the listener can be cleared even after target.mGrabLikeBgUi is set
    // to null.
    view2131755535 = view;
    // DebouncingOnClickListener filters rapid repeat clicks, so a double tap does not reach
    // OnClick twice at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.mGrabNameTv = Utils.findRequiredViewAsType(source, R.id.grab_detalis_order_detalis_name_tv, "field 'mGrabNameTv'", TextView.class);
    target.mCallPhoneTv = Utils.findRequiredViewAsType(source, R.id.grab_detalis_master_callphone_tv, "field 'mCallPhoneTv'", TextView.class);
    target.mMasterAddressTv = Utils.findRequiredViewAsType(source, R.id.grab_detalis_master_address_tv, "field 'mMasterAddressTv'", TextView.class);
    target.mGrabExitTv = Utils.findRequiredViewAsType(source, R.id.grab_detlais_is_exit_hexiao_tv, "field 'mGrabExitTv'", TextView.class);
    target.mGrabExitDaoTv = Utils.findRequiredViewAsType(source, R.id.grab_detalis_mster_weidao_tv, "field 'mGrabExitDaoTv'", TextView.class);
    target.mLogicTicTv = Utils.findRequiredViewAsType(source, R.id.grab_detalis_order_logistic_company_tv, "field 'mLogicTicTv'", TextView.class);
    target.mLogisticNumberTv = Utils.findRequiredViewAsType(source, R.id.grab_detalis_order_logistics_single_number, "field 'mLogisticNumberTv'", TextView.class);
    target.mLogisticInfoTv = Utils.findRequiredViewAsType(source, R.id.grab_detalis_order_logistic_information_tv, "field 'mLogisticInfoTv'", TextView.class);
    target.mLogisticPhoneTv = Utils.findRequiredViewAsType(source, R.id.grab_detalis_order_logistic_infor_phone_tv, "field 'mLogisticPhoneTv'", TextView.class);
    target.mGrabPackTv = Utils.findRequiredViewAsType(source, R.id.grab_detalis_packing_of_count_tv, "field 'mGrabPackTv'", TextView.class);
    target.mGrabAddLayout = Utils.findRequiredViewAsType(source, R.id.grab_detalis_order_addlayout, "field 'mGrabAddLayout'", LinearLayout.class);
    target.mJingNameTv = Utils.findRequiredViewAsType(source, R.id.grab_detalis_jing_lian_tv, "field 'mJingNameTv'", TextView.class);
    target.mJingCallPhonetTv = Utils.findRequiredViewAsType(source, R.id.grab_detalis_jing_ji_call_phone_tv, "field 'mJingCallPhonetTv'", TextView.class);
    // Bound as a plain View because the activity only changes its visibility.
    target.grab_view_ll = Utils.findRequiredView(source, R.id.grab_view_ll, "field 'grab_view_ll'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Fails fast on a second unbind instead of clearing an already cleared binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolBar = null;
    target.mTipLayout = null;
    target.mGrabTypeTv = null;
    target.mGrabTimeTv = null;
    target.mOrderTypeTv = null;
    target.mOrderIdTv = null;
    target.mDetalisPriceTv = null;
    target.mGrabShiTv = null;
    target.mGrabMasterTv = null;
    target.mWhoMasterTv = null;
    target.mGrabLikeBgUi = null;
    target.mGrabNameTv = null;
    target.mCallPhoneTv = null;
    target.mMasterAddressTv = null;
    target.mGrabExitTv = null;
    target.mGrabExitDaoTv = null;
    target.mLogicTicTv = null;
    target.mLogisticNumberTv = null;
    target.mLogisticInfoTv = null;
    target.mLogisticPhoneTv = null;
    target.mGrabPackTv = null;
    target.mGrabAddLayout = null;
    target.mJingNameTv = null;
    target.mJingCallPhonetTv = null;
    target.grab_view_ll = null;

    // Removing the listener breaks the button's reference back to the activity through
    // target.OnClick.
    view2131755535.setOnClickListener(null);
    view2131755535 = null;

    // Clearing target last marks the binding as used, which the null check above depends on.
    this.target = null;
  }
}
