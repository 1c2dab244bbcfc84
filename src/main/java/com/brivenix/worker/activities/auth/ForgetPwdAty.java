/*
 * Lets a user reset a password with a phone number and an SMS code. onGetBundle stores the
 * choose_phone extra in mPhone, and initActivity copies mPhone into the phone field, so the
 * prefill depends on onGetBundle having run first. Tapping the countdown view validates the phone
 * and requests a code through CommApi.getSms. Tapping the submit layout validates all four fields
 * and sends them to MasterApi.forGetpassword, closing the screen on success. Both requests are
 * bound to the activity lifecycle and report non-null failures through showMessage.
 */
package com.brivenix.worker.activities.auth;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivenix.worker.R;
import com.brivenix.worker.api.CommApi;
import com.brivenix.worker.api.MasterApi;
import com.brivenix.worker.base.BaseActivity;
import com.brivenix.worker.bean.SendCodeBean;
import com.dream.life.library.http.CallBack;
import com.dream.life.library.http.Http;
import com.dream.life.library.http.JsonUtil;
import com.dream.life.library.utils.CheckUtil;
import com.dream.life.library.utils.ToastUtil;
import com.dream.life.library.widget.CountDownView;
import com.dream.life.library.widget.TipLayout;

/****
 * 忘记密码
 ****/

public class ForgetPwdAty extends BaseActivity {
    @BindView(R.id.title_toolbar)
    RelativeLayout mToolbar;
    @BindView(R.id.un_forget_pwd_edit)
    EditText mUnForgetEdit;
    @BindView(R.id.un_forget_send_code_edit)
    EditText mCodeEdit;
    @BindView(R.id.countDownView)
    CountDownView mCountDown;
    @BindView(R.id.un_forget_password_edit)
    EditText mResetPwdEdit;
    @BindView(R.id.register_yes_password_edit)
    EditText mOkResetEdit;
    @BindView(R.id.tipLayout)
    TipLayout tipLayout;

    /**
     * Stays empty when the bundle has no choose_phone entry, so the phone field starts blank.
     */
    String mPhone = "";

    @Override
    public void onGetBundle(Bundle bundle) {
        super.onGetBundle(bundle);
        mPhone = bundle.getString("choose_phone", "");
    }

    @Override
    public int getLayoutId() {
        return R.layout.au_activity_forget_pwd;
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        setTooler(mToolbar, "忘记密码");
        mUnForgetEdit.setText(mPhone);

    }

    /**
     * The countdown view requests a code; register_phone_layout submits the reset.
     */
    @OnClick({R.id.countDownView, R.id.register_phone_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.countDownView:
                sendSMS();
                break;
            case R.id.register_phone_layout:
                onResetPwd();
                break;
        }
    }

    /***
     * 发送验证码
     */
    private void sendSMS() {
        // Checks run in order, empty first and format second; a failing check shows a toast and
        // sends nothing.
        String tell = String.valueOf(mUnForgetEdit.getText().toString().trim());
        if (CheckUtil.isNull(tell)) {
            ToastUtil.showShortToast(activity, "手机号码不能为空");
        } else if (!CheckUtil.isMobileCorrect(tell)) {
            ToastUtil.showShortToast(activity, "手机号码格式不对");
        } else {
            // The countdown starts as soon as the number passes both checks, before the request
            // goes out.
            mCountDown.start();
            Http.http.createApi(CommApi.class)
                     .getSms(tell)
                     .compose(bindToLifecycle())
                     .compose(applySchedulers())
                     .subscribe(newSubscriber(new CallBack() {
                         @Override
                         public void success(String respone) {
                             SendCodeBean bean = JsonUtil.fromJson(respone.toString(), SendCodeBean.class);
                         }

                         @Override
                         public void fail(Object errorMessage) {
                             // A null error is dropped without showing any message.
                             if (!CheckUtil.isNull(errorMessage)) {
                                 showMessage(errorMessage.toString());
                             }
                         }
                     }));
        }
    }

    private void onResetPwd() {
        String tel = mUnForgetEdit.getText().toString().trim();
        String mCodeStr = mCodeEdit.getText().toString().trim();
        String pwd     = mResetPwdEdit.getText().toString().trim();
        String mPwdYes = mOkResetEdit.getText().toString().trim();

        // The first failing check shows its toast and stops. For example, a valid phone and code
        // with passwords abc123 and abc124 pass every check but the last, which reports the
        // mismatch.
        if (CheckUtil.isNull(tel)) {
            ToastUtil.showShortToast(activity, "手机号码不能为空");
        } else if (!CheckUtil.isMobileCorrect(tel)) {
            ToastUtil.showShortToast(activity, "手机号码格式不对");
        } else if (CheckUtil.isNull(mCodeStr) || mCodeStr.equals("")) {
            ToastUtil.showShortToast(activity, "请输入验证码");
        } else if (CheckUtil.isNull(pwd) || pwd.equals("")) {
            ToastUtil.showShortToast(activity, "请输入密码");
        } else if (CheckUtil.isNull(mPwdYes) || mPwdYes.equals("")) {
            ToastUtil.showShortToast(activity, "请确认再次输入密码");
        } else if (!pwd.equals(mPwdYes)) {
            ToastUtil.showShortToast(activity, "前后密码不一致，请重新输入");
        } else {
            // The transparent loading overlay is shown during the request, and both callbacks
            // switch back to the content.
            if (tipLayout != null) {
                tipLayout.showLoadingTransparent();
            }
            // Sends the phone, code, password and confirmation, in that order.
            Http.http.createApi(MasterApi.class)
                    .forGetpassword(tel, mCodeStr,pwd, mPwdYes)
                    .compose(bindToLifecycle())
                    .compose(applySchedulers())
                    .subscribe(newSubscriber(new CallBack() {
                        @Override
                        public void success(String respone) {
                            if (tipLayout != null) {
                                tipLayout.showContent();
                            }
                            // A successful reply closes the screen without reading the response
                            // body.
                            finish();
                        }

                        @Override
                        public void fail(Object errorMessage) {
                            if (tipLayout != null) {
                                tipLayout.showContent();
                            }
                            if (!CheckUtil.isNull(errorMessage)) {
                                showMessage(errorMessage);
                            }
                        }
                    }));
        }
    }
}
