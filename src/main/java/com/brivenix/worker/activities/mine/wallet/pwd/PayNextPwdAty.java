/*
 * Second step of changing the payment password. The user requests an SMS code for the phone number
 * handed over by the previous screen, then enters that code and a new six-character password
 * twice. onGetBundle stores the cellphone that both network calls send, so it has to be set before
 * either request runs. The OK button checks the fields, hashes both entries and hands them to
 * myPayvalidation. On success, that method updates and persists the cached user's payment-password
 * flag and leaves the screen.
 */
package com.brivenix.worker.activities.mine.wallet.pwd;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.BindView;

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

public class PayNextPwdAty extends BaseActivity {

    @BindView(R.id.title_toolbar)
    RelativeLayout mToolBar;
    @BindView(R.id.tv_get_code)
    CountDownView tv_get_code;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.et_new_password)
    EditText etNewPassword;
    @BindView(R.id.et_verification_password)
    EditText etVerificationPassword;
    @BindView(R.id.btn_ok)
    ButtonBgUi btnOk;
    @BindView(R.id.tipLayout)
    TipLayout mTipLayout;


    /**
     * Phone number read from the launching bundle; it is null when the bundle has no "cellphone"
     * key, and both requests then send null.
     */
    private String cellphone;

    @Override
    public int getLayoutId() {
        return R.layout.ms_activity_mine_reset_pay_next_pwd;
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {

        setTooler(mToolBar, "密码修改");


        // The countdown starts before the SMS request and nothing here stops it, so it keeps
        // running even if sending the code fails.
        tv_get_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //倒计时
                tv_get_code.start();

                //获取验证码
                getMemeberSms();
            }
        });

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The checks run in order and only the first failing one shows a toast; nothing is
                // sent until all of them pass. For example, a five-character new password passes
                // the empty checks, fails the length check and stops there, before the
                // confirmation field is read.
                if (TextUtils.isEmpty(et_code.getText())) {
                    ToastUtil.showShortToast(activity, "请输入验证码");
                } else if (TextUtils.isEmpty(etNewPassword.getText())) {
                    ToastUtil.showShortToast(activity, "请输入新密码");
                } else if (etNewPassword.getText().length() != 6) {
                    ToastUtil.showShortToast(activity, "请输入6位新密码");
                } else if (TextUtils.isEmpty(etVerificationPassword.getText())) {
                    ToastUtil.showShortToast(activity, "请验证新密码");
                } else if (!etNewPassword.getText().toString().equals(etVerificationPassword.getText().toString())) {
                    ToastUtil.showShortToast(activity, "二次密码不一样！");
                } else {
                    // Both entries go through the same AppMD5Util instance, and only the resulting
                    // hashes are passed on as the password and its confirmation.
                    AppMD5Util md5 = new AppMD5Util("MD5");
                    String password = md5.encode(etNewPassword.getText().toString());
                    String passwordAgain = md5.encode(etVerificationPassword.getText().toString());
                    myPayvalidation(password, passwordAgain);
                }
            }
        });
    }

    @Override
    public void onGetBundle(Bundle bundle) {
        cellphone = bundle.getString("cellphone");
    }


    /**
     * 获取验证码
     *
     * @return void
     **/
    private void getMemeberSms() {

        // Asks the server to send a code to cellphone. A reply is parsed into SendCodeBean, and a
        // failure with a non-null message is shown to the user.
        Http.http.createApi(CommApi.class)
                .getSms(cellphone)
                .compose(bindToLifecycle())
                .compose(applySchedulers())
                .subscribe(newSubscriber(new CallBack() {
                    @Override
                    public void success(String respone) {
                        SendCodeBean bean = JsonUtil.fromJson(respone.toString(), SendCodeBean.class);
                    }

                    @Override
                    public void fail(Object errorMessage) {
                        if (!CheckUtil.isNull(errorMessage)) {
                            activity.showMessage(errorMessage.toString());
                        }
                    }
                }));

    }

    /**
     * 修改支付密码
     *
     * @return void
     **/
    private void myPayvalidation(String pw, String tpw) {

        // The transparent loading state covers the form until either callback calls showContent.
        mTipLayout.showLoadingTransparent();
        Http.http.createApi(MasterApi.class)
                .myUpBankpay(Http.token, cellphone, et_code.getText().toString(), pw, tpw)
                .compose(bindToLifecycle())
                .compose(applySchedulers())
                .subscribe(newSubscriber(new CallBack() {
                    @Override
                    public void success(String respone) {

                        mTipLayout.showContent();

                        LogUtil.d("mypayvalidation=" + respone);

                        try {
                            JSONObject jsonObject = new JSONObject(respone);
                            // When the reply carries is_set_play_password, the cached user bean
                            // gets the new value and is saved again under the "user" key in Hawk
                            // so later reads see it. A null user bean skips both steps.
                            if (jsonObject.has("is_set_play_password")) {
                                AppApplication appApplication = (AppApplication) getApplication();
                                if (appApplication.getUserBean() != null) {
                                    appApplication.getUserBean().setIs_set_play_password(jsonObject.getInt("is_set_play_password"));
                                    Hawk.put("user", appApplication.getUserBean());
                                }
                            }
                            // The screen is left only after the reply parses as JSON; on a
                            // JSONException the trace is printed and the user stays here.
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
}
