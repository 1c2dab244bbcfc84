/*
 * Shows one hundred locally generated entries in a pull-to-refresh list, bound through a
 * QuickAdapter that writes each entry's name into one text view. initFragment fills mData before
 * creating the adapter, so the list is fully populated on first display. Pulling down or up only
 * stops the refresh indicator and shows a short toast; no data is reloaded or appended.
 */
package com.brivenix.worker.activities.home.invitation.invated;

import android.os.Bundle;
import android.widget.ListView;

import butterknife.BindView;

import com.brivenix.worker.R;
import com.brivenix.worker.base.BaseFragment;
import com.brivenix.worker.bean.CeMainEnity;
import com.dream.life.library.adapter.BaseAdapterHelper;
import com.dream.life.library.adapter.QuickAdapter;
import com.dream.life.library.utils.ToastUtil;
import com.dream.life.library.widget.TipLayout;
import com.dream.life.library.widget.refreshlayout.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 邀请成功
 */
public class SuccessInvatedFg extends BaseFragment {
    @BindView(R.id.list)
    ListView mListview;
    @BindView(R.id.refresh_layout)
    RefreshLayout refreshLayout;
    @BindView(R.id.tipLayout)
    TipLayout mTipLayout;
    List<CeMainEnity> mData=new ArrayList<>();
    QuickAdapter<CeMainEnity> mAdapter = null;
    @Override
    public int getLayoutResId() {
        return R.layout.ms_fragment_success_layout;
    }

    @Override
    public void initFragment(Bundle state) {
        initData();
        refreshLayout.setOnRefreshListener(onRefreshListener);
        mAdapter=new QuickAdapter<CeMainEnity>(activity,R.layout.ms_item_home_success_invated,mData) {
            @Override
            protected void convert(BaseAdapterHelper helper, CeMainEnity item) {
                 helper.setText(R.id.item_success_invated_tv,item.getName());
            }
        };
        mListview.setAdapter(mAdapter);
    }

    /**
     * Built as a field initializer, so it already exists when initFragment registers it.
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
    /**
     * Appends entries named with a fixed prefix plus k, for k from 0 to 99; each call adds another
     * hundred, since mData is never cleared.
     */
    private void initData(){
        for(int k=0;k<100;k++){
            CeMainEnity mEnity=new CeMainEnity();
            mEnity.setName("小米"+k);
            mData.add(mEnity);
        }
    }
}
