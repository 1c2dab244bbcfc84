/*
 * Lets a user change their password. The submit button's click handler checks the three fields in
 * a fixed order and stops at the first empty or mismatched one with a toast. Only when all checks
 * pass does it call upPassword. upPassword shows a transparent loading state, MD5-encodes all
 * three entries with AppMD5Util and sends them with the shared Http token through MasterApi. Both
 * callbacks restore the tip layout's content. Success hides the keyboard, shows a message and
 * closes the screen, while failure shows the error only if one was given.
 */
package com.brivenix.worker.activities.mine.edit;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.brivenix.worker.R;
import com.brivenix.worker.api.MasterApi;
import com.brivenix.worker.base.BaseActivity;
import com.brivenix.worker.utlis.AppMD5Util;
import com.dream.life.library.http.CallBack;
import com.dream.life.library.http.Http;
import com.dream.life.library.utils.CheckUtil;
import com.dream.life.library.utils.KeyBoardUtil;
import com.dream.life.library.utils.LogUtil;
import com.dream.life.library.utils.ToastUtil;
import com.dream.life.library.widget.TipLayout;
import com.dream.life.library.widget.buttom.ButtonBgUi;

/**
 * 修改密码
 */

public class UpdatePwdAty extends BaseActivity {
    @BindView(R.id.title_toolbar)RelativeLayout mToolBar;
    @BindView(R.id.register_password_edit)EditText registerPasswordEdit;//原密码
    @BindView(R.id.et_new_password)EditText etNewPassword;//新密码
    @BindView(R.id.register_yes_password_edit)EditText registerYesPasswordEdit;//再次确认密码
    @BindView(R.id.mine_feek_back_bgui)ButtonBgUi mineFeekBackBgui;//提交
    @BindView(R.id.tipLayout)TipLayout mTipLayout;
    @Override
    public int getLayoutId() {
        return R.layout.ms_activity_mine_update_pwd;
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        setTooler(mToolBar,"修改密码");
        mineFeekBackBgui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(registerPasswordEdit.getText())){
                    ToastUtil.showShortToast(activity,"请输入旧密码");
                } else if (TextUtils.isEmpty(etNewPassword.getText())){
                    ToastUtil.showShortToast(activity,"请输入新密码");
                }else if (TextUtils.isEmpty(registerYesPasswordEdit.getText())){
                    ToastUtil.showShortToast(activity,"请输确认密码");
                }else if (!etNewPassword.getText().toString().equals(registerYesPasswordEdit.getText().toString())){
                    ToastUtil.showShortToast(activity,"新密码和确认密码不一样");
                }else {
                  upPassword();
                }

            }
        });

    }

    private void upPassword() {
        // The null guard lets the request still be sent when the tip layout was not bound.
        if (mTipLayout!=null)
            mTipLayout.showLoadingTransparent();

        // token is not declared in this class, so it is an inherited field; it is refreshed from
        // Http.token on every submit, so the request carries whatever token is current at click
        // time.
        token = Http.token;
        // One AppMD5Util instance encodes all three fields, so the request carries only the
        // encoded values, never the plain text.
        AppMD5Util appMD5Util = new AppMD5Util("MD5");
        Http.http.createApi(MasterApi.class)
                .upPassword(token,
                        appMD5Util.encode(registerPasswordEdit.getText().toString()),//原密码MD5
                        appMD5Util.encode(etNewPassword.getText().toString()),//新密码MD5
                        appMD5Util.encode(registerYesPasswordEdit.getText().toString()))//确认密码MD5
                .compose(bindToLifecycle())
                .compose(applySchedulers())
                .subscribe(newSubscriber(new CallBack() {
            @Override
            public void success(String respone) {
                LogUtil.d("upheader="+respone);
                KeyBoardUtil.hideSoftKeyboard(activity);
               if (mTipLayout!=null)
                   mTipLayout.showContent();
                activity.showMessage("修改成功");
                // The screen closes only after a successful change; on failure the fields keep
                // their text so the user can retry.
                finish();
            }

            @Override
            public void fail(Object errorMessage) {
                if (mTipLayout!=null)
                    mTipLayout.showContent();
                // When CheckUtil.isNull reports the error as null, no message is shown and only
                // the loading state is cleared.
                if (!CheckUtil.isNull(errorMessage))
                activity.showMessage(errorMessage);
            }
        }));
    }
}
