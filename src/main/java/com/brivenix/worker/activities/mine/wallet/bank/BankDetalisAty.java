/*
 * Shows one bank card passed in by the list screen and lets the user unbind it after confirming
 * with the payment password. The cancel button opens a bottom popup whose custom keypad fills a
 * password field. When the field reports the entry finished, the password is encoded with
 * AppMD5Util set to MD5 and sent for checking. The unbind request is sent only when that check
 * succeeds with is_set_play_password equal to 1. The popup is kept in a field so the check's
 * callback can dismiss it.
 */
package com.brivenix.worker.activities.mine.wallet.bank;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.brivenix.worker.R;
import com.brivenix.worker.api.MasterApi;
import com.brivenix.worker.base.AppApplication;
import com.brivenix.worker.base.BaseActivity;
import com.brivenix.worker.bean.BankBean;
import com.brivenix.worker.utlis.AppMD5Util;
import com.brivenix.worker.widget.PayPsdInputView;
import com.brivenix.worker.widget.PlayPassWordView;
import com.dream.life.library.http.CallBack;
import com.dream.life.library.http.Http;
import com.dream.life.library.utils.CheckUtil;
import com.dream.life.library.utils.LogUtil;
import com.dream.life.library.widget.TipLayout;
import com.dream.life.library.widget.buttom.ButtonBgUi;

import org.json.JSONException;
import org.json.JSONObject;

public class BankDetalisAty extends BaseActivity {
    /**
     * Extra key under which the list screen puts the selected BankBean.
     */
    public static final String INTENT_KEY_DATA = "intent_key_data";
    @BindView(R.id.title_toolbar)
    RelativeLayout mToolBar;
    @BindView(R.id.btn_cancel)
    ButtonBgUi btnCancel;
    @BindView(R.id.tipLayout)
    TipLayout mTipLayout;
    @BindView(R.id.tv_bank_name)
    TextView tvBankName;
    @BindView(R.id.tv_bank_card)
    TextView tvBankCard;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_call)
    TextView tvCall;

    @Override
    public int getLayoutId() {
        return R.layout.ms_activity_mine_bank_detalis;
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        setTooler(mToolBar, "银行卡详细");
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopopwindow();
            }
        });
    }

    @Override
    public void onGetBundle(Bundle bundle) {
        // If the extra is missing, every text view keeps its layout default.
        BankBean data = (BankBean) bundle.getSerializable(INTENT_KEY_DATA);
        if (data != null) {
            tvBankName.setText(data.getOpen_name());
            tvBankCard.setText(data.getBank_card());

            // Masks the holder name by replacing its first character with one asterisk, so a
            // three-character name shows "*" followed by its last two characters. Names shorter
            // than two characters are not shown.
            if (!TextUtils.isEmpty(data.getReal_name()) && data.getReal_name().length() >= 2) {
                tvName.setText("*" + data.getReal_name().substring(1));
            }

            // For a phone value of at least 11 characters, keeps the first three and last four
            // characters with four asterisks between, so "12345678901" becomes "123****8901".
            // Shorter values are not shown.
            if (!TextUtils.isEmpty(data.getTel()) && data.getTel().length() >= 11) {
                tvCall.setText(data.getTel().substring(0, 3) + "****" + data.getTel().substring(data.getTel().length() - 4, data.getTel().length()));
            }
        }
    }


    /**
     * @Description 解绑银行卡
     */
    private void unbundlingbank() {
        AppApplication appApplication = ((AppApplication) getApplicationContext());
        // Sends the logged-in user's id, or an empty string when no user bean is stored.
        Http.http.createApi(MasterApi.class)
                .unBundlingBank(Http.token,
                        appApplication.getUserBean() != null ? (appApplication.getUserBean().getId() + "") : "")
                .compose(bindToLifecycle())
                .compose(applySchedulers())
                .subscribe(newSubscriber(new CallBack() {
                    @Override
                    public void success(String respone) {
                        if (!TextUtils.isEmpty(respone)) {
                            try {
                                JSONObject jsonObject = new JSONObject(respone);

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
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
     * Held so the password-check callback can dismiss the popup after the server answers.
     */
    private PopupWindow popupWindow;

    /**
     * @Description 显示支付密码验证弹窗
     */
    private void showPopopwindow() {
        View view = LayoutInflater.from(activity).inflate(R.layout.verification_play_password_layout, null);
        // Because the popup is focusable and a background drawable is set below, a touch outside
        // it or the back key dismisses it.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        PlayPassWordView playPassWordView = view.findViewById(R.id.pp_wv);
        playPassWordView.setTvSpotVisible(false);
        final PayPsdInputView payPsdInputView = view.findViewById(R.id.password);
        playPassWordView.setOnSetText(new PlayPassWordView.OnSetText() {
            @Override
            public void setText(String text) {
                // Each keypad press appends its text to the password field.
                payPsdInputView.append(text);
            }

            @Override
            public void delete() {
                // Delete does nothing on an empty field. It clears a one-character field and
                // otherwise drops the last character.
                if (!TextUtils.isEmpty(payPsdInputView.getPasswordString())) {
                    if (payPsdInputView.getPasswordString().length() == 1) {
                        payPsdInputView.setText("");
                    } else
                        payPsdInputView.setText(payPsdInputView.getPasswordString().substring(0, payPsdInputView.getPasswordString().length() - 1));
                }
            }
        });
        payPsdInputView.setComparePassword(new PayPsdInputView.onPasswordListener() {
            @Override
            public void onDifference(String oldPassword, String newPassword) {

            }

            @Override
            public void onEqual(String password) {
                LogUtil.d("password confirmed");
            }

            @Override
            public void inputFinished(String yzPassword) {
                // The encoded string, not the typed password, is what gets sent for checking.
                myPayvalidation(new AppMD5Util("MD5").encode(yzPassword));//验证支付密码
            }
        });

        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Returning false leaves every touch to the popup's normal handling.
                return false;
            }
        });
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setAnimationStyle(R.style.PayPasswordPopup);
        // 这里指定popupview添加的父控件
        popupWindow.showAtLocation((View) findViewById(R.id.view_parent), Gravity.BOTTOM, 0, 0);

    }


    /**
     * @Description 验证支付密码是否正确
     */
    private void myPayvalidation(String password) {
        mTipLayout.showLoadingTransparent();
        Http.http.createApi(MasterApi.class).myPayvalidation(Http.token, password)
                .compose(bindToLifecycle())
                .compose(applySchedulers())
                .subscribe(newSubscriber(new CallBack() {
                    @Override
                    public void success(String respone) {
                        mTipLayout.showContent();
                        // The popup closes on any successful reply, whatever the body says, before
                        // the body is parsed.
                        if (popupWindow != null)
                            popupWindow.dismiss();
                        try {
                            JSONObject jsonObject = new JSONObject(respone);
                            // A reply without the key, with a value other than 1, or that is not
                            // JSON closes the popup without unbinding. A JSONException is only
                            // printed.
                            if (jsonObject.has("is_set_play_password")) {
                                if (jsonObject.getInt("is_set_play_password") == 1) {
                                    unbundlingbank();
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void fail(Object errorMessage) {
                        // On failure the loader is hidden but the popup stays open, so the user
                        // can enter the password again.
                        mTipLayout.showContent();
                        if (!CheckUtil.isNull(errorMessage)) {
                            activity.showMessage(errorMessage.toString());
                        }
                    }
                }));
    }


}
