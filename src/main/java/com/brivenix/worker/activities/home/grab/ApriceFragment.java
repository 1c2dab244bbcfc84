/*
 * Shows a paged list of grab orders: getOrderList posts the token, a fixed type of "2", a page
 * size and the current page, and appends each row of an array reply to the adapter behind the list
 * view. First start, pull-down and the empty-state reload all clear the adapter, reset page to 1
 * and fetch again, while pull-up raises page only when the last reply was a full page. jsbArray
 * carries the last reply from the response callback to the pull-up handler, and the tip layout
 * switches among empty, error and content states by the adapter's row count.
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
import com.dream.life.library.adapter.BaseAdapterHelper;
import com.dream.life.library.adapter.QuickAdapter;
import com.dream.life.library.glide.GlideUtil;
import com.dream.life.library.http.CallBack;
import com.dream.life.library.http.Http;
import com.dream.life.library.http.JsonUtil;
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

public class ApriceFragment extends BaseFragment {

    @BindView(R.id.tipLayout)
    TipLayout mTipLayout;
    @BindView(R.id.refresh_layout)
    RefreshLayout refreshLayout;
    @BindView(R.id.list)
    ListView mListzView;

    /**
     * Backing list of the adapter; rows accumulate across pages until a refresh or reload clears
     * the adapter.
     */
    List<ListEnterBean> homeOfferDatas = new ArrayList<>();
    QuickAdapter<ListEnterBean> mQuickAdapter = null;
    private String type = "2";
    private int size = 20;
    /**
     * 1-based page number: raised by pull-up, lowered again when a later page fails, and reset to
     * 1 by refresh or reload.
     */
    private int page = 1;
    //网络请求数据数组
    private JSONArray jsbArray = null;

    @Override
    public int getLayoutResId() {
        return R.layout.ms_fragment_offer_order;
    }

    @Override
    public void initFragment(Bundle state) {

        refreshLayout.setOnRefreshListener(onRefreshListener);

        mQuickAdapter = new QuickAdapter<ListEnterBean>(activity, R.layout.ms_item_home_offer_order, homeOfferDatas) {
            @Override
            protected void convert(final BaseAdapterHelper helper, final ListEnterBean item) {
                helper.setText(R.id.item_home_offer_order_name, item.getService_mode());
                helper.setText(R.id.item_home_offer_order_area_tv, item.getConsignee_city());           //地区

                TextView mDateTimeTv = helper.getView(R.id.item_home_offer_order_by_time_tv);
                // last_time is treated as seconds: for 7500 the hours are 7500 / 3600 = 2 and the
                // minutes are (7500 % 3600) / 60 = 300 / 60 = 5, shown as 2小时5分; leftover seconds
                // are dropped.
                Long dateLog = Long.parseLong(String.valueOf(item.getLast_time()));
                int hour = (int) (dateLog / 3600);
                int minutes = (int) ((dateLog % 3600) / 60);
                mDateTimeTv.setText(hour + "小时" + minutes + "分");           //剩余时间

                ImageView mHomeOfferImg = helper.getView(R.id.item_home_offer_order_img);
                if (!CheckUtil.isNull(item.getPic())) {
                    GlideUtil.loadPicture(item.getPic(), mHomeOfferImg);
                } else {
                    mHomeOfferImg.setImageResource(R.drawable.loading_defalut);         //商家图标
                }

                helper.setText(R.id.item_home_offer_name_tv, item.getShipper());         //商家名称

                //订单详情
                helper.getView(R.id.item_home_offer_order_layout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        // The order id is passed as a string under grab_order_key to the detail
                        // screen.
                        bundle.putString("grab_order_key", String.valueOf(item.getId()));
                        startActivity(bundle, GrabDetalisAty.class);
                    }
                });
            }
        };

        mListzView.setAdapter(mQuickAdapter);
        //点击重新加载
        mTipLayout.setEmptyText("暂无数据");
        mTipLayout.setEmptyImageResource(R.drawable.no_product);
        mTipLayout.setOnReloadClick(new TipLayout.OnReloadClick() {
            @Override
            public void onReload() {
                // Clearing before resetting page keeps the first page from being appended after
                // old rows.
                mQuickAdapter.clear();
                page = 1;
                getOrderList();
            }
        });

        getOrderList();
    }


    //报价条数
    private void getOrderList() {
        token = Http.token;
        // Paging values are sent as strings alongside the token.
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
                        refreshLayout.setRefreshing(false);
                        if (!CheckUtil.isNull(respone)) {
                            try {
                                // The reply may be a JSON array of orders or a single object;
                                // nextValue tells them apart by the first token.
                                Object json = new JSONTokener(respone).nextValue();
                                // 判断返回的是对象还是数组
                                if (json instanceof JSONObject) {
                                    // An object reply carries no rows; clearing jsbArray makes the
                                    // next pull-up stop instead of asking for more.
                                    mTipLayout.showEmpty();
                                    jsbArray = null;
                                } else if (json instanceof JSONArray) {
                                    JSONArray jsonArray = (JSONArray) json;
                                    jsbArray = jsonArray;
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject jsbObject = jsonArray.optJSONObject(i);
                                        // Each array element is turned back into JSON text and
                                        // parsed into a ListEnterBean, then appended to the
                                        // adapter.
                                        ListEnterBean enterBean = JsonUtil.fromJson(jsbObject.toString(), ListEnterBean.class);
                                        mQuickAdapter.add(enterBean);
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // Decided from the adapter's total, so an empty later page still shows
                            // the rows already loaded, and when rows exist this replaces the
                            // showEmpty set for an object reply.
                            if (mQuickAdapter.getCount() == 0) {
                                mTipLayout.showEmpty();
                            } else {
                                mTipLayout.showContent();
                            }
                        }
                    }

                    @Override
                    public void fail(Object errorMessage) {
                        refreshLayout.setRefreshing(false);
                        // A failed next page is asked for again on the next pull-up.
                        if (page > 1) {
                            page--;
                        }
                        // With no rows at all the error view replaces the list; with rows the
                        // message is shown and the list stays.
                        if (mQuickAdapter.getCount() == 0) {
                            mTipLayout.showNetError();
                        } else {
                            if (!CheckUtil.isNull(errorMessage)) {
                                activity.showMessage(errorMessage);
                            }
                            mTipLayout.showContent();
                        }
                    }
                }));
    }

    //上拉加载和刷新
    private RefreshLayout.OnRefreshListener onRefreshListener = new RefreshLayout.OnRefreshListener() {
        @Override
        public void onPullDownToRefresh() {
            // The spinner is stopped right away; the new request's callbacks stop it again when
            // they run.
            refreshLayout.setRefreshing(false);
            mQuickAdapter.clear();
            page = 1;
            getOrderList();
            ToastUtil.showShortToast(activity,"刷新操作");
        }

        @Override
        public void onPullUpToRefresh() {
            // A page that is empty or not a multiple of 20 rows, or an object reply, ends loading.
            // For example, 20 rows asks for page + 1, while 13 or 0 rows stop. The 20 here equals
            // size.
            if ((jsbArray != null && (jsbArray.length() % 20 != 0 || jsbArray.length() == 0)) || jsbArray == null) {
                // Nothing is requested here, so page stays where it is.
                refreshLayout.setRefreshing(false);
                ToastUtil.showShortToast(activity,"暂无加载更多数据");
            } else {
                page = page + 1;
                getOrderList();
            }
        }
    };
}
