/*
 * Lets the user top up the wallet by entering an amount and choosing WeChat Pay or Alipay.
 * Confirming validates the amount, asks the server for payment parameters for the chosen channel,
 * then hands them to the matching payment SDK. WeChat results come back through wechatPayCallback,
 * which forwards them to payCallback. Alipay results come back from a worker thread as a message
 * to mHandler. On success, either path shows a toast and posts a delayed message that closes the
 * screen, returning to the wallet, which reloads on resume.
 */
package com.brivenix.worker.activities.mine.wallet;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivenix.worker.R;
import com.brivenix.worker.api.MasterApi;
import com.brivenix.worker.base.BaseActivity;
import com.brivenix.worker.bean.PayResult;
import com.brivenix.worker.bean.WechatBean;
import com.brivenix.worker.pay.PayCallback;
import com.brivenix.worker.pay.PayUtils;
import com.brivenix.worker.pay.wechat.WechatPayCallback;
import com.brivenix.worker.utlis.CashierInputFilter;
import com.alipay.sdk.app.PayTask;
import com.dream.life.library.http.CallBack;
import com.dream.life.library.http.Http;
import com.dream.life.library.http.JsonUtil;
import com.dream.life.library.utils.CheckUtil;
import com.dream.life.library.utils.ToastUtil;
import com.dream.life.library.widget.TipLayout;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我得钱包-充值界面
 */
public class TopUpWalletAty extends BaseActivity {

    @BindView(R.id.title_toolbar)
    RelativeLayout mToolBar;

    @BindView(R.id.et_money)
    EditText et_money;
    @BindView(R.id.cb_weichat_play_layout)
    CheckBox cbWeichatPlayLayout;//微信支付cb
    @BindView(R.id.cb_zhifubao_play_layout)
    CheckBox cbZhifubaoPlayLayout;//支付宝支付cb

    @BindView(R.id.tipLayout)
    TipLayout mTipLayout;

    /**
     * 微信回调
     */
    private WechatPayCallback wechatPayCallback =new WechatPayCallback();
    /**
     * 支付回调
     */
    private PayCallback payCallback=new PayCallback() {
        @Override
        public void onPayCallback(PayType payType, int code, Object info) {
            if (code != 1){
                showMessage("支付失败");
            }else {
                if (payType == PayType.Alipay){
                }else if (payType == PayType.Wechat){
                    ToastUtil.showShortToast(activity, "支付成功");
                    mHandler.sendEmptyMessageDelayed(2, 1000);
                }
            }
        }
    };


    @Override
    protected void onStart() {
        super.onStart();
        // Registered here and unregistered in onDestroy, so wechatPayCallback stays attached to
        // this screen for the whole time a WeChat payment can be started from it.
        WechatPayCallback.register(this,wechatPayCallback);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        WechatPayCallback.unregister(this,wechatPayCallback);
    }


    @Override
    public int getLayoutId() {
        return R.layout.ms_activity_mine_wallet_top_up_page;
    }


    @Override
    public void initActivity(Bundle savedInstanceState) {
        // 初始化 Toolbar
        setTooler(mToolBar, "充值");
        InputFilter[] inputFilter = {new CashierInputFilter()};//小数点只两位输入
        et_money.setFilters(inputFilter);
        // This link must exist before any payment starts, since payCallback is what turns a WeChat
        // result into a toast and the delayed close.
        wechatPayCallback.setPayCallback(payCallback);
    }



    @OnClick({R.id.rl_weichat_play_layout, R.id.cb_weichat_play_layout, R.id.rl_zhifubao_play_layout, R.id.cb_zhifubao_play_layout, R.id.home_immediate_bg_ui})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.home_immediate_bg_ui://确定支付
                String trim = et_money.getText().toString().trim();
                // Empty input and any zero amount ("0", "0.", "0.0", "0.00") are rejected at this
                // point.
                if (CheckUtil.isNull(trim) || Double.valueOf(trim) == 0) {
                    ToastUtil.showShortToast(activity, "金额不能为空或为0");
                    return;
                }
                // Only the checked channel is used; if neither box is checked, the click passes
                // validation but starts no payment.
                if (cbZhifubaoPlayLayout.isChecked()){
                    if(TextUtils.isEmpty(et_money.getText())){
                        ToastUtil.showShortToast(activity,"金額不能为空");
                        return;
                    }
                    hideKeyboard();
                    aPlay(et_money.getText().toString());
                }else if (cbWeichatPlayLayout.isChecked()){
                    hideKeyboard();
                    wechat(et_money.getText().toString());
                }
                break;
            // Tapping a row toggles its box by hand, and checking one box clears the other, so at
            // most one channel is selected, though both may end up cleared.
            case R.id.rl_weichat_play_layout:
                if (cbWeichatPlayLayout.isChecked()) {
                    cbWeichatPlayLayout.setChecked(false);
                } else {
                    cbWeichatPlayLayout.setChecked(true);
                    cbZhifubaoPlayLayout.setChecked(false);
                }
                break;
            // A CheckBox has already flipped its own state when the click arrives, so isChecked
            // reads the new state: a fresh check clears the other box, and an uncheck leaves both
            // unchecked.
            case R.id.cb_weichat_play_layout:
                if (cbWeichatPlayLayout.isChecked()) {
                    cbWeichatPlayLayout.setChecked(true);
                    cbZhifubaoPlayLayout.setChecked(false);
                } else {
                    cbWeichatPlayLayout.setChecked(false);
                }
                break;
            case R.id.rl_zhifubao_play_layout:
                if (cbZhifubaoPlayLayout.isChecked()) {
                    cbZhifubaoPlayLayout.setChecked(false);
                } else {
                    cbZhifubaoPlayLayout.setChecked(true);
                    cbWeichatPlayLayout.setChecked(false);
                }
                break;
            case R.id.cb_zhifubao_play_layout:
                if (cbZhifubaoPlayLayout.isChecked()) {
                    cbZhifubaoPlayLayout.setChecked(true);
                    cbWeichatPlayLayout.setChecked(false);
                } else {
                    cbZhifubaoPlayLayout.setChecked(false);
                }
                break;
        }
    }



    private void wechat(String money) {
        // The overlay stays up until the order request returns; on success it is dismissed before
        // the SDK is called.
        mTipLayout.showLoadingTransparent();
        Http.http.createApi(MasterApi.class).getWxpay(Http.token,money)
                .compose(bindToLifecycle())
                .compose(applySchedulers())
                .subscribe(newSubscriber(new CallBack() {
                    @Override
                    public void success(String respone) {
                        mTipLayout.showContent();
                        try {
                            JSONObject jsonObject = new JSONObject(respone);
                            // The server reply must hold a "datas" object with the WeChat order
                            // fields, and six of them go to PayUtils.wechatPay, with the outcome
                            // arriving later through wechatPayCallback; without "datas" nothing
                            // happens and no message is shown.
                            if (jsonObject.has("datas")) {
                                WechatBean data = JsonUtil.fromJson(jsonObject.optJSONObject("datas").toString(), WechatBean.class);
                                PayUtils.wechatPay(activity,data.getAppid(),data.getPrepay_id(),data.getMch_id(),data.getNoncestr(),data.getTime(),data.getSign());
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void fail(Object errorMessage) {
                        if (!CheckUtil.isNull(errorMessage)) {
                            activity.showMessage(errorMessage);
                        }
                        mTipLayout.showContent();
                    }
                }));
    }


    private void aPlay(String money) {
        mTipLayout.showLoadingTransparent();
        // For Alipay, the server returns the whole order string under "datas", and it is passed
        // unchanged to apaly.
        Http.http.createApi(MasterApi.class).payencryption(Http.token,money)
                .compose(bindToLifecycle())
                .compose(applySchedulers())
                .subscribe(newSubscriber(new CallBack() {
                    @Override
                    public void success(String respone) {
                        mTipLayout.showContent();
                        try {
                            JSONObject jsonObject = new JSONObject(respone);
                            if(jsonObject.has("datas")){
                                String data=jsonObject.getString("datas");
                                apaly(data);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void fail(Object errorMessage) {
                        if (!CheckUtil.isNull(errorMessage)) {
                            activity.showMessage(errorMessage);
                        }
                        mTipLayout.showContent();
                    }
                }));
    }

    /**
     * PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new thread; passing true
     * asks the SDK to show its own loading indicator.
     */
    private void apaly(final String data) {
        //调佣支付宝
        final Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(TopUpWalletAty.this);
                Map<String, String> result = alipay.payV2(data, true);
                Log.i("msp", result.toString());
                // The result map is posted to mHandler as message 1 so that the toasts are shown
                // from the main thread rather than the worker thread.
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(activity, "支付成功", Toast.LENGTH_SHORT).show();
                        // Closing is delayed by 1000 ms through message 2, during which the
                        // success toast is on screen.
                        mHandler.sendEmptyMessageDelayed(2, 1000);//支付成功后，跳转页面
                    } else {
                        // 判断resultStatus 为非"9000"则代表可能支付失败
                        Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 2://支付成功后，跳转页面
                    // The overlay is hidden before finishing, and finishing returns to the wallet
                    // screen, whose onResume reloads the balance.
                    mTipLayout.showContent();
                    finish();//返回钱包页
                    break;
            }
        }
    };

}
