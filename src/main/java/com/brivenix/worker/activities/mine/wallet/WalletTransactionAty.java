/*
 * Shows the current user's transaction records as a paged list. initActivity sets up the adapter,
 * reads the user id from AppApplication and loads page 1. A pull-down resets to page 1; a pull-up
 * asks for the next page. getTrancData fetches `number` records per page and appends them to the
 * adapter, clearing it first when the page is 1. Tapping a row opens TransationDetalisAty with
 * that record's id.
 */
package com.brivenix.worker.activities.mine.wallet;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.brivenix.worker.R;
import com.brivenix.worker.api.MineApi;
import com.brivenix.worker.base.AppApplication;
import com.brivenix.worker.base.BaseActivity;
import com.brivenix.worker.bean.TranslateBean;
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

/**
 * Description 交易明细
 */

public class WalletTransactionAty extends BaseActivity {
    @BindView(R.id.list)
    ListView mListview;
    @BindView(R.id.title_toolbar)
    RelativeLayout mToolBar;
    @BindView(R.id.refresh_layout)
    RefreshLayout refreshLayout;
    @BindView(R.id.tipLayout)
    TipLayout mTipLayout;
    /**
     * Backing list handed to mTranAdapter; the adapter's clear, addAll and getData all work on
     * these records.
     */
    List<TranslateBean.RecordBean> mTransData = new ArrayList<>();
    private QuickAdapter<TranslateBean.RecordBean> mTranAdapter = null;
    /**
     * User id sent with every request; it stays null when AppApplication has no user bean.
     */
    private String id;
    /**
     * page is 1-based and is changed only by the refresh listener; number is the page size, 10,
     * sent as a string.
     */
    private int page = 1, number = 10;

    @Override
    public int getLayoutId() {
        return R.layout.ms_activity_mine_transaction_list;
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        setTooler(mToolBar, "交易明细");
        // initView must run before getTrancData, because the request callback uses mTranAdapter.
        initView();//开始初始化
        AppApplication appApplication = (AppApplication) getApplication();
        if (appApplication.getUserBean() != null) {
            id = appApplication.getUserBean().getId() + "";
        }
        getTrancData();
    }

    private void initView() {
        //下拉上拉加载更多
        refreshLayout.setOnRefreshListener(onRefreshListener);
        //初始化适配器
        mTranAdapter = new QuickAdapter<TranslateBean.RecordBean>
                (activity, R.layout.ms_item_wallet_transaction, mTransData) {
            @Override
            protected void convert(BaseAdapterHelper helper, final TranslateBean.RecordBean recordBean) {
                helper.setText(R.id.item_wallet_transcat_date_tv,
                        recordBean.getCreated_at());
                helper.setText(R.id.item_wallet_transcation_money_tv,
                        recordBean.getMoney());
                helper.setText(R.id.item_wallet_transcation_name_tv, recordBean.getType());
                // The id travels as a string in the "id" extra, e.g. record id 42 becomes "42".
                helper.getView(R.id.item_wallet_transcat_layout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("id", recordBean.getId() + "");
                        startActivity(bundle, TransationDetalisAty.class);
                    }
                });
            }
        };
        mListview.setAdapter(mTranAdapter);
    }

    /***
     * 下拉刷新
     */
    private RefreshLayout.OnRefreshListener onRefreshListener = new RefreshLayout.OnRefreshListener() {
        @Override
        public void onPullDownToRefresh() {
            // The pull spinner is stopped at once; mTipLayout's loading overlay shows progress
            // instead.
            refreshLayout.setRefreshing(false);
            mTranAdapter.clear();
            // Going back to page 1 also makes the success callback clear the list before it adds
            // results.
            page = 1;
            getTrancData();
        }

        @Override
        public void onPullUpToRefresh() {
            refreshLayout.setRefreshing(false);
            // Advances before requesting. Example: after the first load, a pull-up asks for page
            // 2, i.e. records 11–20 at 10 per page.
            page++;
            getTrancData();
        }
    };

    /***
     * 获取交易数据
     */
    public void getTrancData() {
        mTipLayout.showLoadingTransparent();
        // Refreshes the inherited token field from Http.token before each request.
        token = Http.token;
        Http.http.createApi(MineApi.class)
                .getMoneyRec(token, String.valueOf(page), id, String.valueOf(number))
                .compose(bindToLifecycle())
                .compose(applySchedulers())
                .subscribe(newSubscriber(new CallBack() {
                    @Override
                    public void success(String data) {
                        mTipLayout.showContent();
                        // For page 1 the existing rows are cleared, so a reload replaces the list;
                        // for later pages the results are appended.
                        if (page == 1) {
                            mTranAdapter.getData().clear();
                            mTranAdapter.notifyDataSetChanged();
                        }
                        if (!CheckUtil.isNull(data)) {
                            TranslateBean translateBean = JsonUtil.fromJson(data.toString(), TranslateBean.class);
                            // A null body or missing record list leaves the adapter unchanged.
                            if (!CheckUtil.isNull(translateBean) && !CheckUtil.isNull(translateBean.getRecord())) {
                                mTranAdapter.addAll(translateBean.getRecord());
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
