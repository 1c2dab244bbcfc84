/*
 * Sets the payment password: the user enters a phone, requests an SMS code, then types a
 * 6-character code and a 6-character password twice. One click handler serves both buttons and
 * sends valid input to getMemeberSms or myPayvalidation, each of which shows a transparent loading
 * overlay until the reply. A successful save copies the server's is_set_play_password flag into
 * the user bean cached by AppApplication, writes that bean to Hawk under "user", and leaves the
 * screen. onBackPressed removes the code countdown before the default back handling.
 */
package com.brivenix.worker.activities.mine.wallet.pwd;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivenix.worker.R;
import com.brivenix.worker.api.CommApi;
import com.brivenix.worker.api.MasterApi;
import com.brivenix.worker.base.AppApplication;
import com.brivenix.worker.base.BaseActivity;
import com.brivenix.worker.bean.SendCodeBean;
import com.brivenix.worker.utlis.AppMD5Util;
import com.dream.life.library.http.CallBack;
import com.dream.life.library.http.Http;
import com.dream.life.library.http.JsonUtil;
import com.dream.life.library.utils.CheckUtil;
import com.dream.life.library.utils.LogUtil;
import com.dream.life.library.utils.ToastUtil;
import com.dream.life.library.widget.CountDownView;
import com.dream.life.library.widget.TipLayout;
import com.dream.life.library.widget.buttom.ButtonBgUi;
import com.lx.halsoft.elder.brother.hawk.Hawk;

import org.json.JSONException;
import org.json.JSONObject;

public class MinePayPwdAty extends BaseActivity {

    @BindView(R.id.title_toolbar)
    RelativeLayout mToolBar;
    @BindView(R.id.mine_feek_back_bgui)
    ButtonBgUi mineFeekBackBgui;

    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.et_verification_password)
    EditText etVerificationPassword;
    @BindView(R.id.tipLayout)
    TipLayout mTipLayout;

    @BindView(R.id.et_tell)
    EditText etTell;

    @BindView(R.id.tv_get_code)
    CountDownView tvGetCode;


    @Override
    public int getLayoutId() {
        return R.layout.ms_activity_mine_pay_pwd;
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        // Only the title is set here; views and clicks are wired by the binding class.
        setTooler(mToolBar, "支付密码管理");

    }

    /**
     * Receives clicks from both bound views, which the binding forwards here after debouncing; the
     * view id picks the branch.
     */
    @OnClick({R.id.mine_feek_back_bgui,R.id.tv_get_code})
    void OnClick(View view) {
        switch (view.getId()) {
        case R.id.mine_feek_back_bgui:
                // Checks run in a fixed order and stop at the first failure with one toast: phone
                // empty, phone shorter than 11, code empty, code not exactly 6, password empty,
                // password not exactly 6, confirmation empty, confirmation different.
                if (TextUtils.isEmpty(etTell.getText().toString())){
                    ToastUtil.showShortToast(activity, "请输入手机号");
                }else {
                    if (etTell.getText().toString().length()<11){
                        ToastUtil.showShortToast(activity, "请输入正确的手机号");
                    }else {
                        if (TextUtils.isEmpty(et_code.getText().toString())) {
                            ToastUtil.showShortToast(activity, "请输入验证码");
                        } else {
                            // Unlike the phone, the code length must be exact, so "12345" and
                            // "1234567" are both rejected.
                            if (et_code.getText().toString().length()  != 6) {
                                ToastUtil.showShortToast(activity, "请输入正确的验证码");
                            } else {
                                if (TextUtils.isEmpty(etPassword.getText().toString())) {
                                    ToastUtil.showShortToast(activity, "请输入密码");
                                } else {
                                    // Only the password's length is checked; the equality test
                                    // below covers the confirmation, so "123456" twice passes,
                                    // while "123456" and "1234567" fail as different.
                                    if (etPassword.getText().toString().length()  != 6) {
                                        ToastUtil.showShortToast(activity, "请输入6位密码");
                                    } else {
                                        if (TextUtils.isEmpty(etVerificationPassword.getText().toString())) {
                                            ToastUtil.showShortToast(activity, "请输入确认密码");
                                        } else {
                                            if (etPassword.getText().toString().equals(etVerificationPassword.getText().toString())){
                                                // Both arguments are the encoded password text. The
                                                // fields were just found equal, so this is also the
                                                // encoding of the confirmation, and the raw text is
                                                // never sent.
                                                AppMD5Util appMD5Util = new AppMD5Util("MD5");
                                                myPayvalidation(appMD5Util.encode(etPassword.getText().toString()),appMD5Util.encode(etPassword.getText().toString()));
                                            }else {
                                                ToastUtil.showShortToast(activity,"两次密码输入不一样");
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }


                break;
        case R.id.tv_get_code:
            if (TextUtils.isEmpty(etTell.getText().toString())){
                ToastUtil.showShortToast(activity, "请输入手机号");
            }else {
                if (etTell.getText().toString().length()<11){
                    ToastUtil.showShortToast(activity, "请输入正确的手机号");
                }else {
                    // Here the caller starts the countdown before the request, and the request
                    // itself shows the loading overlay.
                    tvGetCode.start();
                    getMemeberSms(etTell.getText().toString());
                }
            }
            break;
        }
    }

    /**
     * 获取手机号验证码
     *
     * @param tell
     */
    private void getMemeberSms(String tell) {
        mTipLayout.showLoadingTransparent();
        Http.http.createApi(CommApi.class).getSms(tell)
                .compose(bindToLifecycle())
                .compose(applySchedulers())
                .subscribe(newSubscriber(new CallBack() {
                    @Override
                    public void success(String respone) {
                        // The overlay is cleared on both outcomes so the form can be edited again.
                        mTipLayout.showContent();
                        SendCodeBean bean = JsonUtil.fromJson(respone.toString(), SendCodeBean.class);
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
    /**
     * 添加支付密码
     * @param ppassword  密码
     * @param notsurepayword  确认密码
     */
    private void myPayvalidation(String ppassword, String notsurepayword) {
        mTipLayout.showLoadingTransparent();
        // Sends the token, phone, code and the two encoded values; the phone and code are read
        // from the fields again at send time.
        Http.http.createApi(MasterApi.class).myUpBankpay(Http.token,etTell.getText().toString(),et_code.getText().toString(),ppassword,notsurepayword).
                compose(bindToLifecycle()).
                compose(applySchedulers()).
                subscribe(newSubscriber(new CallBack() {
                    @Override
                    public void success(String respone) {
                        mTipLayout.showContent();
                        LogUtil.d("mypayvalidation=" + respone);
                        try {
                            JSONObject jsonObject = new JSONObject(respone);
                            // The flag is written only when the reply carries it and a user bean
                            // is cached; Hawk then stores the same updated bean, so later reads of
                            // "user" see it.
                            if (jsonObject.has("is_set_play_password")){
                                AppApplication application = (AppApplication) getApplication();
                                if (application.getUserBean()!=null){
                                    // If the value is not an int, getInt throws, the catch runs,
                                    // and the onBackPressed below is skipped.
                                    application.getUserBean().setIs_set_play_password(jsonObject.getInt("is_set_play_password"));
                                    Hawk.put("user",application.getUserBean());
                                }
                            }
                            // Reached for any reply that parses as a JSON object, with or without
                            // the flag, so the screen closes after every successful parse.
                            onBackPressed();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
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


    @Override
    public void onBackPressed() {
        // Runs on the back key and after a successful save, so the countdown is removed on both
        // paths before the default back handling.
        tvGetCode.remove();
        super.onBackPressed();
    }
}
