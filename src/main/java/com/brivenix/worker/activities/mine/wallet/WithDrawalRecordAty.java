/*
 * Shows the current user's withdrawal records as a paged list, 20 per page, built the same way as
 * the transaction list. Each row shows method, date, amount and a status label derived from a
 * numeric code. The response is parsed by hand: each element of its "record" array becomes a
 * WithdrawCashBean added to the adapter's data, followed by a single refresh. A pull-down reloads
 * from page 1; a pull-up fetches the next page and appends it.
 */
package com.brivenix.worker.activities.mine.wallet;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.brivenix.worker.R;
import com.brivenix.worker.api.MineApi;
import com.brivenix.worker.base.AppApplication;
import com.brivenix.worker.base.BaseActivity;
import com.brivenix.worker.bean.WithdrawCashBean;
import com.dream.life.library.adapter.BaseAdapterHelper;
import com.dream.life.library.adapter.QuickAdapter;
import com.dream.life.library.http.CallBack;
import com.dream.life.library.http.Http;
import com.dream.life.library.http.JsonUtil;
import com.dream.life.library.utils.CheckUtil;
import com.dream.life.library.widget.TipLayout;
import com.dream.life.library.widget.refreshlayout.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WithDrawalRecordAty extends BaseActivity {
    @BindView(R.id.list)
    ListView mListview;
    @BindView(R.id.refresh_layout)
    RefreshLayout refreshLayout;
    @BindView(R.id.title_toolbar)
    RelativeLayout mToolBar;
    @BindView(R.id.tipLayout)
    TipLayout mTipLayout;
    /**
     * Backing list handed to mRecordAdapter; the success callback adds to it through getData().
     */
    List<WithdrawCashBean> recordData = new ArrayList<>();
    QuickAdapter<WithdrawCashBean> mRecordAdapter = null;
    /**
     * User id sent with each request; it stays null when AppApplication has no user bean.
     */
    private String id;

    @Override
    public int getLayoutId() {
        return R.layout.ms_activity_mine_transaction_list;
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        setTooler(mToolBar, "提现记录");
        initView();//开始初始化
        AppApplication appApplication = (AppApplication) getApplication();
        if (appApplication.getUserBean() != null) {
            id = appApplication.getUserBean().getId() + "";
        }
        getWithDrawData();
    }

    private void initView() {
        //下拉上拉加载更多
        refreshLayout.setOnRefreshListener(onRefreshListener);
        //初始化适配器
        mRecordAdapter = new QuickAdapter<WithdrawCashBean>
                (activity, R.layout.ms_item_wallet_withdrail_record, recordData) {
            @Override
            protected void convert(BaseAdapterHelper helper, final WithdrawCashBean recordBean) {
                helper.setText(R.id.item_wallet_record_name_tv,
                        recordBean.getWay());
                helper.setText(R.id.item_wallet_record_date_tv,
                        recordBean.getCreated_at());
                helper.setText(R.id.item_wallet_record_money_tv,
                        recordBean.getMoney());
                // Status 1 shows "提现中" (in progress), 2 shows "提现失败" (failed), 3 shows "提现成功"
                // (succeeded); any other value shows an empty label.
                helper.setText(R.id.item_wallet_record_finish,
                        recordBean.getStatus() == 1 ? "提现中" : recordBean.getStatus() == 2 ? "提现失败" : recordBean.getStatus() == 3 ? "提现成功" : "");
            }
        };
        mListview.setAdapter(mRecordAdapter);
    }

    /***
     * 下拉刷新
     */
    private RefreshLayout.OnRefreshListener onRefreshListener = new RefreshLayout.OnRefreshListener() {
        @Override
        public void onPullDownToRefresh() {
            refreshLayout.setRefreshing(false);
            mRecordAdapter.clear();
            // Returning to page 1 also makes the success callback clear the list before it adds
            // results.
            page = 1;
            getWithDrawData();
        }

        @Override
        public void onPullUpToRefresh() {
            refreshLayout.setRefreshing(false);
            // Example: after the first load, a pull-up requests page 2, i.e. records 21–40 at 20
            // per page.
            page++;
            getWithDrawData();
        }
    };
    /**
     * These fields are declared after the listener, but the listener reads them only when it
     * fires; number starts at 0 and is set to 20 before every request.
     */
    private int page = 1, number = 0;

    /***
     * 获取数据
     */
    public void getWithDrawData() {
        mTipLayout.showLoadingTransparent();
        token = Http.token;
        number = 20;
        Http.http.createApi(MineApi.class)
                .getWithDraw(token, String.valueOf(page), id, String.valueOf(number))
                .compose(bindToLifecycle())
                .compose(applySchedulers())
                .subscribe(newSubscriber(new CallBack() {
                    @Override
                    public void success(String data) {
                        mTipLayout.showContent();
                        // For page 1 the existing rows are cleared so a reload replaces the list;
                        // later pages are appended.
                        if (page == 1) {
                            mRecordAdapter.getData().clear();
                            mRecordAdapter.notifyDataSetChanged();
                        }
                        if (!CheckUtil.isNull(data)) {
                            JSONObject jsonObject = null;
                            try {
                                jsonObject = new JSONObject(data);
                                // A response without a "record" key adds nothing, though
                                // notifyDataSetChanged still runs.
                                if (jsonObject.has("record")) {
                                    JSONArray array_data = jsonObject.getJSONArray("record");
                                    if (array_data != null) {
                                        for (int i = 0; i < array_data.length(); i++) {
                                            // Each array element is turned back into a JSON string
                                            // and parsed on its own into a bean.
                                            WithdrawCashBean bean = JsonUtil.fromJson(array_data.getJSONObject(i).toString(), WithdrawCashBean.class);
                                            mRecordAdapter.getData().add(bean);
                                        }
                                    }
                                }
                                // A single refresh after the whole loop, rather than one per added
                                // item.
                                mRecordAdapter.notifyDataSetChanged();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void fail(Object data) {
                        mTipLayout.showContent();
                        if (!CheckUtil.isNull(data)) {
                            activity.showMessage(data);
                        }
                    }
                }));
    }


}
