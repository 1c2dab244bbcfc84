/*
 * Collects a phone number, an SMS code and a password typed twice, then creates an account and
 * opens the profile-completion screen. Tapping the countdown view runs sendSMS, which checks the
 * phone number, stores it in tell, starts the countdown and requests a code; the parsed reply is
 * kept in phoneMsgBean. Tapping the register layout runs register, which reads the code and both
 * passwords, checks them in a fixed order and posts tell, code, pwd and type. On success the token
 * and a small UserBean are saved through Hawk and Http.token, alias setup runs, and this screen
 * closes. sendSMS has to run before register, because tell is only set there.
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
import com.brivenix.worker.bean.RegisterBean;
import com.brivenix.worker.bean.SendCodeBean;
import com.brivenix.worker.bean.UserBean;
import com.brivenix.worker.jpush.AlisaUtlis;
import com.brivenix.worker.utlis.CallPhone;
import com.dream.life.library.http.CallBack;
import com.dream.life.library.http.Http;
import com.dream.life.library.http.JsonUtil;
import com.dream.life.library.utils.CheckUtil;
import com.dream.life.library.utils.ToastUtil;
import com.dream.life.library.widget.CountDownView;
import com.dream.life.library.widget.TipLayout;
import com.lx.halsoft.elder.brother.hawk.Hawk;

/**
 * 注册
 */
public class RegisterActivity extends BaseActivity {
    @BindView(R.id.title_toolbar)
    RelativeLayout toolbar;
    @BindView(R.id.tipLayout)
    TipLayout tipLayout;

    @BindView(R.id.un_register_phone)
    EditText mRegisterPhone; //手机号码
    @BindView(R.id.register_send_code_edit)
    EditText mSendCode; //收验证码
    @BindView(R.id.countDownView)
    CountDownView mCodeTv; //发送验证码
    @BindView(R.id.register_password_edit)
    EditText mJiuEdit; //设置密码
    @BindView(R.id.register_yes_password_edit)
    EditText mYesEdit; //再次输入密码
    /**
     * Last parsed reply of the SMS request, null until one succeeds; register compares the typed
     * code with its phone code only when that code is non-empty.
     */
    private SendCodeBean phoneMsgBean = null;
    private String code = null;
    private String pwd = null;
    private String xinpwd = null;
    /**
     * Registration type sent with every register request; nothing in this class changes it, so it
     * is always "1".
     */
    private String type = "1";
    /**
     * Phone number captured by sendSMS, not by register; register never re-reads the phone field,
     * so an edit made after sending the code is ignored until the next send.
     */
    private String tell;

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        setTooler(toolbar, "注册");
    }

    /**
     * One handler for four views; each click is routed here and the switch picks the action by
     * view id.
     */
    @OnClick({R.id.register_phone_layout, R.id.register_call,
            R.id.register_contace_customer_tv, R.id.countDownView})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.countDownView://倒计时发送验证码
                sendSMS();
                break;

            case R.id.register_phone_layout://注册
                register();
                break;
            case R.id.register_call:
                startActivity(null, AuthNxAty.class);
                break;

            case R.id.register_contace_customer_tv://联系客服
                // Dials the fixed customer service number through CallPhone.
                CallPhone.call(activity, "000-00000000");
                break;
            default:
                break;
        }
    }

    /**
     * Checks run in a fixed order and only the first failure gets a toast: phone captured, code
     * filled, code matches, password filled, repeat filled, both passwords equal. The register
     * request is sent only when all of them pass.
     */
    private void register() {
        code = mSendCode.getText().toString().trim();
        pwd = mJiuEdit.getText().toString().trim();
        xinpwd = mYesEdit.getText().toString().trim();
        // tell stays null until sendSMS runs, so this toast also appears when a number was typed
        // but the countdown view was never tapped.
        if (CheckUtil.isNull(tell)) {
            ToastUtil.showShortToast(activity, "请输入手机号");
        } else if (!CheckUtil.isNull(code) && !code.equals("")) {
            // The typed code is accepted when no SMS reply was stored, when the reply has no phone
            // code, or when the two are equal; a mismatch is only rejected in the last case.
            // Example: a stored code 123456 and a typed 123465 show the wrong-code toast.
            if (phoneMsgBean == null || CheckUtil.isNull(phoneMsgBean.getPhonecode()) || phoneMsgBean.getPhonecode().equals(code)) {
                if (!CheckUtil.isNull(pwd) && !pwd.equals("")) {
                    if (!CheckUtil.isNull(xinpwd) && !xinpwd.equals("")) {
                        if (pwd.equals(xinpwd)) {
                            // The binding's unbind sets tipLayout to null, so every use of it in
                            // this request is guarded.
                            if (tipLayout != null) {
                                tipLayout.showLoadingTransparent();//显示加载动画
                            }
                            // bindToLifecycle ties the request to this activity's lifecycle, and
                            // applySchedulers from BaseActivity sets its threads before the
                            // CallBack is wrapped by newSubscriber.
                            Http.http.createApi(MasterApi.class)
                                    .getRegister(tell, code, pwd,type)
                                    .compose(bindToLifecycle())
                                    .compose(super.applySchedulers())
                                    .subscribe(newSubscriber(new CallBack() {
                                        @Override
                                        public void success(String respone) {
                                            // If parsing yields nothing, the loading layer is
                                            // still hidden but no user is saved and the screen
                                            // stays open.
                                            RegisterBean registerBean = JsonUtil.fromJson(respone.toString(), RegisterBean.class);
                                            if (tipLayout != null) {
                                                tipLayout.showContent();//显示正文内容
                                            }
                                            if (!CheckUtil.isNull(registerBean)) {

                                                // Only the token, phone number and id are copied
                                                // into the stored user; other RegisterBean fields
                                                // are not kept.
                                                UserBean userBean = new UserBean();
                                                userBean.setAccessToken(registerBean.getAccessToken());
                                                userBean.setCellphone(registerBean.getCellphone());
                                                userBean.setId(registerBean.getId());

                                                Hawk.put("token", registerBean.getAccessToken());
                                                Hawk.put("user", userBean);


                                                // Setting Http.token makes the new token the one
                                                // later requests read, and the same value is handed
                                                // to AlisaUtlis; finish after starting MsRegisterAty
                                                // removes this screen from the back stack.
                                                Http.token = registerBean.getAccessToken();
                                                AlisaUtlis.getAlisaData(activity, Http.token, true);
                                                //注册，进入完善信息界面
                                                startActivity(null, MsRegisterAty.class);
                                                finish();
                                            }
                                        }

                                        @Override
                                        public void fail(Object errorMessage) {
                                            if (tipLayout != null) {
                                                tipLayout.showContent();  //显示正文内容
                                            }
                                            if (!CheckUtil.isNull(errorMessage)) {
                                                activity.showMessage(errorMessage);
                                            }
                                        }
                                    }));

                        } else {
                            ToastUtil.showShortToast(activity, "前后密码不一致,请重新设置");
                        }

                    } else {
                        ToastUtil.showShortToast(activity, "请再次输入密码");
                    }
                } else {
                    ToastUtil.showShortToast(activity, "请输入密码");
                }

            } else {
                ToastUtil.showShortToast(activity, "验证码不对,请重新输入");
            }


        } else {
            ToastUtil.showShortToast(activity, "请填写验证码");
        }
    }


    //发送验证码
    private void sendSMS() {
        // The trimmed number is stored in tell before it is checked, so it is kept even when the
        // format check below rejects it.
        tell = String.valueOf(mRegisterPhone.getText().toString().trim());
        if (CheckUtil.isNull(tell)) {
            ToastUtil.showShortToast(activity, "手机号码不能为空");
        } else {
            if (!CheckUtil.isMobileCorrect(tell)) {
                ToastUtil.showShortToast(activity, "手机号码格式不对");
            } else {
                // The countdown starts before the request is sent, so it runs even if the request
                // then fails.
                mCodeTv.start();
                Http.http.createApi(CommApi.class).getMemeberSms(tell)
                        .compose(bindToLifecycle())
                        .compose(super.applySchedulers())
                        .subscribe(newSubscriber(new CallBack() {
                            @Override
                            public void success(String respone) {
                                // A reply that parses to nothing leaves any earlier phoneMsgBean
                                // in place.
                                SendCodeBean sendCodeBean = JsonUtil.fromJson(respone.toString(), SendCodeBean.class);
                                showMessage("验证码已发送!");
                                tipLayout.showContent();  //显示正文内容
                                if (!CheckUtil.isNull(sendCodeBean)) {
                                    // Replacing the stored reply makes register compare against
                                    // the newest code.
                                    phoneMsgBean = sendCodeBean;
                                }
                            }

                            @Override
                            public void fail(Object errorMessage) {
                                tipLayout.showContent();  //显示正文内容
                                if (!CheckUtil.isNull(errorMessage)) {
                                    activity.showMessage(errorMessage.toString());
                                }
                            }
                        }));
            }
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mCodeTv is checked because the binding's unbind sets it to null.
        if (mCodeTv != null) {
            mCodeTv.remove();
        }
    }
}
