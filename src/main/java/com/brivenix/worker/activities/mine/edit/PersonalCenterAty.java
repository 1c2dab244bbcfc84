/*
 * Shows the worker's nickname, phone, QQ and WeChat from a MinePersonalBean. The bean comes from
 * the "Info" extra, or from getWorkerInfo when no extra was given. Each row opens an edit screen
 * for a result under its own request code. Nickname and phone results are applied to mInfo
 * directly, while QQ and WeChat values are first submitted through bindQq or bindWechat and
 * applied only when that call succeeds. Every applied change redraws the rows and sets RESULT_OK
 * with the updated bean. The password row opens UpdatePwdAty without waiting for a result.
 */
package com.brivenix.worker.activities.mine.edit;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivenix.worker.R;
import com.brivenix.worker.api.MasterApi;
import com.brivenix.worker.base.AppApplication;
import com.brivenix.worker.base.BaseActivity;
import com.brivenix.worker.bean.MinePersonalBean;
import com.brivenix.worker.bean.UserBean;
import com.dream.life.library.http.CallBack;
import com.dream.life.library.http.Http;
import com.dream.life.library.http.JsonResult;
import com.dream.life.library.http.JsonUtil;
import com.dream.life.library.utils.CheckUtil;
import com.dream.life.library.widget.TipLayout;

import rx.Observable;

/**
 * 个人信息: 修改昵称, 手机号, QQ, 微信与登录密码的入口.
 * MineFragment 以 "Info" (MinePersonalBean) 打开本页; 每次修改成功后以 RESULT_OK 把新的 "Info" 交回.
 */
public class PersonalCenterAty extends BaseActivity {
    /**
     * Request codes matched in onActivityResult; QQ and WeChat both open AddQQWeiChatAty, so only
     * the code tells which field the returned value belongs to.
     */
    private static final int REQUEST_NICKNAME = 1;
    private static final int REQUEST_QQ = 2;
    private static final int REQUEST_WECHAT = 3;
    private static final int REQUEST_PHONE = 4;

    @BindView(R.id.title_toolbar)
    RelativeLayout mToolBar;
    @BindView(R.id.tipLayout)
    TipLayout mTipLayout;
    @BindView(R.id.personal_center_nickname_tv)
    TextView mNickNameTv;
    @BindView(R.id.personal_center_phone_tv)
    TextView mPhoneTv;
    @BindView(R.id.personal_center_qq_tv)
    TextView mQqTv;
    @BindView(R.id.personal_center_wechat_tv)
    TextView mWechatTv;

    /**
     * Null until the extra or the fetch supplies it; row clicks are ignored while it is null.
     */
    private MinePersonalBean mInfo;

    @Override
    public int getLayoutId() {
        return R.layout.ms_activity_personal_center;
    }

    @Override
    public void onGetBundle(Bundle bundle) {
        // BaseActivity calls this from onCreate before initActivity, and only when extras exist,
        // so the null check in initActivity sees the result.
        mInfo = bundle.getParcelable("Info");
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        setTooler(mToolBar, "个人信息");
        if (mInfo != null) {
            onSetInfo();
        } else {
            // MineFragment 还没取到资料时 "Info" 为空, 这里自己取
            getWorkInfo();
        }
    }

    private void getWorkInfo() {
        mTipLayout.showLoadingTransparent();
        // Rereads the shared token so the request uses the current value rather than the one
        // copied when the activity was built.
        token = Http.token;
        Http.http.createApi(MasterApi.class).getWorkerInfo(token)
                .compose(bindToLifecycle())
                .compose(applySchedulers())
                .subscribe(newSubscriber(new CallBack() {
                    @Override
                    public void success(String info) {
                        mTipLayout.showContent();
                        // An empty payload leaves mInfo null, so the rows stay blank and clicks
                        // keep doing nothing.
                        if (!CheckUtil.isNull(info)) {
                            mInfo = JsonUtil.fromJson(info, MinePersonalBean.class);
                            onSetInfo();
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
     * Needs a non-null mInfo; it is called only after mInfo has been checked or just assigned.
     */
    private void onSetInfo() {
        mNickNameTv.setText(mInfo.getNickname());
        mPhoneTv.setText(mInfo.getCellphone());
        mQqTv.setText(mInfo.getQq());
        mWechatTv.setText(mInfo.getWechat());
    }

    @OnClick({R.id.personal_center_nickname_layout, R.id.personal_center_phone_layout, R.id.personal_center_qq_layout,
            R.id.personal_center_wechat_layout, R.id.personal_center_pwd_layout})
    void onClick(View view) {
        // Stops the edit screens from opening before any data has loaded.
        if (mInfo == null) {
            return;
        }
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.personal_center_nickname_layout:
                bundle.putString("nickname", mInfo.getNickname());
                startForResult(bundle, REQUEST_NICKNAME, EditNickNameAty.class);
                break;
            case R.id.personal_center_phone_layout:
                // The id comes from the application's stored user; with no stored user, null is
                // passed as "id".
                UserBean user = ((AppApplication) getApplication()).getUserBean();
                bundle.putString("call", mInfo.getCellphone());
                bundle.putString("id", user == null ? null : String.valueOf(user.getId()));
                startForResult(bundle, REQUEST_PHONE, ReplacePhoneAty.class);
                break;
            case R.id.personal_center_qq_layout:
                bundle.putString("qq", mInfo.getQq());
                startForResult(bundle, REQUEST_QQ, AddQQWeiChatAty.class);
                break;
            case R.id.personal_center_wechat_layout:
                bundle.putString("wechat", mInfo.getWechat());
                startForResult(bundle, REQUEST_WECHAT, AddQQWeiChatAty.class);
                break;
            case R.id.personal_center_pwd_layout:
                startActivity(null, UpdatePwdAty.class);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled edit screen, or one that returns no intent, changes nothing.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        switch (requestCode) {
            case REQUEST_NICKNAME:
                mInfo.setNickname(data.getStringExtra("nickname"));
                onInfoChanged();
                break;
            case REQUEST_PHONE:
                mInfo.setCellphone(data.getStringExtra("call"));
                onInfoChanged();
                break;
            case REQUEST_QQ:
                // The new number is not stored yet; bindAccount submits it first and stores it
                // only if the server accepts.
                bindAccount(true, data.getStringExtra("qq"));
                break;
            case REQUEST_WECHAT:
                bindAccount(false, data.getStringExtra("wechat"));
                break;
        }
    }

    /**
     * AddQQWeiChatAty 只交回输入的号码, 绑定在这里提交
     */
    private void bindAccount(final boolean isQq, final String value) {
        mTipLayout.showLoadingTransparent();
        token = Http.token;
        MasterApi api = Http.http.createApi(MasterApi.class);
        // Chooses the endpoint by isQq; both return a JsonResult and share one subscriber.
        Observable<JsonResult> call = isQq ? api.bindQq(token, value) : api.bindWechat(token, value);
        call.compose(bindToLifecycle())
                .compose(applySchedulers())
                .subscribe(newSubscriber(new CallBack() {
                    @Override
                    public void success(String respone) {
                        mTipLayout.showContent();
                        // Written into mInfo only after the server accepts the bind; on failure
                        // the old value stays and the error message is shown.
                        if (isQq) {
                            mInfo.setQq(value);
                        } else {
                            mInfo.setWechat(value);
                        }
                        onInfoChanged();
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

    private void onInfoChanged() {
        onSetInfo();
        // Replaces any earlier result, so the caller receives a bean that holds every edit made
        // during this visit.
        setResult(RESULT_OK, new Intent().putExtra("Info", mInfo));
    }
}
