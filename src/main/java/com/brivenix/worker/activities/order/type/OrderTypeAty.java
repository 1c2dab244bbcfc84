/*
 * Shows one status tab of the worker's orders as a paged, pull-to-refresh list and drives each
 * row's actions for that status. The status index comes from the launch bundle, picks the toolbar
 * title and is sent with every list request. getTypeOrder fetches 20 rows per page into the
 * adapter. Pull-down, the reload button and the refresh event reset page to 1 and clear the
 * adapter first, while pull-up advances page only after a full page. Each row binds common fields,
 * then onSwitchItem sets buttons, banner and click targets by status, which open other screens or
 * call the resend-SMS and skip-pickup requests.
 */
package com.brivenix.worker.activities.order.type;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.brivenix.worker.R;
import com.brivenix.worker.activities.order.book.OrderCustomerAty;
import com.brivenix.worker.activities.order.goods.OrderGoodsAty;
import com.brivenix.worker.activities.order.sign.OrderConfirmAty;
import com.brivenix.worker.activities.order.sign.OrderSignAty;
import com.brivenix.worker.api.MasterApi;
import com.brivenix.worker.base.BaseActivity;
import com.brivenix.worker.bean.OrderTypeBean;
import com.brivenix.worker.contance.EventBusConst;
import com.dream.life.library.adapter.BaseAdapterHelper;
import com.dream.life.library.adapter.QuickAdapter;
import com.dream.life.library.http.CallBack;
import com.dream.life.library.http.Http;
import com.dream.life.library.http.JsonUtil;
import com.dream.life.library.tool.EventCenter;
import com.dream.life.library.utils.CheckUtil;
import com.dream.life.library.utils.DateUtil;
import com.dream.life.library.utils.ToastUtil;
import com.dream.life.library.widget.TipLayout;
import com.dream.life.library.widget.refreshlayout.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/*
* 我的 单子接单类型的-item订单详情-列表页面
* */


public class OrderTypeAty extends BaseActivity {

    @BindView(R.id.title_toolbar)
    RelativeLayout mToorBar;
    @BindView(R.id.tipLayout)
    TipLayout mTipLayout;
    @BindView(R.id.refresh_layout)
    RefreshLayout refreshLayout;
    @BindView(R.id.list)
    ListView mListview;

    /**
     * Created in initActivity; every list refill goes through its clear and add calls, and its
     * getCount decides between the empty, error and content views.
     */
    QuickAdapter<OrderTypeBean> mQuickAdapter = null;

    /**
     * Handed to the adapter as its row list when the adapter is built.
     */
    List<OrderTypeBean> mDatas = new ArrayList<>();

    /**
     * Status index read from the bundle; it indexes the toolbar title array, is sent as the
     * request's type parameter, is forwarded to the detail screen and is the switch key for every
     * row.
     */
    private int type = -1;
    /**
     * Filled from the order_fg_choose_item array when the title is set, and indexed by type.
     */
    private String[] mOrder = null;

    @Override
    public void onGetBundle(Bundle bundle) {
        super.onGetBundle(bundle);
        // Bundle.getInt returns 0 when the key is missing, so the -1 initial value is replaced in
        // that case too and the screen opens as status 0.
        this.type = bundle.getInt("order_pos"); //我的订单-item条目，所点击的条目类型值，有待读之类的;
    }

    @Override
    public int getLayoutId() {
        return R.layout.ms_activity_order_type;
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        // Must run after onGetBundle has set type, because type indexes the title array.
        openSwithToor(type);    //显示顶部项目的大条目名字; 非条目名字，单是大条目的条目;

        refreshLayout.setOnRefreshListener(onRefreshListener);

        // Rows are recycled, so convert rebinds the texts and sets every click listener again on
        // each call instead of relying on what the view held before.
        mQuickAdapter = new QuickAdapter<OrderTypeBean>(activity, R.layout.ms_item_order_type, mDatas) {
            @Override
            protected void convert(BaseAdapterHelper helper, OrderTypeBean item) {
                View mTiaoView = helper.getView(R.id.item_order_tiao_ll);
                //订单编号
                TextView mOrderNoTv = helper.getView(R.id.item_order_type_no_tv);
                //服务类型
                TextView mOrderWayTv = helper.getView(R.id.item_order_type_way_tv);
                //服务金额
                TextView mOrderMoenyTv = helper.getView(R.id.item_order_type_money_tv);
                //收货人姓名
                TextView mOrderNameTv = helper.getView(R.id.item_order_type_name_tv);
                //收货人地址
                TextView mDetalisTv = helper.getView(R.id.item_order_type_address_tv);

                //时间类型
                TextView mTimeTv = helper.getView(R.id.item_order_type_time_tv);
                //时间显示
                TextView mTimeWayTv = helper.getView(R.id.item_order_type_time_way_tv);

                //底部按钮
                TextView mClientBg = helper.getView(R.id.item_order_type_clent_bgui);

                //底部按钮:查看详情
                TextView mDetalisBg = helper.getView(R.id.item_order_type_clent_detalis_bgui);
                //底部按钮
                TextView mAgreeTv = helper.getView(R.id.item_order_type_agree_tv);
                //底部显示的文字布局
                View mllVIew = helper.getView(R.id.item_order_status_ll);
                //底部显示的文字
                TextView mStatusTv = helper.getView(R.id.item_order_status_tv);


                mOrderWayTv.setText(item.getService_mode());
                //订单编号;
                mOrderNoTv.setText(item.getId());
                //服务金额
                mOrderMoenyTv.setText("¥ " + item.getPay_service_cost());
                //收货人姓名
                mOrderNameTv.setText(item.getConsignee());
                //收货人地址
                mDetalisTv.setText(item.getConsignee_address());
                //下单时间; 用户约定的 服务时间
                if (!CheckUtil.isNull(item.getSubscribe_time())) {
                    mTimeWayTv.setText(item.getSubscribe_time());
                }

                // Runs after the shared fields are set, so for status 0 a present must_time
                // overwrites the subscribe time written just above.
                onSwitchItem(mllVIew, mTimeWayTv, mStatusTv, mTimeTv, type, mClientBg, mAgreeTv, item, mTiaoView);
                mDetalisBg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onStartOrderDetalis(item);
                    }
                });
                // The whole row and the details button open the same detail screen.
                helper.getView(R.id.item_order_type_all_layout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onStartOrderDetalis(item);
                    }
                });
            }
        };
        //设置Adapter
        mListview.setAdapter(mQuickAdapter);

        mTipLayout.setEmptyText("暂无数据");
        mTipLayout.setEmptyImageResource(R.drawable.no_product);
        // Reload from the error view starts over at page 1 with an emptied adapter, so rows are
        // not added twice.
        mTipLayout.setOnReloadClick(new TipLayout.OnReloadClick() {
            @Override
            public void onReload() {
                mQuickAdapter.clear();
                page = 1;
                getTypeOrder();
            }
        });
        // First load; page is still 1 at this point.
        getTypeOrder();
    }

    /**
     * 进入订单详情页面;
     *
     * @param item
     */
    private void onStartOrderDetalis(OrderTypeBean item) {
        // The detail screen gets both the status index and the order id, under the same keys used
        // when this screen is opened and by the row actions.
        Bundle bundle = new Bundle();
        bundle.putInt("order_pos", type);
        bundle.putString("grab_order_key", item.getId());
        activity.startActivity(bundle, OrderDetalisAty.class);
    }


    /**
     * The type parameter shadows the field and is always passed the field's value. Each case sets
     * the bottom button's label and click target, the second button and the banner for that
     * status; an index with no case leaves the row views as they were last bound.
     */
    private void onSwitchItem(View mllVIew, final TextView mTimeWayTv, TextView mStatusTv, final TextView timeTv, int type, TextView mClientBg, TextView mAgreeTv, final OrderTypeBean item, View mTiaoView) {
        switch (type) {
            case 0: //待接单;
                //立即预约:
                mClientBg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("grab_order_key", item.getId());
                        bundle.putString("grab_phone_key", item.getConsignee_telephone());
                        startActivity(bundle, OrderCustomerAty.class);
                    }
                });
                //要求时间:
                timeTv.setText("顾客要求时间:");
                if (!CheckUtil.isNull(item.getMust_time())) {
                    // must_time is parsed as whole seconds and multiplied by 1000 to give the
                    // milliseconds formatDate expects.
                    String dateUtls = DateUtil.formatDate("yyyy-MM-dd HH:mm:ss", Long.parseLong(item.getMust_time())*1000);
                    //取用户要求必须到货的时间...
                    mTimeWayTv.setText(dateUtls);
                }
                mAgreeTv.setVisibility(View.GONE);
                mClientBg.setText("立即预约");
                //条幅文字隐藏掉 ; 有待读-区别;
                mTiaoView.setVisibility(View.GONE);

                //判断-到货状态; arrive_time
                if (item.getArrive_time() == null || CheckUtil.isNull(item.getArrive_time())) {
                    mClientBg.setVisibility(View.GONE);
                    //判断大师已接单时,才显示出"是否到货"
                    mllVIew.setVisibility(View.VISIBLE);
                    mStatusTv.setText("是否到货:未到货");
                } else {  //判断arrive_time 时间是否非0; 做判断;
                    try {
                        String stringTime = item.getArrive_time();
                        // Double.parseDouble also accepts decimal strings such as "12.5", which
                        // count as arrived because they are above zero.
                        double parseLongTime = Double.parseDouble(stringTime);
                        if (parseLongTime > 0) {
                            //显示 联系顾客:
                            mClientBg.setVisibility(View.VISIBLE);
                            //判断大师已接单时,才显示出"是否到货"
                            mllVIew.setVisibility(View.VISIBLE);
                            mStatusTv.setText("是否到货:已到货");
                        } else {
                            mClientBg.setVisibility(View.GONE);
                            //判断大师已接单时,才显示出"是否到货"
                            mllVIew.setVisibility(View.VISIBLE);
                            mStatusTv.setText("是否到货:未到货");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        //隐藏 联系顾客:
                        mClientBg.setVisibility(View.GONE);
                        //判断大师已接单时,才显示出"是否到货"
                        mllVIew.setVisibility(View.VISIBLE);
                        mStatusTv.setText("是否到货:未到货");
                    }
                }

                break;
            case 1: //待预约:
                mClientBg.setText("提货签收");
                mClientBg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("grab_order_key", item.getId());
                        startActivity(bundle, OrderGoodsAty.class);
                    }
                });
                mAgreeTv.setVisibility(View.GONE);
                //显示条幅文字;
                mTiaoView.setVisibility(View.VISIBLE);

                // The banner sends the skip-pickup request for this order; on success that request
                // posts the refresh event and closes this screen.
                mTiaoView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //跳过提货,到上门签收;
                        getOrderReadStatus(item.getId());
                    }
                });

                break;
            case 2: //已预约:
                mClientBg.setText("上门签到");
                mClientBg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //上门签收, 界面;
                        Bundle bundle = new Bundle();
                        bundle.putString("grab_order_key", item.getId());
                        startActivity(bundle, OrderSignAty.class);
                    }
                });

                mAgreeTv.setVisibility(View.GONE);
                //条幅文字隐藏掉 ;
                mTiaoView.setVisibility(View.GONE);
                break;
            case 3: //进行中:

                mClientBg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("grab_order_key", item.getId());
                        startActivity(bundle, OrderConfirmAty.class);
                    }
                });

                mAgreeTv.setVisibility(View.VISIBLE);
                mClientBg.setText("确认完工");
                mAgreeTv.setText("重发验证码");
                // The second button resends the completion SMS code for this order without leaving
                // the list.
                mAgreeTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onConfirmData(item.getId());
                    }
                });
                //条幅文字隐藏掉 ;
                mTiaoView.setVisibility(View.GONE);
                break;
            // Statuses 4, 5, 7 and 8 hide both buttons and the banner; status 6 differs only in
            // showing the second button.
            case 4: //已完成:
                mAgreeTv.setVisibility(View.GONE);
                mClientBg.setVisibility(View.GONE);
                //条幅文字隐藏掉 ;
                mTiaoView.setVisibility(View.GONE);
                break;
            case 5: //已取消:
                mAgreeTv.setVisibility(View.GONE);
                mClientBg.setVisibility(View.GONE);
                //条幅文字隐藏掉 ;
                mTiaoView.setVisibility(View.GONE);
                break;
            case 6: //已退款:

                mAgreeTv.setVisibility(View.VISIBLE);
                mClientBg.setVisibility(View.GONE);
                //条幅文字隐藏掉 ;
                mTiaoView.setVisibility(View.GONE);
                break;
            case 7: //已关闭:
                mAgreeTv.setVisibility(View.GONE);
                mClientBg.setVisibility(View.GONE);
                //条幅文字隐藏掉 ;
                mTiaoView.setVisibility(View.GONE);
                break;
            case 8: //已删除
                mAgreeTv.setVisibility(View.GONE);
                mClientBg.setVisibility(View.GONE);
                //条幅文字隐藏掉 ;
                mTiaoView.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 重发短信验证码;
     *
     * @param waybill_id
     */
    private void onConfirmData(String waybill_id) {
        // Reads the current token from Http at call time instead of keeping one from earlier.
        token = Http.token;
        HashMap<String, Object> mHashMap = new HashMap<>();
        mHashMap.put("waybill_id", waybill_id);
        mHashMap.put("accessToken", token);

        // bindToLifecycle ties the request to this activity's lifecycle, so its callbacks stop
        // once the screen is destroyed.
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
                        if (!CheckUtil.isNull(errorMessage)) {
                            activity.showMessage(errorMessage);
                        }
                    }
                }));
    }

    private RefreshLayout.OnRefreshListener onRefreshListener = new RefreshLayout.OnRefreshListener() {
        @Override
        public void onPullDownToRefresh() {
            // The pull spinner stops at once; the loading overlay shown by getTypeOrder marks the
            // request instead.
            refreshLayout.setRefreshing(false);
            mQuickAdapter.clear();
            page = 1;
            getTypeOrder();
        }

        @Override
        public void onPullUpToRefresh() {
            // Another page is requested only when the last response was an array whose length is a
            // multiple of 20. Example: a full page of 20 gives 20 % 20 == 0, so page goes to 2; 13
            // rows leave a remainder of 13, and an object response left jsbArray null, so both end
            // paging with a toast.
            if (jsbArray != null && (jsbArray.length() % 20 != 0) || jsbArray == null) {
                refreshLayout.setRefreshing(false);
                ToastUtil.showShortToast(activity, "暂无更多数据");
            } else {
                page += 1;
                getTypeOrder();
            }
        }
    };

    /**
     * 1-based page number sent with each list request; raised by pull-up and stepped back by the
     * failure handler.
     */
    private int page = 1;
    /**
     * The last array response, or null after an object response; only its length is read, by the
     * pull-up check.
     */
    private JSONArray jsbArray = null;

    /**
     * 需要处理的事件
     *
     * @param eventCenter
     */
    @Override
    protected void onEventComing(EventCenter eventCenter) {
        super.onEventComing(eventCenter);
        // UPDATE_YUYUE_CODE, which getOrderReadStatus also posts, reloads the list from page 1
        // with an emptied adapter.
        switch (eventCenter.getEventCode()) {
            case EventBusConst.UPDATE_YUYUE_CODE:
                mQuickAdapter.clear();
                page = 1;
                getTypeOrder();
                break;
        }
    }


    /**
     * 配置头部标题
     *
     * @param type 用于判定数据的类型对应的标题名称
     */
    private void openSwithToor(int type) {
        mOrder = activity.getResources().getStringArray(R.array.order_fg_choose_item);
        // type must be a valid index into this array, or ArrayIndexOutOfBoundsException is thrown
        // while the activity initialises.
        setTooler(mToorBar, mOrder[type]);
    }


    /**
     * 请求类型的列表数据;
     */
    private void getTypeOrder() {
        // Shown before every page request; each callback then switches to the content, empty or
        // error view.
        mTipLayout.showLoadingTransparent();
        token = Http.token;
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("accessToken", token);
        // The page size of 20 must match the divisor in the pull-up check, which treats any
        // shorter page as the last.
        hashMap.put("size", String.valueOf(20));
        hashMap.put("page", String.valueOf(page));
        // type goes in as an Integer, while the other values are strings.
        hashMap.put("type", type);
        //我的订单:待接单:0 代预约:1 已预约:2 进行中:3 已完成:4 取消:5 已退款:6 已关闭:7 已删除:8
        Http.http.createApi(MasterApi.class)
                .getTypeOrders(hashMap)
                .compose(bindToLifecycle())
                .compose(applySchedulers())
                .subscribe(newSubscriber(new CallBack() {
                    @Override
                    public void success(String respone) {
                        mTipLayout.showContent();
                        refreshLayout.setRefreshing(false);
                        // An empty response body changes nothing beyond hiding the overlay and
                        // stopping the spinner.
                        if (!CheckUtil.isNull(respone)) {
                            //开始解析
                            JSONTokener parser = new JSONTokener(respone);
                            Object json = null;
                            try {
                                json = parser.nextValue();
                                // An object response counts as no rows: nothing is added and
                                // jsbArray is cleared, so pull-up stops.
                                if (json instanceof JSONObject) {
                                    jsbArray = null;
                                } else if (json instanceof JSONArray) {
                                    JSONArray jsonArray = (JSONArray) json;
                                    jsbArray = jsonArray;
                                    // Rows are appended, not replaced, so page 2 follows page 1;
                                    // each path that wants a fresh list clears the adapter before
                                    // calling.
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject jsbObject = jsonArray.optJSONObject(i);
                                        OrderTypeBean enterBean = JsonUtil.fromJson(jsbObject.toString(), OrderTypeBean.class);
                                        mQuickAdapter.add(enterBean);
                                    }
                                }
                            } catch (JSONException e) {
                                // Rows parsed before the failing element stay in the adapter.
                                e.printStackTrace();
                            }
                            // Uses the adapter's total count, so an empty later page still shows
                            // the earlier rows instead of the empty view.
                            if (mQuickAdapter.getCount() == 0) {
                                mTipLayout.showEmpty();
                            } else {
                                mTipLayout.showContent();
                            }
                        }
                    }

                    @Override
                    public void fail(Object errorMessage) {
                        // On failure the error view shows only when nothing is loaded yet. A
                        // failed later page keeps the rows already shown, and the next pull-up
                        // asks for that page again.
                        mTipLayout.showContent();
                        refreshLayout.setRefreshing(false);
                        if (page > 1) {
                            page -= 1;
                        }
                        if (!CheckUtil.isNull(errorMessage)) {
                            activity.showMessage(errorMessage);
                        }
                        if (mQuickAdapter.getCount() == 0) {
                            mTipLayout.showNetError();
                        } else {
                            mTipLayout.showContent();
                        }
                    }
                }));
    }

    /**
     * 跳过提货,直接去上门签收;
     */
    private void getOrderReadStatus(String waybill_id) {
        // mTipLayout is null-checked here and in both callbacks before use.
        if (mTipLayout != null) {
            mTipLayout.showLoadingTransparent();
        }
        token = Http.token;
        HashMap<String, Object> mHashMap = new HashMap<>();
        mHashMap.put("accessToken", token);
        mHashMap.put("waybill_id", waybill_id);

        Http.http.createApi(MasterApi.class)
                .getOrderJumpTh(mHashMap)
                .compose(bindToLifecycle())
                .compose(applySchedulers())
                .subscribe(newSubscriber(new CallBack() {
                    @Override
                    public void success(String respone) {
                        if (mTipLayout != null) {
                            mTipLayout.showContent();
                        }
                        //成功之后,刷新列表接口;
                        EventBus.getDefault().post(new EventCenter<>(EventBusConst.UPDATE_YUYUE_CODE));
                        // After posting the refresh event so subscribed screens reload, this
                        // screen closes itself.
                        finish();
                    }

                    @Override
                    public void fail(Object errorMessage) {
                        if (mTipLayout != null) {
                            mTipLayout.showContent();
                        }
                        if (!CheckUtil.isNull(errorMessage)) {
                            activity.showMessage(errorMessage.toString());
                        }
                    }
                }));
    }


    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

}
