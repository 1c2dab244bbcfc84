/*
 * Shows a paged list of quotation records, ten per page, fetched with the stored token.
 * initActivity sets up the pull-up listener, the list adapter and the reload callback, then loads
 * page 1. getOfferRecord appends each page's rows to the adapter and keeps the raw array in
 * jsbArray, which the pull-up listener checks to decide whether another page exists. page,
 * jsbArray and the adapter contents are shared by these callbacks, so a reload must clear the
 * adapter and reset page before fetching. Tapping a row opens the detail screen for that waybill.
 */
package com.brivenix.worker.activities.home.quotation;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.brivenix.worker.R;
import com.brivenix.worker.activities.home.order.GrabDetalisAty;
import com.brivenix.worker.api.CommApi;
import com.brivenix.worker.base.BaseActivity;
import com.brivenix.worker.bean.QuoAtionBean;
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
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class QuoAtionRecordAty extends BaseActivity {


    @BindView(R.id.title_toolbar)
    RelativeLayout toolBar;
    @BindView(R.id.tipLayout) TipLayout mTipLayout;
    @BindView(R.id.refresh_layout) RefreshLayout refreshLayout;
    @BindView(R.id.list) ListView mListView;

    List<QuoAtionBean> quoAtionEnities = new ArrayList<>();
    QuickAdapter<QuoAtionBean> QuoAdapter = null;

    private RefreshLayout.OnRefreshListener onRefreshListener = new RefreshLayout.OnRefreshListener() {

        @Override
        public void onPullDownToRefresh() {

            refreshLayout.setRefreshing(false);

        }

        @Override
        public void onPullUpToRefresh() {

            // Another page is requested only when the last response was a full page. With size 10,
            // a 10-item array gives 10 % 10 = 0 and a non-zero length, so page rises and the next
            // page loads. A 7-item array gives 7 % 10 != 0, and the loop stops with a toast. An
            // empty array, an object response or no parsed response (null) also stops it.
            if (jsbArray != null && ((jsbArray.length() % size) != 0 || jsbArray.length() == 0) || jsbArray == null) {

                refreshLayout.setRefreshing(false);

                ToastUtil.showShortToast(activity, "暂无更多数据");

            } else {

                page = page + 1;
                getOfferRecord();
            }


        }
    };
    /**
     * Page size sent to the server, and the divisor used to spot a short final page.
     */
    private int size = 10;
    /**
     * One-based page number; raised before a pull-up fetch and lowered again if that fetch fails.
     */
    private int page = 1;
    /**
     * Array from the latest parsed response, or null when none was parsed or the server sent an
     * object; read by the pull-up check.
     */
    private JSONArray jsbArray = null;

    @Override
    public int getLayoutId() {
        return R.layout.ms_activity_quotation_record;
    }


    @Override
    public void initActivity(Bundle savedInstanceState) {

        setTooler(toolBar, "报价记录");

        refreshLayout.setOnRefreshListener(onRefreshListener);

        QuoAdapter = new QuickAdapter<QuoAtionBean>(activity, R.layout.ms_item_quoation_record_order, quoAtionEnities) {
            @Override
            protected void convert(final BaseAdapterHelper helper, final QuoAtionBean item) {

                helper.setText(R.id.item_quoation_recode_order_name, item.getService_mode());
                TextView mQuoAtionTv = helper.getView(R.id.item_quoation_recode_city_tv);
                mQuoAtionTv.setText(item.getConsignee_city());
                helper.setText(R.id.item_quoation_staus_tv, item.getStatus());
                // last_time is read as whole seconds and shown as hours and minutes, dropping
                // leftover seconds: 5430 gives 1 hour (5430 / 3600) and 30 minutes (1830 / 60).
                Long dateLog = Long.parseLong(String.valueOf(item.getLast_time()));
                int hour = (int) (dateLog / 3600);
                int minutes = (int) (dateLog % 3600) / 60;
                helper.setText(R.id.item_quoation_recode_time_tv, hour + "小时" + minutes + "分");
                helper.setText(R.id.item_quoation_money_tv, "¥ " + item.getMoney());

                ImageView quoTionImg = helper.getView(R.id.item_quoation_img);
                TextView mquoTionTv = helper.getView(R.id.item_quoation_order_tv);

                // Each branch sets a value, so a row view reused by the ListView does not keep the
                // previous item's picture or shipper text.
                if (!CheckUtil.isNull(item.getPic())) {

                    GlideUtil.loadPicture(item.getPic(), quoTionImg);
                } else {

                    quoTionImg.setImageResource(R.drawable.loading_defalut);
                }

                if (!CheckUtil.isNull(item.getShipper())) {

                    mquoTionTv.setText(item.getShipper());
                } else {

                    mquoTionTv.setText("");
                }

                helper.getView(R.id.item_home_offer_order_layout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        Bundle bundle = new Bundle();

                        // The detail screen gets the waybill id as a string under grab_order_key,
                        // with type 1.
                        bundle.putString("grab_order_key", String.valueOf(item.getWaybill_id()));

                        bundle.putInt("type", 1);

                        startActivity(bundle, GrabDetalisAty.class);
                    }
                });


            }


        };
        mListView.setAdapter(QuoAdapter);
        mTipLayout.setEmptyText("暂无数据");
        mTipLayout.setEmptyImageResource(R.drawable.no_product);
        mTipLayout.setOnReloadClick(new TipLayout.OnReloadClick() {
            @Override
            public void onReload() {

                // Clearing first and restarting at page 1 keeps the reload from appending a second
                // copy of the rows.
                QuoAdapter.clear();
                page = 1;
                getOfferRecord();
            }
        });
        getOfferRecord();
    }

    private void getOfferRecord() {


        token = Http.token;
        mTipLayout.showLoadingTransparent();
        Http.http.createApi(CommApi.class).getOfferRecord(token, String.valueOf(size), String.valueOf(page))
                .compose(bindToLifecycle())
                .compose(applySchedulers())
                .subscribe(newSubscriber(new CallBack() {
                    @Override
                    public void success(String respone) {
                        refreshLayout.setRefreshing(false);


                        // A null or empty body leaves jsbArray as it was, so the pull-up check
                        // still uses the previous page.
                        if (!CheckUtil.isNull(respone)) {

                            try {
                                Object json = new JSONTokener(respone).nextValue();
                                if (json instanceof JSONObject) {


                                    // An object instead of an array adds no rows, and clearing
                                    // jsbArray makes the next pull-up stop.
                                    jsbArray = null;
                                } else if (json instanceof JSONArray) {

                                    JSONArray jsonArray = (JSONArray) json;
                                    jsbArray = jsonArray;
                                    for (int i = 0; i < jsonArray.length(); i++) {

                                        JSONObject jsbObject = jsonArray.optJSONObject(i);
                                        // Each element goes through its JSON text into a bean and
                                        // is appended, so later pages extend the list rather than
                                        // replace it.
                                        QuoAtionBean enterBean = JsonUtil.fromJson(jsbObject.toString(), QuoAtionBean.class);

                                        QuoAdapter.add(enterBean);
                                    }


                                }
                            } catch (JSONException e) {
                                // A parse error only prints the trace; the overlay below is still
                                // set from the rows already in the adapter.
                                e.printStackTrace();
                            }
                        }


                        // An empty body also leaves the loading overlay: the list or the empty view shows.
                        if (QuoAdapter.getCount() == 0) {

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
                        mTipLayout.showContent();
                        // With nothing listed, the net-error view offers the reload that restarts
                        // at page 1; otherwise the rows stay visible and any error text is shown
                        // as a message.
                        if (QuoAdapter.getCount() == 0) {

                            mTipLayout.showNetError();
                        } else {
                            if (!CheckUtil.isNull(errorMessage))
                                activity.showMessage(errorMessage);

                            mTipLayout.showContent();
                        }


                    }
                }));

    }

}
