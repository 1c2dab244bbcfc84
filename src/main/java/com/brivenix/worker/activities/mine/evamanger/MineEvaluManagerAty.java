/*
 * Lists evaluations in a pull-to-refresh list. initData fills mTransData with ten sample
 * WalletTranEnity entries, then initView attaches the refresh listener and an adapter over that
 * same list. Each row shows the entry's wallet name and opens CommentDetalisAty when its layout is
 * tapped. Pulling down or up only stops the refresh indicator and shows a toast, and nothing is
 * reloaded.
 */
package com.brivenix.worker.activities.mine.evamanger;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.brivenix.worker.R;
import com.brivenix.worker.base.BaseActivity;
import com.brivenix.worker.bean.WalletTranEnity;
import com.dream.life.library.adapter.BaseAdapterHelper;
import com.dream.life.library.adapter.QuickAdapter;
import com.dream.life.library.utils.ToastUtil;
import com.dream.life.library.widget.TipLayout;
import com.dream.life.library.widget.refreshlayout.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 评价管理
 */

public class MineEvaluManagerAty extends BaseActivity {
    @BindView(R.id.title_toolbar)
    RelativeLayout mToolBar;
    @BindView(R.id.tipLayout)
    TipLayout  mTipLayout;
    @BindView(R.id.refresh_layout)
    RefreshLayout refreshLayout;
    @BindView(R.id.list)
    ListView mListview;
    List<WalletTranEnity> mTransData =new ArrayList<>();
    private QuickAdapter<WalletTranEnity> mTranAdapter=null;

    @Override
    public int getLayoutId() {
        return R.layout.ms_activity_mine_transaction_list;
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        setTooler(mToolBar,"评价管理");
        // initData runs before initView, so the adapter is created over a list that already holds
        // the ten entries.
        initData();
        initView();
    }

    private void initView() {
        refreshLayout.setOnRefreshListener(onRefreshListener);

        mTranAdapter=new QuickAdapter<WalletTranEnity>(activity, R.layout.ms_item_mine_evalu_manager,mTransData) {
            @Override
            protected void convert(BaseAdapterHelper helper, WalletTranEnity item) {
              helper.setText(R.id.item_mine_evalu_name,item.getWallName());
                helper.getView(R.id.item_mine_evalu_layout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Every row opens the same detail screen; nothing from item is passed to
                        // it.
                        startActivity(null, CommentDetalisAty.class);
                    }
                });
            }
        };
        mListview.setAdapter(mTranAdapter);
    }
    private void initData() {
        // k runs from 0 to 9, giving ids "0" to "9" and names "时****0" to "时****9". Every entry
        // gets money "+ 120", which the row layout never shows.
        for (int k=0;k<10;k++){
            WalletTranEnity enity = new WalletTranEnity();
            enity.setId(String.valueOf(k));
            enity.setMoney("+ 120");
            enity.setWallName("时****"+k);
            mTransData.add(enity);
        }
    }
    /**
     *刷新加载控件方法
     */
    private RefreshLayout.OnRefreshListener onRefreshListener=new RefreshLayout.OnRefreshListener() {
        @Override
        public void onPullDownToRefresh() {
            // setRefreshing(false) is called straight away because no load follows that would end
            // the refresh later.
            refreshLayout.setRefreshing(false);
            ToastUtil.showShortToast(activity,"刷新操作");
        }

        @Override
        public void onPullUpToRefresh() {
            refreshLayout.setRefreshing(false);
            ToastUtil.showShortToast(activity, "加载更多数据");
        }
    };
}
