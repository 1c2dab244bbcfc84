/*
 * Shows a page-by-page list of grab orders fetched with request type "3" and lets the worker send
 * a price quote for any row. getOrderList posts the token, type, size and page. It appends each
 * element of an array reply to mQuickAdapter and keeps that reply in jsbArray, so
 * onPullUpToRefresh can decide whether another page exists. Reload, pull-down, a successful quote
 * and the UPDATE_GRAB_CODE event all clear the adapter and set page to 1 before calling
 * getOrderList. The grab button opens one shared OrderOfferDialog, whose confirm callback stores
 * the money, remark and order id in fields that getOrderMarker then posts.
 */
package com.brivenix.worker.activities.home.grab;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.brivenix.worker.R;
import com.brivenix.worker.activities.home.order.GrabDetalisAty;
import com.brivenix.worker.api.MasterApi;
import com.brivenix.worker.base.BaseFragment;
import com.brivenix.worker.bean.ListEnterBean;
import com.brivenix.worker.contance.EventBusConst;
import com.brivenix.worker.dialog.OrderOfferDialog;
import com.dream.life.library.adapter.BaseAdapterHelper;
import com.dream.life.library.adapter.QuickAdapter;
import com.dream.life.library.glide.GlideUtil;
import com.dream.life.library.http.CallBack;
import com.dream.life.library.http.Http;
import com.dream.life.library.http.JsonUtil;
import com.dream.life.library.tool.EventCenter;
import com.dream.life.library.utils.CheckUtil;
import com.dream.life.library.utils.ToastUtil;
import com.dream.life.library.widget.TipLayout;
import com.dream.life.library.widget.refreshlayout.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class EnterUserFragment extends BaseFragment {

    @BindView(R.id.list)
    ListView mListzView;
    @BindView(R.id.tipLayout)
    TipLayout mTipLayout;
    @BindView(R.id.refresh_layout)
    RefreshLayout refreshLayout;


    /**
     * Backing list handed to mQuickAdapter; rows are added and cleared through the adapter.
     */
    List<ListEnterBean> homeOfferDatas = new ArrayList<>();
    QuickAdapter<ListEnterBean> mQuickAdapter = null;
    /**
     * Created on the first grab tap and reused for every later one.
     */
    OrderOfferDialog dialog = null;
    /**
     * The dialog callback writes the order id, amount and remark just before getOrderMarker reads
     * them, so they hold the last confirmed quote.
     */
    private String waybill_id = "";


    /**
     * Category code sent as "type" with every list request.
     */
    private String type = "3";
    private int size = 20;
    private int page = 1;
    /**
     * Array from the latest list reply, or null when that reply was a JSON object; it drives the
     * more-pages check in onPullUpToRefresh.
     */
    private JSONArray jsbArray = null;
    private String mMoney = "";
    private String remark = "";

    @Override
    public int getLayoutResId() {
        return R.layout.ms_fragment_offer_order;
    }

    @Override
    public void initFragment(Bundle state) {
        refreshLayout.setOnRefreshListener(onRefreshListener);
        mQuickAdapter = new QuickAdapter<ListEnterBean>(activity, R.layout.ms_item_home_offer_order
                , homeOfferDatas) {

            @Override
            protected void convert(BaseAdapterHelper helper, final ListEnterBean item) {
                helper.setText(R.id.item_home_offer_order_name, item.getService_mode());
                helper.setText(R.id.item_home_offer_order_area_tv, item.getConsignee_city());
                final TextView mDateTimeTv = helper.getView(R.id.item_home_offer_order_by_time_tv);
                // last_time is read as a count of seconds and shown as whole hours and minutes,
                // dropping leftover seconds: 7530 gives 2 hours (7200), and the remaining 330 / 60
                // gives 5 minutes.
                Long dateLog = Long.parseLong(String.valueOf(item.getLast_time()));
                int hour = (int) (dateLog / 3600);
                int minutes = (int) ((dateLog % 3600) / 60);
                mDateTimeTv.setText(hour + "小时" + minutes + "分");
                ImageView mHomeOfferImg = helper.getView(R.id.item_home_offer_order_img);

                if (!CheckUtil.isNull(item.getPic())) {
                    GlideUtil.loadPicture(item.getPic(), mHomeOfferImg);
                } else {
                    mHomeOfferImg.setImageResource(R.drawable.loading_defalut);
                }

                // Tapping the row body opens the detail screen with the order id, as a string,
                // under "grab_order_key".
                helper.getView(R.id.item_home_offer_order_layout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("grab_order_key", String.valueOf(item.getId()));
                        startActivity(bundle, GrabDetalisAty.class);
                    }
                });

                //设置货主名字
                helper.setText(R.id.item_home_offer_name_tv, item.getShipper());
                //点击抢单
                helper.getView(R.id.home_immediate_bg_ui).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The grab button starts the quote flow for this row's id.
                        outForDialog(item.getId());
                    }
                });

            }
        };

        mListzView.setAdapter(mQuickAdapter);
        mTipLayout.setEmptyText("暂无数据");
        mTipLayout.setEmptyImageResource(R.drawable.no_product);
        // Retry from the tip layout restarts the list at page 1.
        mTipLayout.setOnReloadClick(new TipLayout.OnReloadClick() {
            @Override
            public void onReload() {
                mQuickAdapter.clear();
                page = 1;
                getOrderList();
            }
        });
        getOrderList();
    }


    /**
     * The listener is replaced on every call, so a confirm in the reused dialog quotes the order
     * whose button was tapped last.
     */
    private void outForDialog(final String mGrabId) {
        if (dialog == null) {
            dialog = new OrderOfferDialog(activity);
            dialog.show();
        } else {
            dialog.show();
        }
        dialog.setOnYesBack(new OrderOfferDialog.onYesBack() {
            @Override
            public void onCallBack(String money, String mNote) {
                mMoney = money;
                remark = mNote;
                waybill_id = mGrabId;
                getOrderMarker();
            }
        });
    }



    /**
     *  提交报价
     */
    private void getOrderMarker() {
        // The loading overlay stays until the quote request answers; both success and failure
        // switch back to content.
        mTipLayout.showLoadingTransparent();
        // Copies the shared token into the inherited token field right before the request, so the
        // current login value is sent.
        token = Http.token;
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("accessToken", token);
        hashMap.put("waybill_id", waybill_id);
        hashMap.put("money", mMoney);
        hashMap.put("remark", remark);
        Http.http.createApi(MasterApi.class)
                .getOrderInfo(hashMap)
                .compose(bindToLifecycle())
                .compose(applySchedulers())
                .subscribe(newSubscriber(new CallBack() {
                    @Override
                    public void success(String respone) {
                        mTipLayout.showContent();
                        ToastUtil.showShortToast(activity, "报价已成功!请到报价记录页面查看订单详情");
                        // After a quote the list reloads from page 1 to show the server's current
                        // set.
                        onRefreshData();
                    }

                    @Override
                    public void fail(Object errorMessage) {
                        mTipLayout.showContent();
                        if (!CheckUtil.isNull(errorMessage))
                            activity.showMessage(errorMessage);
                    }
                }));
    }



    /**
     * Does nothing until initFragment has built the adapter.
     */
    private void onRefreshData() {
        if (mQuickAdapter != null) {
            mQuickAdapter.clear();
            page = 1;
            getOrderList();
        }
    }



    private RefreshLayout.OnRefreshListener onRefreshListener = new RefreshLayout.OnRefreshListener() {
        @Override
        public void onPullDownToRefresh() {
            // The pull indicator is dismissed at once; the reload itself runs behind the tip
            // layout's loading overlay.
            refreshLayout.setRefreshing(false);
            mQuickAdapter.clear();
            page = 1;
            getOrderList();
        }

        @Override
        public void onPullUpToRefresh() {
            // Another page is requested only when the last response was a non-empty array whose
            // length is a multiple of 20, the page size. A shorter or empty page or an object
            // response is taken as the end of the list.
            if ((jsbArray != null && (jsbArray.length() % 20 != 0 || jsbArray.length() == 0)) || (jsbArray == null)) {
                refreshLayout.setRefreshing(false);
                ToastUtil.showShortToast(activity, "暂无加载更多数据");
            } else {
                page++;
                getOrderList();
            }
        }
    };


    private void getOrderList() {
        // Every list request, first page or later, shows the loading overlay until a reply
        // arrives.
        mTipLayout.showLoadingTransparent();
        token = Http.token;
        Map<String, Object> mHashMap = new HashMap<>();
        mHashMap.put("accessToken", token);
        mHashMap.put("type", type);
        mHashMap.put("size", String.valueOf(size));
        mHashMap.put("page", String.valueOf(page));

        Http.http.createApi(MasterApi.class)
                .getGrabOrderList(mHashMap)
                .compose(bindToLifecycle())
                .compose(applySchedulers())
                .subscribe(newSubscriber(new CallBack() {
                    @Override
                    public void success(String respone) {
                        mTipLayout.showContent();
                        refreshLayout.setRefreshing(false);
                        // A null or empty body adds nothing and leaves jsbArray at its previous
                        // value.
                        if (!CheckUtil.isNull(respone)) {
                            Object json = null;
                            try {
                                json = new JSONTokener(respone).nextValue();
                                if (json instanceof JSONObject) {
                                    // An object reply adds no rows and ends paging.
                                    jsbArray = null;
                                } else if (json instanceof JSONArray) {
                                    JSONArray jsonArray = (JSONArray) json;
                                    // Rows are appended, not replaced, so later pages extend the
                                    // list already on screen.
                                    jsbArray = jsonArray;
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject jsbObject = jsonArray.optJSONObject(i);
                                        ListEnterBean enterBean = JsonUtil.fromJson(jsbObject.toString(), ListEnterBean.class);
                                        mQuickAdapter.add(enterBean);
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }

                        // Runs for every success reply, so an empty first page shows the empty
                        // view.
                        if (mQuickAdapter.getCount() == 0) {
                            mTipLayout.showEmpty();
                        } else {
                            mTipLayout.showContent();
                        }
                    }

                    @Override
                    public void fail(Object errorMessage) {
                        refreshLayout.setRefreshing(false);
                        // A failed next page is asked for again on the next pull-up.
                        if (page > 1) {
                            page--;
                        }
                        if (!CheckUtil.isNull(errorMessage))
                            activity.showMessage(errorMessage);

                        // With rows already on screen, a failure keeps them visible; only an empty
                        // list shows the network error view.
                        if (mQuickAdapter.getCount() == 0) {
                            mTipLayout.showNetError();
                        } else {
                            mTipLayout.showContent();
                        }
                    }
                }));
    }




    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {
        super.onEventComing(eventCenter);
        // Another screen can post UPDATE_GRAB_CODE to make this list reload from page 1.
        if (eventCenter.getEventCode() == EventBusConst.UPDATE_GRAB_CODE) {
            mQuickAdapter.clear();
            page = 1;
            getOrderList();
        }
    }
}
