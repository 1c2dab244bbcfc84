/*
 * Shows the detail screen for a single order, whose stage comes in as an integer index and whose
 * id comes in as a string key. initActivity sets the toolbar, switches stage-specific labels and
 * panels, then requests the detail from MasterApi. The parsed GrabDetalisBean fills the views,
 * including timeline rows that appear only when their timestamp is non-zero, plus one inflated row
 * per goods item. Taps open the next-step screen for stages 0 to 2, resend a confirmation SMS,
 * open the completion confirmation, or dial support. Both bundle values feed the layout switch and
 * the requests, so onGetBundle must have stored them before initActivity runs.
 */
package com.brivenix.worker.activities.order.type;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivenix.worker.R;
import com.brivenix.worker.activities.order.book.OrderCustomerAty;
import com.brivenix.worker.activities.order.goods.OrderGoodsAty;
import com.brivenix.worker.activities.order.sign.OrderConfirmAty;
import com.brivenix.worker.activities.order.sign.OrderSignAty;
import com.brivenix.worker.api.MasterApi;
import com.brivenix.worker.base.BaseActivity;
import com.brivenix.worker.base.ImageActivity;
import com.brivenix.worker.bean.GrabDetalisBean;
import com.brivenix.worker.contance.EventBusConst;
import com.brivenix.worker.utlis.CallPhone;
import com.dream.life.library.glide.GlideUtil;
import com.dream.life.library.http.CallBack;
import com.dream.life.library.http.Http;
import com.dream.life.library.http.JsonUtil;
import com.dream.life.library.tool.EventCenter;
import com.dream.life.library.utils.CheckUtil;
import com.dream.life.library.utils.DateUtil;
import com.dream.life.library.utils.ToastUtil;
import com.dream.life.library.widget.TipLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 订单详情
 */
public class OrderDetalisAty extends BaseActivity {


    /**
     * Views bound from ms_activity_order_type_detalis. Several of them are filled once the detail
     * response arrives and only toggled by stage before that.
     */
    @BindView(R.id.title_toolbar)
    RelativeLayout mToorBar;
    @BindView(R.id.pend_order_detalis_type_id_tv)
    TextView mPendTypeIdTv;
    @BindView(R.id.pend_order_detalis_type_jiaoyi_tv)
    TextView mPendTypeYiTv;
    @BindView(R.id.qita_order_detalis_time_requirement_tv)
    TextView mTimeRequireTv;
    @BindView(R.id.qita_order_detalis_note_tv)
    TextView mQitaNoteTv;
    @BindView(R.id.order_type_detalis_emergency_name_tv)
    TextView mEmeryGencyNameTv;
    @BindView(R.id.order_type_detalis_emergency_phone_tv)
    TextView mEmeryOrderPhoneTv;
    /**
     * Panel holding the resend-SMS and confirm-completion actions; only stage 3 makes it visible
     * here.
     */
    @BindView(R.id.order_type_detalis_layout)
    LinearLayout mOrderLayout;
    @BindView(R.id.right_btn)
    TextView mRightbtn;
    @BindView(R.id.order_detalis_type_tv)
    TextView mDetalisTv;
    @BindView(R.id.order_detalis_service_type_tv)
    TextView mServiceTypeTv;
    @BindView(R.id.one_order_detalis_status_tv)
    TextView mOrderStatusTv;
    @BindView(R.id.one_order_deralis_place_order_time)
    TextView mOrderTimeTv;
    @BindView(R.id.one_order_detalis_type_tv)
    TextView mOneOrderTypeTv;
    @BindView(R.id.one_order_detalis_id_tv)
    TextView mDetalisIdTv;
    @BindView(R.id.one_order_detalis_hire_time_tv)
    TextView mOrderHireTv;
    @BindView(R.id.one_order_detalis_hire_money_tv)
    TextView mOrderHireMoneyTv;
    @BindView(R.id.detalis_order_detalis_type_username_tv)
    TextView mTypeUserName;
    @BindView(R.id.detalis_order_detalis_type_callphone_tv)
    TextView mDetalisPhoneTv;
    @BindView(R.id.detalis_order_detalis_address_tv)
    TextView mDetalisAddressTv;
    @BindView(R.id.detalis_order_detalis_verification_tv)
    TextView mDetalisVerifyTv;
    @BindView(R.id.order_detalis_type_other_layout)
    RelativeLayout mOtherLayout;
    @BindView(R.id.logic_order_detalis_exit_dao_tv)
    TextView mLogicExitTv;
    @BindView(R.id.logic_order_detalis_company_tv)
    TextView mLogiCompanyTv;
    @BindView(R.id.logic_order_detalis_number_tv)
    TextView mLogicNumberTv;
    @BindView(R.id.logic_order_detalis_pack_of_tv)
    TextView mPackOfTv;
    @BindView(R.id.logic_order_detalis_take_delivery_tv)
    TextView mLogicDeliveryTv;
    @BindView(R.id.logic_order_detalis_take_phone_tv)
    TextView mLogicPhoneTv;
    @BindView(R.id.other_order_detalis_type_complaints_tv)
    TextView mComplaintTv;
    @BindView(R.id.other_order_detalis_complaint_why_tv)
    TextView mComplaintWhyTv;
    @BindView(R.id.other_order_detalis_processing_result_tv)
    TextView mProCessTv;
    @BindView(R.id.other_detalis_complaint_operation_tv)
    TextView mComOperationTv;
    @BindView(R.id.other_order_detalis_note_tv)
    TextView mOtherNoteTv;
    /**
     * Container that receives one inflated row per goods item from itemGoodView.
     */
    @BindView(R.id.order_type_detalis_order_addlayout)
    LinearLayout mAddLayout;
    @BindView(R.id.tipLayout)
    TipLayout mTipLayout;
    @BindView(R.id.pend_order_detalis_book_layout)
    RelativeLayout mPendBookLayout;
    @BindView(R.id.pend_order_detalis_door_sign_tv)
    TextView mPendDoorTv;
    @BindView(R.id.pend_order_detalis_customer_book_tv)
    TextView mPendCusBookTv;
    @BindView(R.id.order_detalis_detalis_layout)
    RelativeLayout mPendLayout;
    @BindView(R.id.pend_order_detalis_pack_layout)
    RelativeLayout mPendPackLayout;
    @BindView(R.id.pend_order_detalis_pack_up_good_tv)
    TextView mPendPackUpTv;
    @BindView(R.id.pend_order_detalis_sign_layout)
    RelativeLayout mSignLayout;
    @BindView(R.id.pend_order_detalis_finish_tv)
    TextView mPendFinishTv;
    @BindView(R.id.pend_order_detalis_finish_layout)
    RelativeLayout mPendFinishLayout;
    @BindView(R.id.pend_order_detalis_success_deal_tv)
    TextView mPendSuccessDealTv;
    /**
     * Last timeline row, normally the settlement time; stages 6 and 8 relabel it through
     * mPendTypeYiTv and put updated_at in it.
     */
    @BindView(R.id.order_detalis_success_layout)
    RelativeLayout mPendSuccLayout;
    @BindView(R.id.pending_hire_success_tv)
    TextView mPendSuccessTv;
    @BindView(R.id.item_order_type_agree_bgui)
    TextView mAgressBgUi;
    @BindView(R.id.item_order_type_no_agree_bgui)
    TextView mNoAgreeBguI;

    /**
     * Stage index that drives openSwitVisable, openSwitchAty and the final switch in
     * onGrabDetalisData; the -1 start matches no case, so nothing is switched until the bundle
     * sets it.
     */
    private int type = -1;
    /**
     * Order id, sent as "id" for the detail request and as "waybill_id" for the SMS request, and
     * forwarded to the next screens under "grab_order_key".
     */
    private String mGrabId = "";

    @Override
    public void onGetBundle(Bundle bundle) {
        super.onGetBundle(bundle);
        // Bundle.getInt returns 0 when the key is absent, so a missing stage behaves as stage 0,
        // the booking stage.
        type = bundle.getInt("order_pos");
        mGrabId = bundle.getString("grab_order_key");
    }

    @Override
    public int getLayoutId() {
        return R.layout.ms_activity_order_type_detalis;
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        // The layout switch runs before the request so the status text and panels are right while
        // the loading state shows.
        openSwithToor(type);
        openSwitVisable(type);
        getGrabDetalisData();
    }

    /**
     * Maps the stage to the status text, the action caption and the visibility of the action and
     * other panels. Stages 4 and 5 leave the action caption unchanged. Stages 6 to 8 leave
     * mOtherLayout at its layout default, and an unknown stage changes nothing.
     */
    private void openSwitVisable(int type) {
        switch (type) {
            case 0://待预约
                mOrderStatusTv.setText("待预约客户");
                // mDetalisTv is the caption of mPendLayout, whose tap goes to openSwitchAty, so
                // the caption names the screen opened for this stage.
                mDetalisTv.setText("立即预约");
                mOtherLayout.setVisibility(View.GONE);
                mPendLayout.setVisibility(View.VISIBLE);
                break;
            case 1://待提货签收
                mOrderStatusTv.setText("待签收");
                mDetalisTv.setText("提货签收");
                mOtherLayout.setVisibility(View.GONE);
                mPendLayout.setVisibility(View.VISIBLE);
                break;
            case 2://待上门签到
                mOrderStatusTv.setText("待上门签到");
                mDetalisTv.setText("上门签到");
                mOtherLayout.setVisibility(View.GONE);
                mPendLayout.setVisibility(View.VISIBLE);
                break;
            case 3://待确认完工
                mOrderStatusTv.setText("待确认完工");
                mDetalisTv.setText("确认完工");
                mOtherLayout.setVisibility(View.GONE);
                mPendLayout.setVisibility(View.GONE);
                // Only stage 3 hides the single action and shows the two-button panel handled by
                // the repeat and yes cases in onClick.
                mOrderLayout.setVisibility(View.VISIBLE);
                break;
            case 4://待付款
                mOrderStatusTv.setText("待付款");
                mOtherLayout.setVisibility(View.GONE);
                mPendLayout.setVisibility(View.GONE);
                break;
            case 5://交易完成
                mOrderStatusTv.setText("交易完成");
                mOtherLayout.setVisibility(View.GONE);
                mPendLayout.setVisibility(View.GONE);
                break;
            case 6://退款订单
                mOrderStatusTv.setText("退款订单");
                mPendLayout.setVisibility(View.GONE);
                break;
            case 7://投诉/仲裁
                mOrderStatusTv.setText("投诉/仲裁");
                mPendLayout.setVisibility(View.GONE);
                break;
            case 8://交易关闭
                mOrderStatusTv.setText("交易关闭");
                mPendLayout.setVisibility(View.GONE);
                break;
        }
    }


    /**
     * Sets the shared title and turns the right toolbar button into the support button handled in
     * onClick.
     */
    private void openSwithToor(int type) {
        setTooler(mToorBar, "订单详情");
        mRightbtn.setVisibility(View.VISIBLE);
        mRightbtn.setText("客服");
    }

    /**
     * Handles the toolbar support button, the stage action panel and the two completion buttons;
     * other views are wired elsewhere.
     */
    @OnClick({R.id.right_btn,
            R.id.order_detalis_detalis_layout, R.id.order_type_wg_repeat_layout,
            R.id.order_type_wg_yes_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.right_btn://客服
                // Dials the fixed support number through CallPhone.
                CallPhone.call(activity, "000-55500000");
                break;
            case R.id.order_detalis_detalis_layout:
                // Passes the current stage so openSwitchAty can pick the target screen.
                openSwitchAty(type);
                break;
            case R.id.order_type_wg_repeat_layout://重发短信
                onConfirmData(mGrabId);
                break;
            case R.id.order_type_wg_yes_layout:
                Bundle bundle = new Bundle();
                bundle.putString("grab_order_key", mGrabId);
                // Hands only the order id to OrderConfirmAty; that screen works out the rest
                // itself.
                startActivity(bundle, OrderConfirmAty.class);
                break;
        }
    }

    /**
     * Asks the server to resend the confirmation SMS for this order and shows a toast on success
     * or the server message on failure.
     */
    private void onConfirmData(String waybill_id) {
        // Copies the current global token into the inherited token field on each call, so a token
        // refreshed since screen start is used.
        token = Http.token;
        HashMap<String, Object> mHashMap = new HashMap<>();
        mHashMap.put("waybill_id", waybill_id);
        mHashMap.put("accessToken", token);
        Http.http.createApi(MasterApi.class)
                .getConfirmSms(mHashMap)
                .compose(bindToLifecycle())
                .compose(applySchedulers())
                .subscribe(newSubscriber(new CallBack() {
                    @Override
                    public void success(String respone) {
                        ToastUtil.showShortToast(activity, "短信发送成功");
                    }

                    @Override
                    public void fail(Object errorMessage) {
                        // Empty error messages are not shown, so a failed request with no message
                        // stays silent.
                        if (!CheckUtil.isNull(errorMessage))
                            activity.showMessage(errorMessage);
                    }
                }));
    }

    /**
     * Opens the next-step screen for stages 0 to 2, each getting the order id; for other stages
     * the tap does nothing.
     */
    private void openSwitchAty(int type) {
        Bundle bundle = new Bundle();
        bundle.putString("grab_order_key", mGrabId);
        switch (type) {
            case 0://待预约客户
                // Reads the phone from the view that onGrabDetalisData fills, so before the detail
                // loads this passes whatever text the view holds.
                bundle.putString("grab_phone_key", mDetalisPhoneTv.getText().toString());
                startActivity(bundle, OrderCustomerAty.class);
                break;
            case 1://待提货签收
                startActivity(bundle, OrderGoodsAty.class);
                break;
            case 2://待上门签到
                startActivity(bundle, OrderSignAty.class);
                break;
        }
    }

    /**
     * Loads the order detail and hands a parsed, non-null bean to onGrabDetalisData, showing the
     * loading state until either callback runs.
     */
    public void getGrabDetalisData() {
        mTipLayout.showLoading();
        token = Http.token;
        Map<String, Object> mHashMap = new HashMap<>();
        mHashMap.put("accessToken", token);
        mHashMap.put("id", mGrabId);
        Http.http.createApi(MasterApi.class)
                .getGrabDetalis(mHashMap)
                .compose(bindToLifecycle())
                .compose(applySchedulers())
                .subscribe(newSubscriber(new CallBack() {
                    @Override
                    public void success(String respone) {
                        // Content is shown before parsing, so an empty or unparseable response
                        // leaves the views with their layout defaults and no error.
                        mTipLayout.showContent();
                        if (!CheckUtil.isNull(respone)) {
                            GrabDetalisBean grabDetalis = JsonUtil.fromJson(respone, GrabDetalisBean.class);
                            if (!CheckUtil.isNull(grabDetalis)) {//按照不同状态设置不同的UI
                                onGrabDetalisData(grabDetalis);
                            }
                        }
                    }

                    @Override
                    public void fail(Object errorMessage) {
                        // The loading state is cleared on failure too, so the screen never stays
                        // stuck on the spinner.
                        mTipLayout.showContent();
                        if (!CheckUtil.isNull(errorMessage))
                            activity.showMessage(errorMessage);
                    }
                }));
    }

    /**
     * Copies the bean into the views, then applies stage-specific overrides. Every timestamp is in
     * seconds and is multiplied by 1000 for formatting, e.g. 1500000000 becomes 1500000000000 ms.
     * String.valueOf before Long.parseLong lets a field arrive as text or number.
     */
    private void onGrabDetalisData(GrabDetalisBean grabDetalis) {
        if (!CheckUtil.isNull(grabDetalis)) {
            mServiceTypeTv.setText(grabDetalis.getService_mode());//服务方式
            mOneOrderTypeTv.setText(grabDetalis.getMoney_type());//资金方式
            // The same id is also written to mPendTypeIdTv further down, for the action panel.
            mDetalisIdTv.setText(grabDetalis.getId());//运单编号
            if (!CheckUtil.isNull(grabDetalis.getCreated_at())) {
                // Format matches the other timeline fields: year-month-day hours:minutes:seconds
                // in 24-hour time.
                String mCreateTime = DateUtil.formatDate("yyyy-MM-dd HH:mm:ss", Long.parseLong(String.valueOf(grabDetalis.getCreated_at())) * 1000);
                mOrderTimeTv.setText(mCreateTime);//下单时间
            }
            if (!CheckUtil.isNull(grabDetalis.getBefsend_time())) {
                String mBefsundTime = DateUtil.formatDate("yyyy-MM-dd HH:mm:ss", Long.parseLong(String.valueOf(grabDetalis.getBefsend_time())) * 1000);
                // befsend_time also fills mPendSuccessTv below, so both places show the same time.
                mOrderHireTv.setText(mBefsundTime);
            }
            if (!CheckUtil.isNull(grabDetalis.getPay_service_cost()))
                mOrderHireMoneyTv.setText("¥" + grabDetalis.getPay_service_cost());

            if (!CheckUtil.isNull(grabDetalis.getConsignee()))
                mTypeUserName.setText(grabDetalis.getConsignee());

            // Set without a null check, unlike the neighbouring fields; openSwitchAty later reads
            // this text back.
            mDetalisPhoneTv.setText(grabDetalis.getConsignee_telephone());
            mDetalisAddressTv.setText(grabDetalis.getConsignee_address());
            if (!CheckUtil.isNull(grabDetalis.getIs_need_verify())) {
                // Only the string "1" gives the 'needed' text; any other non-empty value gives
                // 'not needed'.
                if ("1".equals(grabDetalis.getIs_need_verify()))
                    mDetalisVerifyTv.setText("需要");
                else
                    mDetalisVerifyTv.setText("不需要");
            }
            if (!CheckUtil.isNull(grabDetalis.getIs_dao()))
                mLogicExitTv.setText(grabDetalis.getIs_dao());

            if (!CheckUtil.isNull(grabDetalis.getSpecial_name()))
                mLogiCompanyTv.setText(grabDetalis.getSpecial_name());

            if (!CheckUtil.isNull(grabDetalis.getExpress_sn()))
                mLogicNumberTv.setText(grabDetalis.getExpress_sn());

            if (!CheckUtil.isNull(grabDetalis.getArrive_address()))
                mLogicDeliveryTv.setText(grabDetalis.getArrive_address());

            if (!CheckUtil.isNull(grabDetalis.getArrive_telephone()))
                mLogicPhoneTv.setText(grabDetalis.getArrive_telephone());

            // nums is set as given, with no null check.
            mPackOfTv.setText(grabDetalis.getNums());

            mPendTypeIdTv.setText(grabDetalis.getId());

            if (!CheckUtil.isNull(grabDetalis.getBefsend_time())) {
                String mBefsundTime = DateUtil.formatDate("yyyy-MM-dd HH:mm:ss", Long.parseLong(String.valueOf(grabDetalis.getBefsend_time())) * 1000);
                mPendSuccessTv.setText(mBefsundTime);
            }
            // A timeline row is shown only when its timestamp is present and not "0"; "0" counts
            // as 'not reached yet' and hides the row. The next four blocks follow the same rule.
            if (!CheckUtil.isNull(grabDetalis.getSubscribe_time()) &&
                    !"0".equals(grabDetalis.getSubscribe_time())) {
                String mSubcriTime = DateUtil.formatDate("yyyy-MM-dd HH:mm:ss", Long.parseLong(String.valueOf(grabDetalis.getSubscribe_time())) * 1000);
                mPendCusBookTv.setText(mSubcriTime);
                mPendBookLayout.setVisibility(View.VISIBLE);
            } else {
                mPendBookLayout.setVisibility(View.GONE);
            }

            if (!CheckUtil.isNull(grabDetalis.getQh_time()) &&
                    !"0".equals(grabDetalis.getQh_time())) {
                String mSignTime = DateUtil.formatDate("yyyy-MM-dd HH:mm:ss", Long.parseLong(String.valueOf(grabDetalis.getQh_time())) * 1000);
                mPendPackUpTv.setText(mSignTime);
                mPendPackLayout.setVisibility(View.VISIBLE);
            } else {
                mPendPackLayout.setVisibility(View.GONE);
            }

            if (!CheckUtil.isNull(grabDetalis.getQd_time()) &&
                    !"0".equals(grabDetalis.getQd_time())) {
                String mQdTime = DateUtil.formatDate("yyyy-MM-dd HH:mm:ss", Long.parseLong(String.valueOf(grabDetalis.getQd_time())) * 1000);
                mPendDoorTv.setText(mQdTime);
                mSignLayout.setVisibility(View.VISIBLE);
            } else {
                mSignLayout.setVisibility(View.GONE);
            }

            if (!CheckUtil.isNull(grabDetalis.getInstall_time()) &&
                    !"0".equals(grabDetalis.getInstall_time())) {
                String mFinishTime = DateUtil.formatDate("yyyy-MM-dd HH:mm:ss", Long.parseLong(String.valueOf(grabDetalis.getInstall_time())) * 1000);
                mPendFinishTv.setText(mFinishTime);
                mPendFinishLayout.setVisibility(View.VISIBLE);
            } else {
                mPendFinishLayout.setVisibility(View.GONE);
            }

            if (!CheckUtil.isNull(grabDetalis.getWorker_settlement_time()) &&
                    !"0".equals(grabDetalis.getWorker_settlement_time())) {
                String mPendDealTime = DateUtil.formatDate("yyyy-MM-dd HH:mm:ss", Long.parseLong(String.valueOf(grabDetalis.getWorker_settlement_time())) * 1000);
                mPendSuccessDealTv.setText(mPendDealTime);
                mPendSuccLayout.setVisibility(View.VISIBLE);
            } else {
                mPendSuccLayout.setVisibility(View.GONE);
            }

            // Rows are appended to whatever mAddLayout already holds, one per goods item in list
            // order.
            if (!CheckUtil.isNull(grabDetalis.getGoods())) {
                List<GrabDetalisBean.GoodsBean> goods = grabDetalis.getGoods();
                for (GrabDetalisBean.GoodsBean item : goods) {
                    mAddLayout.addView(itemGoodView(item));
                }
            }

            // must_time is only checked for null, so a "0" here is still formatted as a time.
            if (!CheckUtil.isNull(grabDetalis.getMust_time())) {
                String mPendDealTime = DateUtil.formatDate("yyyy-MM-dd HH:mm:ss",
                        Long.parseLong(String.valueOf(grabDetalis.getMust_time())) * 1000);
                mTimeRequireTv.setText(mPendDealTime);
            }


            if (!CheckUtil.isNull(grabDetalis.getRemark()))
                mQitaNoteTv.setText(grabDetalis.getRemark());

            if (!CheckUtil.isNull(grabDetalis.getEmergency_linkman()))
                mEmeryGencyNameTv.setText(grabDetalis.getEmergency_linkman());

            if (!CheckUtil.isNull(grabDetalis.getEmergency_cellphone()))
                mEmeryOrderPhoneTv.setText(grabDetalis.getEmergency_cellphone());
        }

        // This runs after the timestamp checks above, so for types 5 to 8 the booking, pickup,
        // sign-in and finish rows are hidden whatever their times were. The settlement row keeps
        // the visibility set by worker_settlement_time, except for types 6 and 8.
        switch (type) {
            case 6:
                mPendBookLayout.setVisibility(View.GONE);
                mPendPackLayout.setVisibility(View.GONE);
                mSignLayout.setVisibility(View.GONE);
                mPendFinishLayout.setVisibility(View.GONE);
                // For types 6 (refund) and 8 (closed) the settlement row is relabeled, and it
                // shows updated_at instead.
                mPendTypeYiTv.setText("退款时间");
                // If updated_at is missing, the settlement row keeps the visibility and text from
                // worker_settlement_time above, now under the refund label.
                if (!CheckUtil.isNull(grabDetalis.getUpdated_at())) {
                    String mPendDealTime = DateUtil.formatDate("yyyy-MM-dd HH:mm:ss",
                            Long.parseLong(String.valueOf(grabDetalis.getUpdated_at())) * 1000);
                    mPendSuccessDealTv.setText(mPendDealTime);
                    mPendSuccLayout.setVisibility(View.VISIBLE);
                }
                break;
            // Completed and complaint stages only hide the four earlier rows; the settlement row
            // keeps its own rule.
            case 5:
            case 7:
                mPendBookLayout.setVisibility(View.GONE);
                mPendPackLayout.setVisibility(View.GONE);
                mSignLayout.setVisibility(View.GONE);
                mPendFinishLayout.setVisibility(View.GONE);
                break;
            case 8:
                mPendBookLayout.setVisibility(View.GONE);
                mPendPackLayout.setVisibility(View.GONE);
                mSignLayout.setVisibility(View.GONE);
                mPendFinishLayout.setVisibility(View.GONE);
                // Same as stage 6 except for the label.
                mPendTypeYiTv.setText("交易关闭");
                if (!CheckUtil.isNull(grabDetalis.getUpdated_at())) {
                    String mPendDealTime = DateUtil.formatDate("yyyy-MM-dd HH:mm:ss",
                            Long.parseLong(String.valueOf(grabDetalis.getUpdated_at())) * 1000);
                    mPendSuccessDealTv.setText(mPendDealTime);
                    mPendSuccLayout.setVisibility(View.VISIBLE);
                }
                break;
        }
    }


    //商品View
    private View itemGoodView(final GrabDetalisBean.GoodsBean itemGoods) {
        View itemView = LayoutInflater.from(activity)
                .inflate(R.layout.item_grab_detalis_order, null);
        ImageView mGrabdetalisPic = itemView
                .findViewById(R.id.grab_detalis_order_pic_img);
        TextView mOrderDTypeTv = itemView
                .findViewById(R.id.grab_order_detalis_type_tv);
        TextView mGrabJianshuTv = itemView
                .findViewById(R.id.grab_detalis_jianshu_tv);
        TextView mGrabSpecityTv = itemView
                .findViewById(R.id.grab_detalis_specifications_tv);
        TextView mGrabWayTv = itemView
                .findViewById(R.id.grab_detalis_order_detalis_bei_tv);
        if (!CheckUtil.isNull(itemGoods.getPacking()))
            mGrabWayTv.setText(itemGoods.getPacking());

        // The image is loaded only when a URL exists; otherwise the view keeps its layout default.
        if (!CheckUtil.isNull(itemGoods.getPic())) {
            GlideUtil.loadPicture(itemGoods.getPic(), mGrabdetalisPic);
        }
        mGrabdetalisPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click checks the URL again, so tapping an empty image does nothing.
                if (!CheckUtil.isNull(itemGoods.getPic())) {
                    ArrayList<String> mItemUrls = new ArrayList<>();
                    mItemUrls.add(itemGoods.getPic());
                    // The viewer gets a one-element list holding just this item's picture.
                    ImageActivity.open(activity,
                            0, mItemUrls);
                }
            }
        });

        mOrderDTypeTv.setText(itemGoods.getTitle());
        // num is converted with String.valueOf so the count is shown as text rather than passed to
        // setText as a resource id.
        mGrabJianshuTv.setText(String.valueOf(itemGoods.getNum()));
        // Joins weight and volume with fixed units, e.g. weight 2.5 and volume 0.1 give
        // "2.5kg/0.1m3".
        mGrabSpecityTv.setText(itemGoods.getWeight() + "kg/" + itemGoods.getVolume() + "m3");
        return itemView;
    }

    /**
     * Returning true asks the base class to deliver EventCenter events to onEventComing.
     */
    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {
        super.onEventComing(eventCenter);
        // An UPDATE_YUYUE_CODE event closes this screen; other codes only reach the base handler.
        if (eventCenter.getEventCode() == EventBusConst.UPDATE_YUYUE_CODE) {
            finish();
        }
    }
}
