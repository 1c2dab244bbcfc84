/*
 * Shows the wallet summary and routes taps to the wallet sub-screens. Each time the screen
 * resumes, it requests the wallet data with the current token and shows a loading overlay until
 * the call ends. It then copies whichever returned fields are non-null into the four summary
 * labels. The withdrawal entry passes on the balance label's current text, so it carries whatever
 * the last successful load displayed.
 */
package com.brivenix.worker.activities.mine.wallet;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivenix.worker.R;
import com.brivenix.worker.activities.mine.shop.ShopOrderWebAty;
import com.brivenix.worker.activities.mine.wallet.bank.AddBankListAty;
import com.brivenix.worker.activities.mine.wallet.pwd.MinePayPwdAty;
import com.brivenix.worker.activities.mine.wallet.pwd.ResetPayPwdAty;
import com.brivenix.worker.api.MineApi;
import com.brivenix.worker.base.AppApplication;
import com.brivenix.worker.base.BaseActivity;
import com.brivenix.worker.bean.WalletBean;
import com.brivenix.worker.contance.AppHawkey;
import com.dream.life.library.http.CallBack;
import com.dream.life.library.http.Http;
import com.dream.life.library.http.JsonUtil;
import com.dream.life.library.utils.CheckUtil;
import com.dream.life.library.utils.ToastUtil;
import com.dream.life.library.widget.TipLayout;

/**
 * 个人中心-钱包界面
 *
 */
public class MineWalletAty extends BaseActivity {

    @BindView(R.id.title_toolbar)
    RelativeLayout mToorBar;

    @BindView(R.id.mine_wallet_total_requirement_tv)
    TextView mMarginTv;
    @BindView(R.id.mine_wallet_total_tv)
    TextView mTotalTv;
    @BindView(R.id.mine_wallet_balance_tv)
    TextView mBalanceTv;
    @BindView(R.id.tv_bao)
    TextView tv_bao;
    @BindView(R.id.tipLayout)
    TipLayout mTipLayout;


    @Override
    public int getLayoutId() {
        return R.layout.ms_activity_mine_wallet;
    }


    @Override
    public void initActivity(Bundle savedInstanceState) {
        setTooler(mToorBar, "我的钱包");
    }


    /**
     * Refreshing here rather than in initActivity reloads the figures whenever the user comes
     * back, for example after the top-up screen finishes.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getWalletData();
    }

    /**
     * 点击事件所有控件id都写这个如果传参使用if过滤
     *
     * @param view
     */
    @OnClick({R.id.mine_wallet_top_layout, R.id.mine_wallet_withdrawal_layout, R.id.mine_wallet_my_bank_layout, R.id.mine_wallet_my_bill_layout, R.id.rl_my_bill, R.id.mine_wallet_translate_layout, R.id.mine_wallet_withdrawal_record_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mine_wallet_top_layout://充值
                startActivity(null, TopUpWalletAty.class);
                break;
            case R.id.mine_wallet_withdrawal_layout://提现
                Bundle bundle = new Bundle();
                // The balance comes from the label text, not from a response object, and is passed
                // under the key "blance"; if no load has succeeded yet, this is the layout's
                // initial text.
                bundle.putString("blance", mBalanceTv.getText().toString());
                startActivity(bundle, WalletDrawalAty.class);
                break;
            case R.id.mine_wallet_my_bank_layout://我的银行卡
                startActivity(null, AddBankListAty.class);
                break;
            case R.id.mine_wallet_my_bill_layout://支付密码
                // This entry depends on the logged-in user held by the application object; with no
                // user, a toast asks for a fresh login instead of opening a screen.
                AppApplication appApplication = (AppApplication) getApplication();
                if (appApplication.getUserBean() != null) {
                    // A flag of 0 opens the screen that sets a first pay password; any other value
                    // opens the reset screen.
                    if (appApplication.getUserBean().getIs_set_play_password() == 0) {
                        // 否
                        startActivity(null, MinePayPwdAty.class);
                    } else {
                        startActivity(null, ResetPayPwdAty.class);
                    }
                } else {
                    ToastUtil.showShortToast(appApplication, "登录失效，请重新登录");
                }
                break;
            case R.id.rl_my_bill://打开链接
                // The access token is appended as the accessToken query parameter, so the page URL
                // is the base URL followed by "?accessToken=" and the token.
                ShopOrderWebAty.open(activity, "我的账单", AppHawkey.MINE_MONEY_INDEX_URL + "?accessToken=" + Http.token);
                break;
            case R.id.mine_wallet_translate_layout://交易明细
                startActivity(null, WalletTransactionAty.class);
                break;
            case R.id.mine_wallet_withdrawal_record_layout://提现记录
                startActivity(null, WithDrawalRecordAty.class);
                break;
        }
    }

    /**
     * 获取钱包数据
     */
    private void getWalletData() {
        // The overlay is dismissed in both the success and the failure callback, so it does not
        // stay up once the request completes.
        mTipLayout.showLoadingTransparent();
        token = Http.token;
        // bindToLifecycle ends the subscription with the screen's lifecycle, so callbacks are not
        // delivered to the views of a destroyed screen.
        Http.http.createApi(MineApi.class).getMineMoney(token)
                .compose(bindToLifecycle())
                .compose(applySchedulers())
                .subscribe(newSubscriber(new CallBack() {
                    @Override
                    public void success(String respone) {
                        mTipLayout.showContent();
                        // An empty response, or a null parse result, leaves the labels showing
                        // their previous values.
                        if (!CheckUtil.isNull(respone)) {
                            WalletBean walletBean = JsonUtil.fromJson(respone.toString(), WalletBean.class);
                            if (!CheckUtil.isNull(walletBean)) {
                                onsetWalletData(walletBean);
                            }
                        }
                    }

                    @Override
                    public void fail(Object errorMessage) {
                        mTipLayout.showContent();
                        if (!CheckUtil.isNull(errorMessage)) {
                            activity.showMessage(errorMessage);
                        }
                    }
                }));
    }

    /**
     * 填充数据
     *
     * @param response
     */
    private void onsetWalletData(WalletBean response) {
        // Each label is updated only when its field is non-null, so a missing field keeps the old
        // text rather than blanking it.
        if (!CheckUtil.isNull(response.getTotalblance())) {
            mMarginTv.setText(response.getTotalblance());
        }
        if (!CheckUtil.isNull(response.getIncomeall())) {
            mTotalTv.setText(response.getIncomeall());
        }
        if (!CheckUtil.isNull(response.getBlance())) {
            mBalanceTv.setText(response.getBlance());
        }
        if (!CheckUtil.isNull(response.getBao())) {
            // The deposit amount is wrapped in a parenthesised note; for example, a value of "50"
            // shows as "（含保证金50元）".
            tv_bao.setText("（含保证金" + response.getBao() + "元）");
        }

    }


}
