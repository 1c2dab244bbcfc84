/*
 * Loads one revenue summary when the screen is created and shows three of its values. Tapping the
 * revenue row opens WalletListRevenueAty. getRevenueData shows a transparent loading overlay,
 * calls MineApi.getRevenu with the current token, and on success parses the JSON body into a
 * RevenceBean that onSetData copies into the views. Both callbacks hide the overlay. The request
 * is tied to this activity's lifecycle through bindToLifecycle.
 */
package com.brivenix.worker.activities.mine.revenue;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.brivenix.worker.R;
import com.brivenix.worker.api.MineApi;
import com.brivenix.worker.base.BaseActivity;
import com.brivenix.worker.bean.RevenceBean;
import com.dream.life.library.http.CallBack;
import com.dream.life.library.http.Http;
import com.dream.life.library.http.JsonUtil;
import com.dream.life.library.utils.CheckUtil;
import com.dream.life.library.widget.TipLayout;

public class MineRevenueAty extends BaseActivity {
    @BindView(R.id.title_toolbar)
    RelativeLayout mToolBar;
    @BindView(R.id.tipLayout)
    TipLayout mTipLayout;
    @BindView(R.id.mine_my_revenue_count_tv)
    TextView mCountTv;
    @BindView(R.id.mine_my_revenue_volume_tv)
    TextView mVolumeTv;
    @BindView(R.id.mine_my_revenue_withdrawal_tv)
    TextView mWithraalTv;
    @BindView(R.id.mine_wallet_revenue_layout)
    RelativeLayout mRevenueLayout;

    @Override
    public int getLayoutId() {
        return R.layout.ms_activity_mine_my_revenue;
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        setTooler(mToolBar, "我的营收");
        // The request starts before the click listener is set, and it runs only once for each
        // activity instance.
        getRevenueData();
        mRevenueLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(null, WalletListRevenueAty.class);
            }
        });
    }

    private void getRevenueData() {
        mTipLayout.showLoadingTransparent();
        // Copies the shared Http.token into the inherited token field right before the call, so
        // the request carries whatever token is current at that moment.
        token = Http.token;
        Http.http.createApi(MineApi.class)
                .getRevenu(token)
                .compose(bindToLifecycle())
                .compose(applySchedulers())
                .subscribe(newSubscriber(new CallBack() {
                    @Override
                    public void success(String respone) {
                        // The overlay is hidden before parsing, so the content shows even when the
                        // body is empty or fails to parse.
                        mTipLayout.showContent();
                        // A null or empty body, or a null parse result, skips onSetData, and the
                        // three text views keep their layout text.
                        if (!CheckUtil.isNull(respone)) {
                            RevenceBean revenceBean = JsonUtil.fromJson(respone.toString(), RevenceBean.class);
                            if (!CheckUtil.isNull(revenceBean)) {
                                onSetData(revenceBean);
                            }
                        }
                    }

                    @Override
                    public void fail(Object errorMessage) {
                        mTipLayout.showContent();
                        // A null error message hides the overlay but shows nothing to the user.
                        if (!CheckUtil.isNull(errorMessage)) {
                            activity.showMessage(errorMessage);
                        }
                    }
                }));
    }

    /**
     * Balance goes to the withdrawal view, number to the volume view, and bonus to the count view.
     * Each value is written only when CheckUtil says it is not null, so a missing value leaves
     * that view's previous text.
     */
    private void onSetData(RevenceBean response) {
        if (!CheckUtil.isNull(response.getBlance())) {
            mWithraalTv.setText(response.getBlance());
        }
        if (!CheckUtil.isNull(response.getNumber())) {
            mVolumeTv.setText(response.getNumber());
        }
        if (!CheckUtil.isNull(response.getBonus())) {
            mCountTv.setText(response.getBonus());
        }
    }
}
