/*
 * Shows a push message's text and a "确认回复" button in the toolbar that reports the message as read.
 * onGetBundle fills the text and message id from the extras; initActivity shows the text and wires
 * the button. A tap posts the access token and the id through MasterApi.getOrderRead, and the
 * server reply either hides the button or shows the error.
 */
package com.brivenix.worker;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.brivenix.worker.api.MasterApi;
import com.brivenix.worker.base.AppApplication;
import com.brivenix.worker.base.BaseActivity;
import com.brivenix.worker.bean.UserBean;
import com.dream.life.library.http.CallBack;
import com.dream.life.library.http.Http;
import com.dream.life.library.utils.CheckUtil;
import com.dream.life.library.utils.ToastUtil;
import com.dream.life.library.widget.TipLayout;

import java.util.HashMap;

/**
 * 推送消息详情界面，可点击确认回复
 */
public class JpushDetalisAty extends BaseActivity {
    @BindView(R.id.title_toolbar)
    RelativeLayout mToolBar;
    @BindView(R.id.tipLayout)
    TipLayout mTipLayout;
    @BindView(R.id.activity_jpush_detalis_tv)
    TextView mJpushDetalisTv;
    @BindView(R.id.right_btn)
    TextView rigth_tv;

    /**
     * Empty by default, but Bundle.getString returns null for an absent key, so onGetBundle can
     * replace these with null.
     */
    private String mOrderDetalis = "";
    private String mId = "";

    @Override
    public void onGetBundle(Bundle extras) {
        super.onGetBundle(extras);
        mOrderDetalis = extras.getString("jpush_detalis_key");
        mId = extras.getString("jpush_delias_id_key");
    }

    @Override
    public int getLayoutId() {
        return R.layout.acttivity_jpush_detalis;
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        setTooler(mToolBar, "信息详情");

        mJpushDetalisTv.setText(mOrderDetalis);
        // The shared toolbar right button is made visible here and turned into the reply button.
        rigth_tv.setVisibility(View.VISIBLE);
        rigth_tv.setText("确认回复");
        rigth_tv.setTextSize(16.5f);
        rigth_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends whatever mId holds when the button is tapped.
                getOrderReadStatus(mId);//确认回复
            }
        });
    }

    /**
     * 确认回复，提交消息已读
     *
     * @param mIdStr 消息id
     */
    private void getOrderReadStatus(String mIdStr) {
        UserBean userBean = AppApplication.getInstance().getUserBean();
        // With no user, or an empty access token, the tap does nothing: no loading view and no
        // request.
        if (userBean != null) {
            if (!CheckUtil.isNull(userBean.getAccessToken())) {
                if (mTipLayout != null) {
                    // The transparent loading overlay stays up until success or fail calls
                    // showContent.
                    mTipLayout.showLoadingTransparent();
                }
                // The token is kept in the activity's token field as well as being sent in the
                // request map.
                token = userBean.getAccessToken();
                HashMap<String, Object> mHashMap = new HashMap<>();
                mHashMap.put("accessToken", token);
                mHashMap.put("id", mIdStr);
                Http.http.createApi(MasterApi.class).getOrderRead(mHashMap)
                        .compose(bindToLifecycle())//绑定生命周期
                        .compose(applySchedulers())
                        .subscribe(newSubscriber(new CallBack() {
                            @Override
                            public void success(String respone) {
                                if (mTipLayout != null) {
                                    mTipLayout.showContent();
                                }
                                // Hiding the button after a confirmed reply stops the same message
                                // from being sent again.
                                rigth_tv.setVisibility(View.GONE);
                                ToastUtil.showShortToast(activity, "确认回复成功");
                            }

                            @Override
                            public void fail(Object errorMessage) {
                                if (mTipLayout != null) {
                                    mTipLayout.showContent();
                                }
                                // An error is shown only if CheckUtil finds it non-null; otherwise
                                // the failure just clears the loading view.
                                if (!CheckUtil.isNull(errorMessage)) {
                                    activity.showMessage(errorMessage.toString());
                                }
                            }
                        }));
            }
        }
    }
}
