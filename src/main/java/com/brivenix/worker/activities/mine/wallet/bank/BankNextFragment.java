/*
 * Second step of adding a bank card: the fragment gets the card details from its bundle, lets the
 * user request an SMS code for a phone number, and submits the card, holder name, phone, code and
 * id through MasterApi.addBank. onGetBundle fills id, name and bank, and addBank later sends them,
 * so the bundle has to arrive before confirm is pressed. When the server reply contains a "b_id"
 * key, the fragment calls the registered OnNextListener and leaves it to the host to move on.
 * Failures only show a message.
 */
package com.brivenix.worker.activities.mine.wallet.bank;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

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
import com.dream.life.library.widget.TipLayout;
import com.dream.life.library.widget.buttom.ButtonBgUi;

import org.json.JSONException;
import org.json.JSONObject;

public class BankNextFragment extends BaseFragment {

    @BindView(R.id.next_add_bank_next_layout)
    RelativeLayout mNextLayout;

    @BindView(R.id.tv_bank)
    TextView tvBank;

    @BindView(R.id.et_tell)
    EditText etTell;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.textView8)
    TextView textView8;

    @BindView(R.id.cd_get_code)
    CountDownView cdGetCode;

    @BindView(R.id.tipLayout)
    TipLayout mTipLayout;

    @BindView(R.id.bb_ok)
    ButtonBgUi bb_ok;


    /**
     * Copied from the bundle in onGetBundle and sent unchanged by addBank; before that, id is 0
     * (sent as "0") and both strings are null.
     */
    private int id;
    private String name;
    private String bank;
    /**
     * Callback the host implements to advance after a card is added; next() is called only when
     * the add reply contains "b_id".
     */
    public interface OnNextListener{
        void next();
    }

    /**
     * May stay null, in which case a successful add only hides the loading overlay.
     */
    private OnNextListener onNextListener;

    @Override
    public int getLayoutResId() {
        return R.layout.ms_activity_wallet_next_bank;
    }

    @Override
    public void initFragment(Bundle savedInstanceState) {
        // The code request needs a non-empty phone of at least 11 characters, and longer input
        // also passes: a 10-character "1380013800" gets a toast, while 12 characters reach
        // getMemeberSms.
        cdGetCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(etTell.getText().toString())){
                    ToastUtil.showShortToast(activity, "请输入手机号");
                }else {
                    if (etTell.getText().toString().length()<11){
                        ToastUtil.showShortToast(activity, "请输入正确的手机号");
                    }else {
                        getMemeberSms(etTell.getText().toString());
                    }
                }
            }
        });
        // Confirm runs the same phone checks as the code button, then requires only a non-empty
        // code of any length before addBank.
        bb_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(etTell.getText().toString())){
                    ToastUtil.showShortToast(activity, "请输入手机号");
                }else {
                    if (etTell.getText().toString().length()<11){
                        ToastUtil.showShortToast(activity, "请输入正确的手机号");
                    }else {
                        if (TextUtils.isEmpty(et_code.getText())) {
                            ToastUtil.showShortToast(activity, "请输入验证码");
                        }else {
                            addBank();
                        }
                    }
                }

            }
        });
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        // Reads the keys "id", "name", "bank" and "open_name"; only "open_name" is shown on
        // screen, and the other three are kept for the add request.
        id = bundle.getInt("id");
        name = bundle.getString("name");
        bank = bundle.getString("bank");
        String open_name =bundle.getString("open_name");
        tvBank.setText(open_name);
    }

    /**
     * 获取手机号验证码
     *
     * @param cellphone
     */
    private void getMemeberSms(String cellphone) {
        // The countdown starts before the request is sent, and nothing here stops it when the
        // request fails.
        cdGetCode.start();
        Http.http.createApi(CommApi.class).getSms(cellphone)
                .compose(bindToLifecycle())
                .compose(applySchedulers())
                .subscribe(newSubscriber(new CallBack() {
                    @Override
                    public void success(String respone) {
                        SendCodeBean bean = JsonUtil.fromJson(respone.toString(), SendCodeBean.class);
                    }

                    @Override
                    public void fail(Object errorMessage) {
                        // Null error payloads are dropped silently; anything else is shown as
                        // text.
                        if (!CheckUtil.isNull(errorMessage)) {
                            activity.showMessage(errorMessage.toString());
                        }
                    }
                }));
    }
    /**
     * 用户前端提交银行卡信息进行验证
     *
     */
    private void addBank() {
        // A transparent loading overlay covers the form while the request runs; success and fail
        // both restore the content with showContent.
        mTipLayout.showLoadingTransparent();
        // Argument order is token, bank, name, phone, code, then id turned into a string, so id 7
        // is sent as "7".
        Http.http.createApi(MasterApi.class).addBank(Http.token,bank,name,etTell.getText().toString(),et_code.getText().toString(),id+"").
                compose(bindToLifecycle()).
                compose(applySchedulers()).
                subscribe(newSubscriber(new CallBack() {
                    @Override
                    public void success(String respone) {
                        LogUtil.d("qq=" + respone);
                        // Content is restored before parsing, so a malformed reply leaves the form
                        // usable but does not advance.
                        mTipLayout.showContent();
                        try {
                            JSONObject jsonObject = new JSONObject(respone);
                            // Only the presence of "b_id" counts as success; a reply without it,
                            // or one that is not a JSON object, leaves the user on this step with
                            // no message.
                            if (jsonObject.has("b_id")){
                                if (onNextListener !=null){
                                    onNextListener.next();
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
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
     * Must be set before a successful add to receive it; it replaces any earlier listener.
     */
    public void setOnNextListener(OnNextListener onNextListener) {
        this.onNextListener = onNextListener;
    }
}
