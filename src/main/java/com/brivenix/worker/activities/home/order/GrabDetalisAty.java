/*
 * Shows one grab order's details and lets the worker send a price quote for it. onGetBundle stores
 * the order id and a display type, and initActivity needs both, because it reads type to show or
 * hide grab_view_ll and then starts the detail request with the id. A successful reply is parsed
 * into GrabDetalisBean, and onGrabDetalisData fills the text views and adds one row per good
 * through itemGoodView. Tapping the offer button opens OrderOfferDialog, whose callback stores the
 * money, note and order id in fields. getOrderMarker then posts those fields, and on success it
 * broadcasts a refresh event and leaves the page.
 */
package com.brivenix.worker.activities.home.order;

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
import com.brivenix.worker.api.MasterApi;
import com.brivenix.worker.base.BaseActivity;
import com.brivenix.worker.base.ImageActivity;
import com.brivenix.worker.bean.GrabDetalisBean;
import com.brivenix.worker.contance.EventBusConst;
import com.brivenix.worker.dialog.OrderOfferDialog;
import com.dream.life.library.glide.GlideUtil;
import com.dream.life.library.http.CallBack;
import com.dream.life.library.http.Http;
import com.dream.life.library.http.JsonUtil;
import com.dream.life.library.tool.EventCenter;
import com.dream.life.library.utils.CheckUtil;
import com.dream.life.library.utils.DateUtil;
import com.dream.life.library.utils.ToastUtil;
import com.dream.life.library.widget.TipLayout;
import com.dream.life.library.widget.buttom.ButtonBgUi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 抢单订单详情
 */
public class GrabDetalisAty extends BaseActivity {
    /**
     * Order id from the bundle key "grab_order_key". It is sent as "id" when loading details and
     * copied into waybill_id when quoting. If the key is absent, Bundle.getString returns null,
     * which replaces the empty default.
     */
    private String mGrabId = "";
    @BindView(R.id.title_toolbar)
    RelativeLayout toolBar;
    @BindView(R.id.tipLayout)
    TipLayout mTipLayout;
    @BindView(R.id.grab_detalis_order_detalis_price_tv)
    TextView mDetalisPriceTv;
    @BindView(R.id.grab_detalis_shijian_yaoqiu_tv)
    TextView mGrabShiTv;
    @BindView(R.id.grab_detalis_order_detalis_master_tv)
    TextView mGrabMasterTv;
    @BindView(R.id.grab_detalis_who_txt_tv)
    TextView mWhoMasterTv;
    @BindView(R.id.grab_detalis_order_detalis_name_tv)
    TextView mGrabNameTv;
    @BindView(R.id.grab_detalis_master_callphone_tv)
    TextView mCallPhoneTv;
    @BindView(R.id.grab_detalis_master_address_tv)
    TextView mMasterAddressTv;
    @BindView(R.id.grab_detlais_is_exit_hexiao_tv)
    TextView mGrabExitTv;
    @BindView(R.id.grab_detalis_mster_weidao_tv)
    TextView mGrabExitDaoTv;
    @BindView(R.id.grab_detalis_order_logistic_company_tv)
    TextView mLogicTicTv;
    @BindView(R.id.grab_detalis_order_logistics_single_number)
    TextView mLogisticNumberTv;
    @BindView(R.id.grab_detalis_order_logistic_information_tv)
    TextView mLogisticInfoTv;
    @BindView(R.id.grab_detalis_order_logistic_infor_phone_tv)
    TextView mLogisticPhoneTv;
    @BindView(R.id.grab_detalis_packing_of_count_tv)
    TextView mGrabPackTv;
    @BindView(R.id.grab_detalis_order_addlayout)
    LinearLayout mGrabAddLayout;
    @BindView(R.id.grab_detalis_jing_lian_tv)
    TextView mJingNameTv;
    @BindView(R.id.grab_detalis_jing_ji_call_phone_tv)
    TextView mJingCallPhonetTv;
    @BindView(R.id.grab_order_offer_like_bg)
    ButtonBgUi mGrabLikeBgUi;

    //标签
    @BindView(R.id.grab_order_offer_detalis_service_mode_tv)
    TextView mGrabTypeTv;
    @BindView(R.id.grab_detalis_from_to_time_tv)
    TextView mGrabTimeTv;
    @BindView(R.id.grab_detalis_order_type_tv)
    TextView mOrderTypeTv;
    @BindView(R.id.grab_detalis_order_id_tv)
    TextView mOrderIdTv;

    /**
     * Created on the first tap of the offer button and reused after that, so repeated taps show
     * the same dialog instead of stacking new ones.
     */
    public OrderOfferDialog dialog = null;

    @BindView(R.id.grab_view_ll)
    View grab_view_ll;
    /**
     * Display mode from the bundle: 0 shows grab_view_ll and 1 hides it. Other values leave the
     * layout's own visibility. Bundle.getInt returns 0 for a missing key, so a missing key shows
     * the view.
     */
    private int type = 0;

    @Override
    public void onGetBundle(Bundle bundle) {
        super.onGetBundle(bundle);
        mGrabId = bundle.getString("grab_order_key");
        type = bundle.getInt("type");
    }


    @Override
    public int getLayoutId() {
        return R.layout.ms_activity_grab_order_detalis;
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        setTooler(toolBar, "订单详情");
        if (type == 0) {
            grab_view_ll.setVisibility(View.VISIBLE);
        } else if (type == 1) {
            grab_view_ll.setVisibility(View.GONE);
        }
        // The detail request starts as soon as the views are set up, so the loading state covers
        // the page until the reply arrives.
        getGrabDetalisData();
    }

    @OnClick({R.id.grab_order_offer_like_bg})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.grab_order_offer_like_bg:
                if (dialog == null) {
                    dialog = new OrderOfferDialog(activity);
                    dialog.show();

                } else {
                    dialog.show();
                }
                // The listener is set again on every tap and replaces the previous one. The
                // callback must fill mMoney, remark and waybill_id before calling getOrderMarker,
                // because that method reads only these fields.
                dialog.setOnYesBack(new OrderOfferDialog.onYesBack() {
                    @Override
                    public void onCallBack(String money, String mNote) {
                              mMoney = money;
                              remark = mNote;
                              waybill_id = mGrabId;
                              getOrderMarker();
                    }
                });
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A dialog that is still showing is dismissed here so its window is not left attached to
        // an activity that is being destroyed.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    //订单报价
    private String waybill_id = "";
    /**
     * Quote inputs, written only by the dialog callback and read only by getOrderMarker.
     */
    private String mMoney = "";
    private String remark = "";

    /**
     * Submits the quote through getOrderInfo with the token, order id, amount and note, using a
     * transparent loading overlay. Success and failure both restore the content view. Failure
     * shows the server message only when one is present.
     */
    private void getOrderMarker() {
        mTipLayout.showLoadingTransparent();
        // The token is read from Http.token on each request, so the request uses whatever token is
        // current at send time.
        token = Http.token;
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("accessToken", token);
        hashMap.put("waybill_id", waybill_id);
        hashMap.put("money", mMoney);
        hashMap.put("remark", remark);
        // bindToLifecycle ties the subscription to this activity's lifecycle, so a reply arriving
        // after the page closes does not reach the callbacks.
        Http.http.createApi(MasterApi.class).getOrderInfo(hashMap)
                .compose(bindToLifecycle())
                .compose(applySchedulers())
                .subscribe(newSubscriber(new CallBack() {
                    @Override
                    public void success(String respone) {
                        mTipLayout.showContent();
                        ToastUtil.showShortToast(activity, "报价已成功!请到报价记录页面查看订单详情");
                        // Listeners for UPDATE_GRAB_CODE are told to refresh, then the page
                        // closes, so the caller's list can reflect the new quote.
                        EventBus.getDefault().post(new EventCenter(EventBusConst.UPDATE_GRAB_CODE));
                        onBackPressed();
                    }

                    @Override
                    public void fail(Object errorMessage) {
                        mTipLayout.showContent();
                        if (!CheckUtil.isNull(errorMessage)) {
                            activity.showMessage(errorMessage);
                        }
                    }
                }));
    }

    /**
     * 抢单订单详情接口
     */
    public void getGrabDetalisData() {
        // Shows the full loading state and requests the order details by id with the current
        // token.
        mTipLayout.showLoading();
        token = Http.token;
        Map<String, Object> mHashMap = new HashMap<>();
        mHashMap.put("accessToken", token);
        mHashMap.put("id", mGrabId);
        Http.http.createApi(MasterApi.class).getGrabDetalis(mHashMap)
                .compose(bindToLifecycle())
                .compose(applySchedulers())
                .subscribe(newSubscriber(new CallBack() {
                    @Override
                    public void success(String respone) {
                        mTipLayout.showContent();
                        // An empty reply, or one that parses to null, fills nothing. The loader is
                        // still hidden, so the page shows its layout defaults.
                        if (!CheckUtil.isNull(respone)) {
                            final GrabDetalisBean grabDetalis = JsonUtil.fromJson(respone, GrabDetalisBean.class);
                            if (!CheckUtil.isNull(grabDetalis)) {
                                onGrabDetalisData(grabDetalis);
                            }
                        }
                    }

                    @Override
                    public void fail(Object errorMessage) {
                        mTipLayout.showContent();
                        if (!CheckUtil.isNull(errorMessage)) {
                            activity.showMessage(errorMessage);
                        }
                    }
                }));
    }

    private void onGrabDetalisData(GrabDetalisBean grabDetalis) {
        if (!CheckUtil.isNull(grabDetalis)) {
            mGrabTypeTv.setText(grabDetalis.getService_mode());
            // 剩余时间(秒)换算为小时和分钟
            Long dateLog = Long.parseLong(String.valueOf(grabDetalis.getLast_time()));
            // last_time is in seconds. For 7500 seconds, hour is 7500 / 3600 = 2 and the remainder
            // 7500 % 3600 = 300 gives 300 / 60 = 5 minutes, so the text reads "2小时5分". Leftover
            // seconds are dropped.
            int hour = (int) (dateLog / 3600);
            int minutes = (int) (dateLog % 3600) / 60;
            mGrabTimeTv.setText(hour + "小时" + minutes + "分");
            mOrderTypeTv.setText(grabDetalis.getMoney_type());
            mOrderIdTv.setText(String.valueOf(grabDetalis.getId()));

            //要求时间
            if (!CheckUtil.isNull(grabDetalis.getMust_time())) {
                // must_time is in seconds, so it is multiplied by 1000 to get the milliseconds
                // DateUtil.formatDate takes. It is shown as year-month-day hour:minute.
                String mustTime = DateUtil.formatDate("yyyy-MM-dd HH:mm", Long.parseLong(String.valueOf(grabDetalis.getMust_time())) * 1000);
                mGrabShiTv.setText(mustTime);
            }
            if (!CheckUtil.isNull(grabDetalis.getIs_need_verify())) {
                //是否需要核销, 1为需要
                if (grabDetalis.getIs_need_verify().equals("1")) {
                    mWhoMasterTv.setText("需要进行核销");
                } else {
                    mWhoMasterTv.setText("不需要进行核销");
                }
            }

            grabDetalis.getService_mode();

            //收货人姓名
            mGrabNameTv.setText(grabDetalis.getConsignee());
            mCallPhoneTv.setText(grabDetalis.getConsignee_telephone());

            //地址
            mMasterAddressTv.setText(grabDetalis.getConsignee_address());
            //是否需要核销
            mGrabExitTv.setText(grabDetalis.getVerify_name());
            // Shown as the server sends it, with no mapping of codes to text.
            mGrabExitDaoTv.setText(grabDetalis.getIs_dao());
            //物流公司
            mLogicTicTv.setText(grabDetalis.getSpecial_name());
            mLogisticNumberTv.setText(grabDetalis.getExpress_sn());
            //物流公司信息
            mLogisticInfoTv.setText(grabDetalis.getArrive_address());
            //物流公司电话
            mLogisticPhoneTv.setText(grabDetalis.getArrive_telephone());

            //包装货物清单
            mGrabPackTv.setText(String.valueOf(grabDetalis.getNums()));
            // Rows are appended in list order after any children mGrabAddLayout already holds. A
            // null goods list adds nothing.
            if (!CheckUtil.isNull(grabDetalis.getGoods())) {
                List<GrabDetalisBean.GoodsBean> goods = grabDetalis.getGoods();
                for (GrabDetalisBean.GoodsBean item : goods) {
                    mGrabAddLayout.addView(itemGoodView(item));
                }
            }

        }
    }

    /**
     * Builds one goods row. It is inflated without a parent and attached by the caller through
     * addView.
     */
    private View itemGoodView(final GrabDetalisBean.GoodsBean itemGoods) {
        View itemView = LayoutInflater.from(activity).inflate(R.layout.item_grab_detalis_order, null);
        ImageView mGrabdetalisPic = itemView.findViewById(R.id.grab_detalis_order_pic_img);
        TextView mOrderDTypeTv = itemView.findViewById(R.id.grab_order_detalis_type_tv);
        TextView mGrabJianshuTv = itemView.findViewById(R.id.grab_detalis_jianshu_tv);
        TextView mGrabSpecityTv = itemView.findViewById(R.id.grab_detalis_specifications_tv);
        TextView mGrabWayTv = itemView.findViewById(R.id.grab_detalis_order_detalis_bei_tv);

        //加载图片
        if (!CheckUtil.isNull(itemGoods.getPic())) {
            GlideUtil.loadPicture(itemGoods.getPic(), mGrabdetalisPic);
        }
        if (!CheckUtil.isNull(itemGoods.getPacking())) {
            mGrabWayTv.setText(itemGoods.getPacking());
        }
        //放大图片
        mGrabdetalisPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!CheckUtil.isNull(itemGoods.getPic())) {
                    ArrayList<String> mItemUrls = new ArrayList<>();
                    mItemUrls.add(itemGoods.getPic());
                    ImageActivity.open(activity, 0, mItemUrls);
                }
            }
        });
        //订单类型
        mOrderDTypeTv.setText(itemGoods.getTitle());
        //件数
        mGrabJianshuTv.setText(String.valueOf(itemGoods.getNum()));
        // Weight and volume are joined with "*", so weight 5 and volume 2 show as "5*2".
        mGrabSpecityTv.setText(itemGoods.getWeight() + "*" + itemGoods.getVolume());
        return itemView;
    }
}
