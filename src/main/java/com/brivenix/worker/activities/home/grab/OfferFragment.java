/*
 * Shows a page-by-page list of grab orders fetched with request type "1"; tapping a row opens the
 * order detail screen. getOrderList sends the token, type, size and page. It appends each element
 * of an array reply to mQuickAdapter and keeps that array in jsbArray, so onPullUpToRefresh can
 * decide whether to ask for page + 1. Reload and pull-down clear the adapter and restart at page
 * 1; rows here carry no quote action.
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

public class OfferFragment extends BaseFragment {


    @BindView(R.id.list)
    ListView mListzView;
    @BindView(R.id.tipLayout)
    TipLayout mTipLayout;
    @BindView(R.id.refresh_layout)
    RefreshLayout refreshLayout;




    /**
     * Backing list for mQuickAdapter; rows are added and cleared through the adapter.
     */
    List<ListEnterBean> homeOfferDatas = new ArrayList<>();
    QuickAdapter<ListEnterBean> mQuickAdapter = null;

    /**
     * Category code sent as "type" with each list request.
     */
    private String type = "1";
    private int size = 20;
    private int page = 1;
    /**
     * Latest list reply as an array, or null after an object reply; read by onPullUpToRefresh.
     */
    private JSONArray jsbArray = null;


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
                // last_time is taken as seconds: 3661 gives 3661 / 3600 = 1 hour, then 61 / 60 = 1
                // minute, and the leftover second is dropped.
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

                // Tapping a row opens the detail screen with the order id, as a string, under
                // "grab_order_key".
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
            }
        };

        mListzView.setAdapter(mQuickAdapter);
        mTipLayout.setEmptyText("暂无数据");
        mTipLayout.setEmptyImageResource(R.drawable.no_product);
        // Retry from the tip layout starts over at page 1.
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
     * Paging state is just page and jsbArray; both pull directions read or reset them here.
     */
    private RefreshLayout.OnRefreshListener onRefreshListener = new RefreshLayout.OnRefreshListener() {
        @Override
        public void onPullDownToRefresh() {
            // The pull indicator is dismissed at once, before the reply arrives, and the toast
            // only confirms the pull.
            refreshLayout.setRefreshing(false);
            mQuickAdapter.clear();
            page = 1;
            getOrderList();
            ToastUtil.showShortToast(activity, "刷新操作");
        }

        @Override
        public void onPullUpToRefresh() {
            // A next page is requested only if the last response was a non-empty array whose
            // length is a multiple of 20. A shorter or empty page or an object response is taken
            // as the end of the list.
            if ((jsbArray != null && (jsbArray.length() % 20 != 0 || jsbArray.length() == 0)) || (jsbArray == null)) {
                refreshLayout.setRefreshing(false);
                ToastUtil.showShortToast(activity, "暂无加载更多数据");
            } else {
                // Page is raised before the request; fail lowers it again.
                page++;
                getOrderList();
            }
        }
    };


    /**
     * No loading overlay is shown here; the tip layout changes only when a reply arrives.
     */
    private void getOrderList() {
        // Copies the shared token into the inherited field right before the request, so the
        // current login value is sent.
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
                        refreshLayout.setRefreshing(false);
                        // A null or empty body leaves the rows, jsbArray and the tip layout as
                        // they were.
                        if (!CheckUtil.isNull(respone)) {
                            Object json = null;
                            try {
                                json = new JSONTokener(respone).nextValue();
                                if (json instanceof JSONObject) {
                                    // An object reply adds nothing and ends paging; the count
                                    // check below switches back to content if earlier pages left
                                    // rows.
                                    mTipLayout.showEmpty();
                                    jsbArray = null;
                                } else if (json instanceof JSONArray) {
                                    JSONArray jsonArray = (JSONArray) json;
                                    jsbArray = jsonArray;
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject jsbObject = jsonArray.optJSONObject(i);
                                        ListEnterBean enterBean = JsonUtil.fromJson(jsbObject.toString(), ListEnterBean.class);
                                        // Rows are appended, so page 2 onward extends the list
                                        // already shown.
                                        mQuickAdapter.add(enterBean);
                                    }
                                }
                            } catch (JSONException e) {
                                // Only logged; rows added before the bad element stay.
                                e.printStackTrace();
                            }
                            // Runs only for a non-empty body, after parsing.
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
                        if (!CheckUtil.isNull(errorMessage))
                            activity.showMessage(errorMessage);

                        // A failure with rows on screen keeps them; only an empty list switches to
                        // the network error view.
                        if (mQuickAdapter.getCount() == 0) {
                            mTipLayout.showNetError();
                        } else {
                            mTipLayout.showContent();
                        }
                    }
                }));
    }

}
