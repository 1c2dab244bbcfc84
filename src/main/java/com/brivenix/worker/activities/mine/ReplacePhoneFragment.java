/*
 * Runs the verification step of a phone change. onGetBundle shows the current number and keeps an
 * id. Tapping tv_code starts the countdown and asks CommApi to text a code to that number. The
 * confirm button sends number, code, id and token to checkPhone, and a successful answer calls the
 * host's OnNextFragment so the flow can move on.
 */
package com.brivenix.worker.activities.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivenix.worker.R;
import com.brivenix.worker.api.CommApi;
import com.brivenix.worker.api.MasterApi;
import com.brivenix.worker.base.BaseFragment;
import com.brivenix.worker.bean.SendCodeBean;
import com.dream.life.library.http.CallBack;
import com.dream.life.library.http.Http;
import com.dream.life.library.http.JsonUtil;
import com.dream.life.library.utils.CheckUtil;
import com.dream.life.library.utils.LogUtil;
import com.dream.life.library.utils.ToastUtil;
import com.dream.life.library.widget.CountDownView;
import com.dream.life.library.widget.buttom.ButtonBgUi;

public class ReplacePhoneFragment extends BaseFragment {


    /**
     * This is a TextView filled from the "call" argument, and both requests read the phone number
     * from its current text.
     */
    @BindView(R.id.et_call)
    TextView etCall;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.personal_mine_phone_bgui)
    ButtonBgUi personalMinePhoneBgui;
    @BindView(R.id.tv_code)
    CountDownView tvCode;
    /**
     * The host sets this through setOnNextFragment. While it is null, a successful check only logs
     * the response.
     */
    private OnNextFragment onNextFragment;
    /**
     * This id comes from the "id" argument and goes unchanged to checkPhone.
     */
    private String id;

    @Override
    public int getLayoutResId() {
        return R.layout.replace_phone_fragment;
    }

    @Override
    public void initFragment(Bundle savedInstanceState) {
        token = Http.token;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        // When "call" is empty or missing, etCall keeps the text it already had.
        String call = bundle.getString("call");
        this.id = bundle.getString("id");
        if (!TextUtils.isEmpty(call)) {
            etCall.setText(call);
        }
    }

    @OnClick({R.id.tv_code, R.id.personal_mine_phone_bgui})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_code:
                getMemeberSms(etCall.getText().toString());
                break;
            case R.id.personal_mine_phone_bgui:
                // The only local check is that the code is non-empty. An empty code shows a toast
                // and sends no request.
                if (!TextUtils.isEmpty(etCode.getText().toString())) {
                    checkPhone(etCall.getText().toString(), etCode.getText().toString(), id);
                } else
                    ToastUtil.showShortToast(activity, "请填写验证码");
                break;
        }
    }

    /**
     * 给当当前用户发送短信(短信验证是否能修改手机)
     */
    private void getMemeberSms(String tell) {
        // The countdown starts before the SMS request is sent, so it runs even when the request
        // then fails.
        tvCode.start();
        // This request sends only the number, not the session token.
        Http.http.createApi(CommApi.class).getSms(tell)
                .compose(bindToLifecycle())
                .compose(applySchedulers())
                .subscribe(newSubscriber(new CallBack() {
                    @Override
                    public void success(String info) {
                        SendCodeBean sendCodeBean = JsonUtil.fromJson(info.toString(), SendCodeBean.class);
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
     * Whether the code is accepted is decided by the checkPhone response, and success is the only
     * path that advances the flow.
     */
    private void checkPhone(String call, String code, String id) {
        Http.http.createApi(MasterApi.class).
                checkPhone(token, call, code, id).
                compose(bindToLifecycle()).
                compose(applySchedulers()).
                subscribe(newSubscriber(new CallBack() {
                    @Override
                    public void success(String respone) {
                        LogUtil.d("call=" + respone);
                        if (onNextFragment != null) {
                            onNextFragment.onNext();
                        }
                    }

                    @Override
                    public void fail(Object errorMessage) {
                        if (!CheckUtil.isNull(errorMessage)) {
                            activity.showMessage(errorMessage);
                        }
                    }
                }));

    }

    /**
     * The host implements this callback to move to the next step after verification succeeds.
     */
    public interface OnNextFragment {
        void onNext();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The countdown view is released on destroy, and the null check skips it when the view
        // field is null.
        if (tvCode != null)
            tvCode.remove();
    }

    public void setOnNextFragment(OnNextFragment onNextFragment) {
        this.onNextFragment = onNextFragment;
    }

}
