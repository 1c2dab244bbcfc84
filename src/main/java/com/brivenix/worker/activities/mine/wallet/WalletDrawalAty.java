/*
 * Collects a withdrawal amount and payout method, checks the amount against the balance shown on
 * screen, then opens a bottom popup with a digit pad for the payment password. When the password
 * is complete it is MD5-hashed and sent to myPayvalidation. On success the popup is dismissed and
 * AccountNumberAty is started for result. onActivityResult then passes that screen's "num" extra
 * to withdrawal, which submits the request and closes this screen. The balance exists only as the
 * text of tv_blance, so every balance check parses that label back into a number.
 */
package com.brivenix.worker.activities.mine.wallet;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivenix.worker.R;
import com.brivenix.worker.api.MasterApi;
import com.brivenix.worker.base.BaseActivity;
import com.brivenix.worker.utlis.AppMD5Util;
import com.brivenix.worker.utlis.CashierInputFilter;
import com.brivenix.worker.widget.PayPsdInputView;
import com.brivenix.worker.widget.PlayPassWordView;
import com.dream.life.library.http.CallBack;
import com.dream.life.library.http.Http;
import com.dream.life.library.utils.CheckUtil;
import com.dream.life.library.utils.ToastUtil;
import com.dream.life.library.widget.TipLayout;

/**
 * Description 提现
 */
public class WalletDrawalAty extends BaseActivity {
    /**
     * Amount typed by the user; initActivity attaches CashierInputFilter to it, and withdrawal
     * reads it again when the request is finally sent.
     */
    @BindView(R.id.et_money)
    EditText et_money;
    /**
     * Balance label in the form "<amount>元"; the submit check and the "all" button strip the "元"
     * suffix and reuse the rest, so changing this format changes what they read.
     */
    @BindView(R.id.tv_blance)
    TextView tv_blance;
    /**
     * Together with cbZhifubaoPlayLayout, this is kept as an either-or choice by Onclick; if
     * neither box is checked, submission stops with a prompt.
     */
    @BindView(R.id.cb_weichat_play_layout)
    CheckBox cbWeichatPlayLayout;
    @BindView(R.id.cb_zhifubao_play_layout)
    CheckBox cbZhifubaoPlayLayout;
    @BindView(R.id.title_toolbar)
    RelativeLayout mToolBar;
    /**
     * Created anew on each showPopopwindow call and dismissed by the myPayvalidation success
     * callback.
     */
    private PopupWindow popupWindow;
    /**
     * Shows a transparent loading state during each network call and is restored to content in
     * both success and fail.
     */
    @BindView(R.id.tipLayout)
    TipLayout mTipLayout;

    @Override
    public int getLayoutId() {
        return R.layout.ms_activity_mine_wallet_withdrawal;
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        setTooler(mToolBar, "提现");
        InputFilter[] Filters = {new CashierInputFilter()};
        et_money.setFilters(Filters);
    }


    @Override
    public void onGetBundle(Bundle bundle) {
        // Example: a "blance" value of "12.50" displays as "12.50元", which the checks below read
        // back as 12.5.
        tv_blance.setText(bundle.getString("blance") + "元");
    }

    @OnClick({R.id.home_immediate_bg_ui, R.id.rl_weichat_play_layout, R.id.cb_weichat_play_layout, R.id.rl_zhifubao_play_layout, R.id.cb_zhifubao_play_layout, R.id.tv_all})
    void Onclick(View view) {
        switch (view.getId()) {
            case R.id.home_immediate_bg_ui:
                // An empty amount makes the submit tap do nothing, with no message.
                if (!TextUtils.isEmpty(et_money.getText())) {
                    // Checks run in order: balance, then minimum, then method. Example: amount "5"
                    // against "12.50元" gives 5 > 12.5 = false, so control moves on to the minimum
                    // check.
                    if (Double.valueOf(et_money.getText().toString()) > Double.valueOf(tv_blance.getText().toString().replace("元", ""))) {
                        ToastUtil.showShortToast(activity, "余额不足");
                    } else if (Double.valueOf(et_money.getText().toString()) < 0.1) {
                        ToastUtil.showShortToast(activity, "提现金额最低得有0.1元");
                    } else if (!cbZhifubaoPlayLayout.isChecked() && !cbWeichatPlayLayout.isChecked()) {
                        ToastUtil.showShortToast(activity, "请选择提现方式");
                    } else {
                        // The password is entered on the popup's own digit view, so the soft
                        // keyboard is hidden before the popup appears.
                        hideKeyboard();
                        showPopopwindow();
                    }
                }
                break;
            // Tapping a row toggles its box; turning one method on always clears the other.
            case R.id.rl_weichat_play_layout:
                if (cbWeichatPlayLayout.isChecked()) {
                    cbWeichatPlayLayout.setChecked(false);
                } else {
                    cbWeichatPlayLayout.setChecked(true);
                    cbZhifubaoPlayLayout.setChecked(false);
                }
                break;
            // A CheckBox has already toggled itself before this click handler runs, so isChecked()
            // gives the new state; the other box is cleared only when this one has just become
            // checked.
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
            // Fills the amount field with the whole balance, minus the "元" suffix.
            case R.id.tv_all:
                et_money.setText(tv_blance.getText().toString().replace("元", ""));
                break;
        }

    }

    /**
     * Builds the password popup: digits from PlayPassWordView are appended to PayPsdInputView, and
     * its inputFinished callback triggers server validation.
     */
    private void showPopopwindow() {
        // 利用layoutInflater获得View
        LayoutInflater inflater = LayoutInflater.from(activity);
        View view = inflater.inflate(R.layout.verification_play_password_layout, null);
        // The last argument makes the popup focusable, so it takes focus and can be dismissed by
        // touches and back presses.
        popupWindow = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        // 设置popWindow可触摸
        popupWindow.setTouchable(true);
        PlayPassWordView playPassWordView = view.findViewById(R.id.pp_wv);
        playPassWordView.setTvSpotVisible(false);
        PayPsdInputView payPsdInputView = view.findViewById(R.id.password);
        playPassWordView.setOnSetText(new PlayPassWordView.OnSetText() {
            @Override
            public void setText(String str) {
                payPsdInputView.append(str);
            }

            // Removes the last entered character. Example: "123" becomes "12"; a single character
            // becomes empty; an empty field is left unchanged.
            @Override
            public void delete() {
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

            @Override
            public void inputFinished(String inputPsd) {
                // The MD5 hash of the entered password, not the digits themselves, is what
                // myPayvalidation sends.
                myPayvalidation(new AppMD5Util("MD5").encode(inputPsd));
            }
        });
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                return false;
                // 这里如果返回true的话，touch事件将被拦截
                // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无效
            }
        });
        // 设置允许在外点击消失
        popupWindow.setBackgroundDrawable(new BitmapDrawable());// 这个是为了点击“返回Back”也能使其消失，并且并不会影响你的背景
        // 设置动画
        popupWindow.setAnimationStyle(R.style.PayPasswordPopup);

        // Anchors the popup to the bottom of the view_parent layout.
        popupWindow.showAtLocation((View) findViewById(R.id.view_parent), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Verifies the hashed payment password with the server using the shared Http.token;
     * bindToLifecycle ties the subscription to this activity's lifecycle.
     */
    private void myPayvalidation(String paypassword) {
        mTipLayout.showLoadingTransparent();
        Http.http.createApi(MasterApi.class)
                .myPayvalidation(Http.token, paypassword)
                .compose(bindToLifecycle())
                .compose(applySchedulers())
                .subscribe(newSubscriber(new CallBack() {
                    @Override
                    public void success(String data) {
                        mTipLayout.showContent();
                        popupWindow.dismiss();
                        // Request code 1 is the value onActivityResult checks before it submits
                        // the withdrawal.
                        startActivityForResult(new Intent(activity, AccountNumberAty.class), 1);
                    }

                    @Override
                    public void fail(Object data) {
                        mTipLayout.showContent();
                        if (!CheckUtil.isNull(data)) {
                            activity.showMessage(data.toString());
                        }
                    }
                }));

    }

    /**
     * Submits the withdrawal using the amount as it reads now in et_money and the account string
     * returned by AccountNumberAty.
     */
    private void withdrawal(String intentStr) {
        mTipLayout.showLoadingTransparent();
        Http.http.createApi(MasterApi.class)
                .withdrawal(Http.token, et_money.getText().toString(), intentStr)
                .compose(bindToLifecycle())
                .compose(applySchedulers())
                .subscribe(newSubscriber(new CallBack() {
                    @Override
                    public void success(String data) {
                        mTipLayout.showContent();
                        activity.showMessage("提现已申请,请等待审核通过!");
                        // After a successful request, leaves this screen.
                        onBackPressed();
                    }

                    @Override
                    public void fail(Object data) {
                        mTipLayout.showContent();
                        if (!CheckUtil.isNull(data)) {
                            activity.showMessage(data.toString());
                        }
                    }
                }));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on an OK result for request code 1, and only if a payout method is still
        // checked; the "num" extra is passed through unchanged.
        if (resultCode == RESULT_OK && requestCode == 1) {
            if (cbZhifubaoPlayLayout.isChecked() || cbWeichatPlayLayout.isChecked()) {
                withdrawal(data.getStringExtra("num"));
            }
        }
    }
}
