/*
 * Takes an amount and pays it by one of three methods, chosen with check boxes that clear one
 * another. Tapping pay acts on the checked box. For the balance option, a bottom popup with a
 * custom keypad opens, and the finished password is MD5-hashed and sent to myPayvalidation. For
 * Alipay, paymargin fetches payment data for the typed amount, which PayTask runs on a background
 * thread; the result comes back through mHandler, which shows a toast. For WeChat, an IWXAPI is
 * created and registered.
 */
package com.brivenix.worker.activities.mine.margin;

import android.annotation.SuppressLint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivenix.worker.R;
import com.brivenix.worker.api.MasterApi;
import com.brivenix.worker.base.BaseActivity;
import com.brivenix.worker.bean.PayResult;
import com.brivenix.worker.utlis.AppMD5Util;
import com.brivenix.worker.utlis.CashierInputFilter;
import com.brivenix.worker.widget.PayPsdInputView;
import com.brivenix.worker.widget.PlayPassWordView;
import com.alipay.sdk.app.PayTask;
import com.dream.life.library.http.CallBack;
import com.dream.life.library.http.Http;
import com.dream.life.library.utils.CheckUtil;
import com.dream.life.library.widget.TipLayout;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MineSetyDepositAty extends BaseActivity {
    @BindView(R.id.title_toolbar)
    RelativeLayout mToolBar;
    @BindView(R.id.cb_zhifubao_play_layout)
    CheckBox cbZhifubaoPlayLayout;//支付宝支付
    @BindView(R.id.cb_weichat_play_layout)
    CheckBox cbWeichatPlayLayout;//微信支付
    @BindView(R.id.cb_yue_layout)
    CheckBox cbYuELayout;//余额保证金
    @BindView(R.id.et_money)
    EditText et_money;
    @BindView(R.id.tipLayout)
    TipLayout mTipLayout;

    /**
     * Replaced each time showPopopwindow runs; myPayvalidation's success callback dismisses
     * whichever instance is current.
     */
    private PopupWindow popupWindow;


    @Override
    public int getLayoutId() {
        return R.layout.ms_activity_mine_security_deposit;

    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        setTooler(mToolBar, "缴纳保证金");
        InputFilter[] inputFilter = {new CashierInputFilter()};
        // setFilters replaces any filters set in the layout, so CashierInputFilter alone decides
        // what the amount field accepts.
        et_money.setFilters(inputFilter);

    }

    /**
     * Both the rows (rl_*) and the check boxes themselves are wired, so tapping either one changes
     * the same choice.
     */
    @OnClick({R.id.home_immediate_bg_ui, R.id.rl_yue_layout, R.id.rl_zhifubao_play_layout, R.id.rl_weichat_play_layout,
            R.id.cb_weichat_play_layout, R.id.cb_zhifubao_play_layout, R.id.cb_yue_layout})
    void onClick(View v) {
        switch (v.getId()) {
            // Row tap: the box has not toggled itself, so its state is flipped here. Checking it
            // clears the other two, while unchecking leaves them alone. Example: WeChat off and
            // Alipay on, tap the WeChat row, and WeChat turns on while Alipay turns off.
            case R.id.rl_weichat_play_layout:
                if (cbWeichatPlayLayout.isChecked()) {
                    cbWeichatPlayLayout.setChecked(false);
                } else {
                    cbWeichatPlayLayout.setChecked(true);
                    cbZhifubaoPlayLayout.setChecked(false);
                    cbYuELayout.setChecked(false);

                }
                break;
            // Box tap: a CheckBox toggles itself before its click listener runs, so isChecked
            // already reads the new state. If it became checked the others are cleared; otherwise
            // nothing else changes.
            case R.id.cb_weichat_play_layout:
                if (cbWeichatPlayLayout.isChecked()) {
                    cbWeichatPlayLayout.setChecked(true);
                    cbZhifubaoPlayLayout.setChecked(false);
                    cbYuELayout.setChecked(false);
                } else {
                    cbWeichatPlayLayout.setChecked(false);

                }

                break;
            // Same row rule for Alipay: flip its state, and clear the other two only when it turns
            // on.
            case R.id.rl_zhifubao_play_layout:
                if (cbZhifubaoPlayLayout.isChecked()) {
                    cbZhifubaoPlayLayout.setChecked(false);
                } else {
                    cbZhifubaoPlayLayout.setChecked(true);
                    cbWeichatPlayLayout.setChecked(false);
                    cbYuELayout.setChecked(false);
                }
                break;
            case R.id.cb_zhifubao_play_layout:
                if (cbZhifubaoPlayLayout.isChecked()) {
                    cbZhifubaoPlayLayout.setChecked(true);
                    cbWeichatPlayLayout.setChecked(false);
                    cbYuELayout.setChecked(false);
                } else {
                    cbZhifubaoPlayLayout.setChecked(false);
                }
                break;
            // Same row rule for the balance option.
            case R.id.rl_yue_layout:
                if (cbYuELayout.isChecked()) {
                    cbYuELayout.setChecked(false);
                } else {
                    cbYuELayout.setChecked(true);
                    cbWeichatPlayLayout.setChecked(false);
                    cbZhifubaoPlayLayout.setChecked(false);

                }
                break;
            case R.id.cb_yue_layout:
                if (cbYuELayout.isChecked()) {
                    cbYuELayout.setChecked(true);
                    cbWeichatPlayLayout.setChecked(false);
                    cbZhifubaoPlayLayout.setChecked(false);
                } else {
                    cbYuELayout.setChecked(false);
                }
                break;

            case R.id.home_immediate_bg_ui: //立即支付
                // Branches are tried in the order balance, Alipay, WeChat; with no box checked the
                // tap does nothing.
                if (cbYuELayout.isChecked()) {//余额支付 弹出密码框
                    showPopopwindow();
                } else if (cbZhifubaoPlayLayout.isChecked()) {//支付宝
                    // An empty amount makes the Alipay branch do nothing, with no message shown.
                    if (!TextUtils.isEmpty(et_money.getText())) {
                        hideKeyboard();
                        aPlay(et_money.getText().toString());
                    }

                } else if (cbWeichatPlayLayout.isChecked()) {//微信
                    IWXAPI api = WXAPIFactory.createWXAPI(activity, null);
                    api.registerApp("YOUR_WECHAT_APP_ID");
                }
                break;


        }
    }

    /**
     * Shows a transparent loading overlay and requests payment data for the amount string exactly
     * as typed. Only when the response has a "datas" key is that value passed to apaly. A body
     * that is not JSON, or one without "datas", just clears the overlay.
     */
    private void aPlay(String money) {
        mTipLayout.showLoadingTransparent();
        Http.http.createApi(MasterApi.class)
                .paymargin(Http.token, money)
                .compose(bindToLifecycle())
                .compose(applySchedulers())
                .subscribe(newSubscriber(new CallBack() {
                    @Override
                    public void success(String respone) {
                        mTipLayout.showContent();
                        try {
                            JSONObject jsonObject = new JSONObject(respone);
                            if (jsonObject.has("datas")) {
                                String data = jsonObject.getString("datas");
                                apaly(data);

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void fail(Object errorMessage) {
                        // The overlay is cleared on both the success and the failure path, so it
                        // never stays up after the request ends.
                        if (!CheckUtil.isNull(errorMessage))
                            activity.showMessage(errorMessage);
                        mTipLayout.showContent();

                    }
                }));
    }

    private void apaly(final String data) {
        // PayTask.payV2 blocks until the Alipay flow returns, so it runs on a new thread. The
        // second argument asks the SDK to show its own loading indicator.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                Map<String, String> result = alipay.payV2(data, true);
                Log.i("msp", result.toString());
                // The result map goes back through mHandler with what = 1, because the toast must
                // be shown on the main thread.
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();


    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    // The payV2 map is wrapped in PayResult. Only a status exactly equal to "9000"
                    // shows the success toast; any other status, including null, shows the failure
                    // toast.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);

                    payResult.getResult();

                    String resultStatus = payResult.getResultStatus();
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(activity, "支付成功", Toast.LENGTH_SHORT).show();


                    } else {

                        Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }

                default:
                    break;
            }

        }
    };

    /**
     * Inflates a new focusable popup, full width and content height, on every call. The
     * PlayPassWordView keypad feeds PayPsdInputView through OnSetText: setText appends one
     * character and delete removes the last one.
     */
    private void showPopopwindow() {
        View view = LayoutInflater.from(activity).inflate(R.layout.verification_play_password_layout, null);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        final PlayPassWordView playPassWordView = view.findViewById(R.id.pp_wv);
        playPassWordView.setTvSpotVisible(false);
        final PayPsdInputView payPsdInputView = view.findViewById(R.id.password);
        playPassWordView.setOnSetText(new PlayPassWordView.OnSetText() {
            @Override
            public void setText(String text) {
                payPsdInputView.append(text);

            }

            @Override
            public void delete() {
                // Delete does nothing on an empty field, clears a single character with
                // setText(""), and cuts longer input by one; for example, "1234" becomes "123".
                if (!TextUtils.isEmpty(payPsdInputView.getPasswordString())) {
                    if (payPsdInputView.getPasswordString().length() == 1) {
                        payPsdInputView.setText("");
                    } else {
                        payPsdInputView.setText(payPsdInputView.getPasswordString().substring(0, payPsdInputView.getPasswordString().length() - 1));
                    }
                }

            }
        });
        payPsdInputView.setComparePassword(new PayPsdInputView.onPasswordListener() {
            @Override
            public void onDifference(String oldPsd, String newPsd) {


            }

            @Override
            public void onEqual(String psd) {

            }

            // Called once PayPsdInputView reports the entry complete. The plain password is hashed
            // with AppMD5Util, and the hash is what myPayvalidation sends.
            @Override
            public void inputFinished(String inputPsd) {
                AppMD5Util appMD5Util = new AppMD5Util("MD5");
                String pw = appMD5Util.encode(inputPsd);

                myPayvalidation(pw);

            }
        });
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false passes every touch on to the popup's normal handling.
                return false;
            }
        });

        // On older Android releases, a PopupWindow needs a non-null background before outside
        // touches and the back key can dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setAnimationStyle(R.style.PayPasswordPopup);
        // Anchored to view_parent at the bottom edge with no offset, using the PayPasswordPopup
        // animation.
        popupWindow.showAtLocation((View) findViewById(R.id.view_parent), Gravity.BOTTOM, 0, 0);
    }

    /**
     * On success the overlay is cleared and the popup dismissed. On failure the popup stays open
     * and the error's toString text is shown.
     */
    private void myPayvalidation(String pw) {
        mTipLayout.showLoadingTransparent();
        Http.http.createApi(MasterApi.class)
                .myPayvalidation(Http.token, pw)
                .compose(bindToLifecycle()
                ).compose(applySchedulers())
                .subscribe(newSubscriber(new CallBack() {
                    @Override
                    public void success(String respone) {
                        mTipLayout.showContent();
                        popupWindow.dismiss();

                    }

                    @Override
                    public void fail(Object errorMessage) {
                        mTipLayout.showContent();
                        if (!CheckUtil.isNull(errorMessage)) {

                            activity.showMessage(errorMessage.toString());
                        }
                    }
                }));


    }


}
