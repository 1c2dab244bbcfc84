/*
 * Signs a worker in with a phone number and password, then sends them to the right next screen. If
 * Http already reports a login, getLayoutId jumps straight to MainActivity. Otherwise a click runs
 * login(), which checks the input and posts the phone number with an MD5 digest of the password.
 * On success it stores the user and token in the application, in Http.token and in Hawk, then
 * calls getServiceInfo with that token. The profile's pass flag picks MainActivity or
 * MsRegisterAty, and this screen finishes either way.
 */
package com.brivenix.worker.activities.auth;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivenix.worker.MainActivity;
import com.brivenix.worker.R;
import com.brivenix.worker.api.MasterApi;
import com.brivenix.worker.base.AppApplication;
import com.brivenix.worker.base.BaseActivity;
import com.brivenix.worker.bean.CusterServiceBean;
import com.brivenix.worker.bean.LoginBean;
import com.brivenix.worker.bean.UserBean;
import com.brivenix.worker.jpush.AlisaUtlis;
import com.brivenix.worker.utlis.AppMD5Util;
import com.brivenix.worker.utlis.CallPhone;
import com.dream.life.library.http.CallBack;
import com.dream.life.library.http.Http;
import com.dream.life.library.http.JsonUtil;
import com.dream.life.library.utils.CheckUtil;
import com.dream.life.library.utils.ToastUtil;
import com.dream.life.library.widget.TipLayout;
import com.google.gson.Gson;
import com.lx.halsoft.elder.brother.hawk.Hawk;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

/**
 * 登录界面
 */
public class LoginActivity extends BaseActivity {
    /**
     * Simple class name, not read anywhere in this class.
     */
    private String TAG = LoginActivity.class.getSimpleName();
    @BindView(R.id.tipLayout)
    TipLayout tipLayout;
    @BindView(R.id.login_phone_edit)
    EditText mEditUser;
    @BindView(R.id.login_pwd_edit)
    EditText mPwdEdit;
    /**
     * Only read in onResume.
     */
    private boolean autoLogin = false;
    /**
     * tel and pwd hold the trimmed inputs of the most recent login() call and start empty.
     */
    private String tel = "";
    private String pwd = "";

    @Override
    public int getLayoutId() {
        // The login check runs while the layout id is requested, so an already logged-in user is
        // moved to MainActivity and this screen finishes at once. The layout id is still returned
        // so the base class can carry on.
        if (Http.isLogin()) {
            startActivity(new Intent(activity, MainActivity.class));
            overridePendingTransition(R.animator.fade, R.animator.hold);
            finish();
        }
        return R.layout.au_activity_login;
    }

    @Override
    public void onGetBundle(Bundle bundle) {
        super.onGetBundle(bundle);
    }

    @Override
    public void initActivity(final Bundle savedInstanceState) {
    }


    /**
     * ButterKnife routes taps on these four views here, and the view id selects the branch.
     */
    @OnClick({R.id.login_forget_tv, R.id.login_layout, R.id.login_register_layout,
            R.id.choose_call_idenity_phone})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.choose_call_idenity_phone: {
                // CALL_PHONE is requested at run time through RxPermissions. bindToLifecycle stops
                // the grant result from being delivered once the activity's lifecycle has ended,
                // and applySchedulers comes from the base class.
                RxPermissions.getInstance(activity).request(Manifest.permission.CALL_PHONE)
                        .delay(1, TimeUnit.MILLISECONDS).compose(this.<Boolean>bindToLifecycle())
                        .compose(this.<Boolean>applySchedulers()).subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        // The fixed service line is dialled only when the permission is granted;
                        // otherwise a toast says the call permission was refused.
                        if (granted) {
                            CallPhone.call(activity, "000-00000000");
                        } else {
                            ToastUtil.showShortToast(activity, "拨打电话权限被拒绝");
                        }
                    }
                });
            }
            break;
            case R.id.login_layout: {
                login();
            }
            break;
            case R.id.login_register_layout: {
                // The register screen opens with no extras.
                startActivity(null, RegisterActivity.class);
            }
            break;
            case R.id.login_forget_tv: {
                // Pre-fills the forget-password screen under "choose_phone" only when the typed
                // text is a valid mobile number. Anything else, such as a partial "138", is sent
                // as an empty string.
                String phoneTrim = mEditUser.getText().toString().trim();
                if(!CheckUtil.isMobileCorrect(phoneTrim)||CheckUtil.isNull(phoneTrim)){
                    phoneTrim = "";
                }
                Bundle bundle = new Bundle();
                bundle.putString("choose_phone",phoneTrim);
                startActivity(bundle, ForgetPwdAty.class);
            }
            break;
            default://no do
                break;
        }
    }

    //登录逻辑
    private void login() {
        // Both inputs are trimmed first, so surrounding spaces neither fail the checks nor go out
        // in the request.
        tel = mEditUser.getText().toString().trim();
        pwd = mPwdEdit.getText().toString().trim();

        // Checks run in a fixed order: empty phone, then bad phone format, then empty password.
        // The first failure shows its toast and returns before any request or loading overlay.
        if (CheckUtil.isNull(tel)) {
            ToastUtil.showShortToast(activity, "手机号码不能为空");
            return;
        } else if (!CheckUtil.isMobileCorrect(tel)) {
            ToastUtil.showShortToast(activity, "手机号码格式不对");
            return;
        } else if (CheckUtil.isNull(pwd) || pwd.equals("")) {
            ToastUtil.showShortToast(activity, "请输入密码");
            return;
        }
        // The transparent loading overlay stays up until a callback calls showContent. On success
        // it is only cleared inside getServiceInfo.
        tipLayout.showLoadingTransparent();
        // The password goes out as AppMD5Util's MD5 encoding, not as typed.
        AppMD5Util appMD5Util = new AppMD5Util("MD5");
        Http.http.createApi(MasterApi.class)
                .login(tel, appMD5Util.encode(pwd))
                .compose(bindToLifecycle())
                .compose(applySchedulers())
                .subscribe(newSubscriber(new CallBack() {
                    @Override
                    public void success(String respone) {
                        // If Gson yields nothing CheckUtil treats as null, the overlay is cleared
                        // and the user stays on this screen.
                        LoginBean loginBean = new Gson().fromJson(respone, LoginBean.class);
                        if (!CheckUtil.isNull(loginBean)) {
                            AppApplication application = (AppApplication)
                                    getApplication();
                            UserBean userBean = new UserBean(loginBean);
                            application.setUserBean(userBean);
                            // The token is set on Http.token for later requests and saved in Hawk
                            // under "token", with the user under "user". The profile request below
                            // reads the token from Http.token just assigned.
                            Http.token = loginBean.getAccessToken();
                            Hawk.put("token", loginBean.getAccessToken());
                            Hawk.put("user", userBean);
                            AlisaUtlis.getAlisaData(activity, Http.token, true);
                            getServiceInfo(Http.token);
                        } else {
                            tipLayout.showContent();
                        }
                    }

                    @Override
                    public void fail(Object errorMessage) {
                        // A failed login removes the overlay and shows the error only when one was
                        // supplied.
                        tipLayout.showContent();
                        if (!CheckUtil.isNull(errorMessage)) {
                            activity.showMessage(errorMessage);
                        }
                    }
                }));
    }

    //获取资料信息
    private void getServiceInfo(final String token) {
        Http.http.createApi(MasterApi.class)
                .getInfoServ(token)
                .compose(bindToLifecycle())
                .compose(applySchedulers())
                .subscribe(newSubscriber(new CallBack() {
                    @Override
                    public void success(String respone) {
                        CusterServiceBean custBean = JsonUtil.fromJson(respone.toString(),
                                CusterServiceBean.class);
                        tipLayout.showContent();
                        if (!CheckUtil.isNull(custBean)) {
                            // An is_pass of 1 goes to MainActivity and saves "perfect_service_key"
                            // as true in Hawk. Any other value opens MsRegisterAty with the
                            // profile as a Parcelable under "service_key". Both paths finish, so
                            // Back does not return to the login form.
                            if (custBean.getIs_pass() == 1) {
                                startActivity(null, MainActivity.class);
                                overridePendingTransition(R.animator.fade,
                                        R.animator.hold);
                                Hawk.put("perfect_service_key",true);
                                finish();
                            } else {
                                Bundle bundle = new Bundle();
                                bundle.putParcelable("service_key", custBean);
                                startActivity(bundle, MsRegisterAty.class);
                                overridePendingTransition(R.animator.fade,
                                        R.animator.hold);

                                finish();
                            }
                        }
                    }

                    @Override
                    public void fail(Object errorMessage) {
                        tipLayout.showContent();
                        if (!CheckUtil.isNull(errorMessage)) {
                            activity.showMessage(errorMessage);
                        }
                    }
                }));
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (autoLogin) {

        }
    }


}
