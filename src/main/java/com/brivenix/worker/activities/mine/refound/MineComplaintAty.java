/*
 * Shows a list screen of ten WalletTranEnity rows built locally, inside a pull-to-refresh wrapper,
 * plus a toolbar button that places a phone call. initActivity fills mTransData first, then
 * initView wraps that list in a QuickAdapter and attaches it to the ListView. No network request
 * is made. Both refresh gestures only stop the spinner and show a toast, so the rows never change
 * after setup.
 */
package com.brivenix.worker.activities.mine.refound;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.brivenix.worker.R;
import com.brivenix.worker.base.BaseActivity;
import com.brivenix.worker.bean.WalletTranEnity;
import com.brivenix.worker.utlis.CallPhone;
import com.dream.life.library.adapter.BaseAdapterHelper;
import com.dream.life.library.adapter.QuickAdapter;
import com.dream.life.library.utils.ToastUtil;
import com.dream.life.library.widget.TipLayout;
import com.dream.life.library.widget.refreshlayout.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class MineComplaintAty extends BaseActivity {
    @BindView(R.id.title_toolbar)
    RelativeLayout mToolBar;
    @BindView(R.id.right_btn)
    TextView mRightBtn;
    @BindView(R.id.refresh_layout)
    RefreshLayout refreshLayout;
    @BindView(R.id.list)
    ListView mListview;
    @BindView(R.id.tipLayout)
    TipLayout mTipLayout;
    /**
     * initData fills this list before initView passes it to the adapter.
     */
    List<WalletTranEnity> mTransData = new ArrayList<>();
    private QuickAdapter<WalletTranEnity> mTranAdapter = null;

    @Override
    public int getLayoutId() {
        return R.layout.ms_activity_mine_transaction_list;
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        setTooler(mToolBar, "投诉仲裁");
        // initData runs before initView, so the adapter is built over a list that already holds
        // its ten rows.
        initData();
        initView();
        // The right button comes from the shared transaction-list layout and is made visible here.
        // Clicking it passes the fixed number string to CallPhone.call, with this activity as
        // context.
        mRightBtn.setVisibility(View.VISIBLE);
        mRightBtn.setText("客服");
        mRightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CallPhone.call(activity, "000-00000000");
            }
        });
    }

    private void initView() {
        refreshLayout.setOnRefreshListener(onRefreshListener);
        // Each time a row is bound, convert writes the item's wall name into the title view and
        // styles the second text view. It sets the underline flag, anti-aliasing and the #0066AD
        // colour on that view's Paint.
        mTranAdapter = new QuickAdapter<WalletTranEnity>(activity, R.layout.ms_item_mine_complaint_arbitraty, mTransData) {
            @Override
            protected void convert(BaseAdapterHelper helper, WalletTranEnity item) {
                helper.setText(R.id.item_mine_found_manager_tv, item.getWallName());
                TextView mComplaintTv = helper.getView(R.id.item_mine_complaint_tv);
                mComplaintTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
                mComplaintTv.getPaint().setAntiAlias(true);//抗锯齿
                mComplaintTv.getPaint().setColor(Color.parseColor("#0066AD"));
            }
        };
        mListview.setAdapter(mTranAdapter);
    }

    /**
     * Neither callback reloads data. Each one ends the refresh animation and shows a toast, so the
     * list keeps the ten rows that initData built.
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
        // Builds ten rows with ids "0" to "9". Every row gets the money text "+ 120" and a name
        // ending in its index. For example, i = 3 gives id "3" and a name ending in "3".
        for (int i = 0; i < 10; i++) {
            WalletTranEnity enity = new WalletTranEnity();
            enity.setId(i + "");
            enity.setMoney("+ 120");
            enity.setWallName("送货到家" + i);
            mTransData.add(enity);
        }
    }
}
