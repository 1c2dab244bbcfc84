/*
 * Collects the cardholder name and card number and checks them locally. It then posts them to the
 * add-card endpoint and hands the server's card id and bank name to whoever registered an
 * OnNextListener. A transparent loading overlay covers the form while the request runs and is
 * removed on both success and failure. Nothing is forwarded unless the response carries b_id.
 */
package com.brivenix.worker.activities.mine.wallet.bank;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivenix.worker.R;
import com.brivenix.worker.api.MasterApi;
import com.brivenix.worker.base.BaseFragment;
import com.dream.life.library.http.CallBack;
import com.dream.life.library.http.Http;
import com.dream.life.library.utils.CheckUtil;
import com.dream.life.library.utils.LogUtil;
import com.dream.life.library.utils.ToastUtil;
import com.dream.life.library.widget.TipLayout;
import com.dream.life.library.widget.buttom.ButtonBgUi;

import org.json.JSONException;
import org.json.JSONObject;

public class AddBankFragment extends BaseFragment {
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_bank)
    EditText etBank;
    @BindView(R.id.mine_wallet_add_next_bgui_layout)
    RelativeLayout mineWalletAddNextBguiLayout;
    @BindView(R.id.btn_next)
    ButtonBgUi btnNext;
    @BindView(R.id.tipLayout)
    TipLayout mTipLayout;

    @Override
    public int getLayoutResId() {
        return R.layout.add_bank_fragment;
    }

    @Override
    public void initFragment(Bundle savedInstanceState) {

    }

    @OnClick({R.id.mine_wallet_add_next_bgui_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mine_wallet_add_next_bgui_layout:// 点击下一步，添加银行卡
                // The checks run in order and stop at the first failure: empty name, then empty
                // number, then a number shorter than 16 characters. For example, a 15-digit number
                // shows the "incorrect card number" toast and sends nothing.
                if (TextUtils.isEmpty(et_name.getText())) {
                    ToastUtil.showShortToast(activity, "请填写持卡人姓名");
                } else if (TextUtils.isEmpty(etBank.getText().toString())) {
                    ToastUtil.showShortToast(activity, "请填写银行卡号");
                } else if (etBank.getText().toString().length() < 16) {
                    ToastUtil.showShortToast(activity, "请填写正确的银行卡号");
                } else {
                    addBank(etBank.getText().toString());
                }


                break;
        }
    }

    /**
     * @Description 添加银行卡
     */
    private void addBank(final String bank) {
        mTipLayout.showLoadingTransparent();
        // The card number comes from the argument. bindToLifecycle ties the request to this
        // fragment's lifecycle, so its callbacks stop once that lifecycle ends.
        Http.http.createApi(MasterApi.class)
                .addBank(Http.token,
                        bank, et_name.getText().toString(), "", //添加银行卡
                        "", "0")
                .compose(bindToLifecycle())
                .compose(applySchedulers())
                .subscribe(newSubscriber(new CallBack() {
                    @Override
                    public void success(String respone) {
                        LogUtil.d("qq=" + respone);
                        mTipLayout.showContent();
                        try {
                            JSONObject jsonObject = new JSONObject(respone);
                            String open_name;
                            // A reply without b_id ends silently with the form still shown, and so
                            // does a reply that is not a JSON object, whose JSONException is only
                            // printed. Once b_id is present, open_name must also be there,
                            // otherwise getString throws and the listener is never called.
                            if(jsonObject.has("b_id")){
                                int id = jsonObject.getInt("b_id");
                                 open_name = jsonObject.getString("open_name");

                                if (onNextListener != null) {
                                    // The name passed on is read from the field when the reply
                                    // arrives, so any edit made while the request was running is
                                    // what the next step receives.
                                    onNextListener.next(id, bank, open_name, et_name.getText().toString());
                                }

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void fail(Object errorMessage) {
                        mTipLayout.showContent();
                        // A null error payload hides the loader without showing any message.
                        if (!CheckUtil.isNull(errorMessage)) {
                            activity.showMessage(errorMessage);
                        }
                    }
                }));
    }

    /**
     * Set by the hosting activity. While it is null, a successful add only hides the loader.
     */
    private OnNextListener onNextListener;

    public void setOnNextListener(OnNextListener onNextListener) {
        this.onNextListener = onNextListener;
    }

    public interface OnNextListener {
        /**
         * The host treats the third argument as open_name, the bank name from the server, whatever
         * this parameter is called.
         */
        void next(int id, String bankCard, String bankAddress, String name);
    }


}
