/*
 * Shows revenue records in a paged list, ten per page, loaded from MineApi.getRevenueInfo.
 * initActivity reads the user id from AppApplication, builds the adapter, and then requests page
 * 1. Pulling down resets page to 1 and reloads. Pulling up advances page and requests the next
 * one. The refresh listener and the request callback share page, number and the adapter's data.
 * When page is 1, the callback drops old rows before appending.
 */
package com.brivenix.worker.activities.mine.revenue;

import android.os.Bundle;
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

public class WalletListRevenueAty extends BaseActivity {
    @BindView(R.id.title_toolbar)
    RelativeLayout mToolBar;
    @BindView(R.id.refresh_layout)
    RefreshLayout refreshLayout;
    @BindView(R.id.list)
    ListView mListview;
    @BindView(R.id.tipLayout)
    TipLayout mTipLayout;
    List<TranslateBean.RecordBean> mTransData = new ArrayList<>();
    private QuickAdapter<TranslateBean.RecordBean> mTranAdapter = null;
    /**
     * Stays null when AppApplication holds no user bean, and in that case null is sent as the id
     * argument.
     */
    private String id;
    /**
     * Page index starting at 1, sent as a string. Pull-down resets it to 1, and each pull-up adds
     * one before the request.
     */
    private int page = 1;
    /**
     * Page size sent with every request, as the string "10".
     */
    private int number = 10;

    @Override
    public int getLayoutId() {
        return R.layout.ms_activity_mine_transaction_list;
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        setTooler(mToolBar, "营收明细");
        AppApplication appApplication = (AppApplication) getApplication();
        if(appApplication.getUserBean() != null){
            // Converts the numeric id to a string by appending an empty string. For example, 42
            // becomes "42".
            id = appApplication.getUserBean().getId()+"";
        }
        // initView must run before getRevenueInfo, because the success callback reads
        // mTranAdapter, which is null until initView creates it.
        initView();
        getRevenueInfo();
    }

    private void initView() {
        refreshLayout.setOnRefreshListener(onRefreshListener);
        mTranAdapter = new QuickAdapter<TranslateBean.RecordBean>(activity, R.layout.ms_item_wallet_transaction, mTransData) {
            @Override
            protected void convert(BaseAdapterHelper helper, TranslateBean.RecordBean item) {
                helper.setText(R.id.item_wallet_transcat_date_tv, item.getCreated_at());
                helper.setText(R.id.item_wallet_transcation_money_tv, item.getMoney() );
            }
        };
        mListview.setAdapter(mTranAdapter);
    }

    private RefreshLayout.OnRefreshListener onRefreshListener = new RefreshLayout.OnRefreshListener() {
        @Override
        public void onPullDownToRefresh() {
            refreshLayout.setRefreshing(false);
            //刷新数据
            mTranAdapter.clear();
            page = 1;
            getRevenueInfo();
        }

        @Override
        public void onPullUpToRefresh() {
            refreshLayout.setRefreshing(false);
            // For example, after two pull-ups page goes from 1 to 2 to 3, and the request asks for
            // page "3" with number "10".
            page++;
            getRevenueInfo();
        }
    };

    private void getRevenueInfo(){
        // Each request shows the transparent overlay, including refreshes, and both callbacks hide
        // it again.
        mTipLayout.showLoadingTransparent();
        token = Http.token;
        Http.http.createApi(MineApi.class)
                .getRevenueInfo( id ,token,String.valueOf(page),String.valueOf(number))
                .compose(bindToLifecycle())
                .compose(applySchedulers())
                .subscribe(newSubscriber(new CallBack() {
                    @Override
                    public void success(String respone) {
                        mTipLayout.showContent();
                        // Only the first page clears the adapter's data list before adding new
                        // records. Later pages are appended after the rows already shown.
                        if(page == 1){
                            mTranAdapter.getmDatas().clear();
                            mTranAdapter.notifyDataSetChanged();
                        }
                        if (!CheckUtil.isNull(respone)) {
                            TranslateBean translateBean = JsonUtil.fromJson(respone.toString(), TranslateBean.class);
                            if (!CheckUtil.isNull(translateBean)) {
                                // Records are added only when the list is non-null and not empty.
                                // An empty page leaves the current rows, although the adapter is
                                // still notified.
                                if(translateBean.getRecord() != null && !translateBean.getRecord().isEmpty()){
                                    mTranAdapter.getmDatas().addAll(translateBean.getRecord());
                                }
                                mTranAdapter.notifyDataSetChanged();
                            }
                        }
                    }

                    @Override
                    public void fail(Object errorMessage) {
                        // The overlay is hidden and the message, if any, is shown; page keeps the
                        // value set before the request.
                        mTipLayout.showContent();
                        if (!CheckUtil.isNull(errorMessage)) {
                            activity.showMessage(errorMessage);
                        }
                    }
                }));
    }
}
