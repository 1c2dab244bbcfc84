/*
 * Shows a list screen of ten WalletTranEnity rows built locally, inside a pull-to-refresh wrapper.
 * It uses the same activity layout as MineComplaintAty. initActivity sets the title, fills
 * mTransData through initData, and then builds the adapter over that list. Each row shows only the
 * item's wall name. The refresh gestures stop the spinner and show a toast without loading
 * anything.
 */
package com.brivenix.worker.activities.mine.refound;

import android.os.Bundle;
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

public class MineRoundManagerAty extends BaseActivity {
    @BindView(R.id.title_toolbar)
    RelativeLayout mToolBar;
    @BindView(R.id.refresh_layout)
    RefreshLayout refreshLayout;
    @BindView(R.id.list)
    ListView mListview;
    @BindView(R.id.tipLayout)
    TipLayout mTipLayout;
    /**
     * Filled once by initData; nothing else in this class adds to it or removes from it.
     */
    List<WalletTranEnity> mTransData = new ArrayList<>();
    private QuickAdapter<WalletTranEnity> mTranAdapter = null;

    @Override
    public int getLayoutId() {
        return R.layout.ms_activity_mine_transaction_list;
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        // The adapter and refresh listener are attached in initView.
        setTooler(mToolBar, "退款管理");
        // initData comes first, so the list already holds its ten rows when initView hands it to
        // the adapter.
        initData();
        initView();
    }

    private void initView() {
        refreshLayout.setOnRefreshListener(onRefreshListener);
        // The row layout binds one text view, filled from getWallName. Money and id are set on
        // each item but never shown.
        mTranAdapter = new QuickAdapter<WalletTranEnity>(activity, R.layout.ms_item_mine_found_manager, mTransData) {
            @Override
            protected void convert(BaseAdapterHelper helper, WalletTranEnity item) {
                helper.setText(R.id.item_mine_found_manager_tv, item.getWallName());
            }
        };
        mListview.setAdapter(mTranAdapter);
    }

    /**
     * Both callbacks end the refresh animation immediately and show a toast. No request is made
     * and the list is unchanged.
     */
    private RefreshLayout.OnRefreshListener onRefreshListener = new RefreshLayout.OnRefreshListener() {
        @Override
        public void onPullDownToRefresh() {
            refreshLayout.setRefreshing(false);
            ToastUtil.showShortToast(activity, "刷新操作");
        }

        @Override
        public void onPullUpToRefresh() {
            refreshLayout.setRefreshing(false);
            ToastUtil.showShortToast(activity, "加载更多数据");
        }
    };

    private void initData() {
        // Creates ten items with ids "0" to "9", the money text "+ 120", and a name ending in the
        // loop index. For example, i = 7 gives id "7".
        for (int i = 0; i < 10; i++) {
            WalletTranEnity enity = new WalletTranEnity();
            enity.setId(i + "");
            enity.setMoney("+ 120");
            enity.setWallName("送货到家" + i);
            mTransData.add(enity);
        }
    }
}
