/*
 * First step of changing the payment password: the user must confirm the current payment password
 * before reaching PayNextPwdAty. Tapping the input view opens a popup keypad whose keys append to,
 * or trim, that view. When the input view reports a finished entry, the text is hashed and
 * myPayvalidation sends it. A reply that contains a cellphone opens PayNextPwdAty with that number
 * and leaves this screen.
 */
package com.brivenix.worker.activities.mine.wallet.pwd;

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

import butterknife.BindView;

import com.brivenix.worker.R;
import com.brivenix.worker.api.MasterApi;
import com.brivenix.worker.base.BaseActivity;
import com.brivenix.worker.utlis.AppMD5Util;
import com.brivenix.worker.widget.PayPsdInputView;
import com.brivenix.worker.widget.PlayPassWordView;
import com.dream.life.library.http.CallBack;
import com.dream.life.library.http.Http;
import com.dream.life.library.utils.CheckUtil;
import com.dream.life.library.utils.LogUtil;
import com.dream.life.library.widget.TipLayout;

import org.json.JSONException;
import org.json.JSONObject;

public class ResetPayPwdAty extends BaseActivity {

    @BindView(R.id.title_toolbar)
    RelativeLayout mToolBar;
    @BindView(R.id.password)
    PayPsdInputView payPsdInputView;
    @BindView(R.id.tipLayout)
    TipLayout mTipLayout;

    /**
     * Holds only the most recently shown keypad popup, and that is the one the success callback
     * dismisses.
     */
    private PopupWindow popupWindow;  //内置弹出框

    @Override
    public int getLayoutId() {
        return R.layout.ms_activity_mine_reset_pay_pwd;
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {

        setTooler(mToolBar, "支付密码修改");

        payPsdInputView.setComparePassword(new PayPsdInputView.onPasswordListener() {
            @Override
            public void onDifference(String oldPsd, String newPsd) {

            }

            @Override
            public void onEqual(String psd) {

            }

            @Override
            public void inputFinished(String inputPsd) {
                // The entry is hashed before myPayvalidation sees it, so the request never carries
                // the typed digits.
                AppMD5Util md5 = new AppMD5Util("MD5");
                String pw = md5.encode(inputPsd);
                myPayvalidation(pw);
            }
        });

        payPsdInputView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopopwindow();
            }
        });
    }


    /**
     * 展示软键盘popopwindow
     *
     * @return void
     **/
    private void showPopopwindow() {
        // Each tap inflates a fresh layout and builds a new popup. The fourth constructor argument
        // makes the popup focusable, so it receives key events such as back.
        View view = LayoutInflater.from(activity).inflate(R.layout.play_password_layout, null);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        PlayPassWordView ppwv = view.findViewById(R.id.pp_wv);
        ppwv.setTvSpotVisible(false);
        ppwv.setOnSetText(new PlayPassWordView.OnSetText() {
            @Override
            public void setText(String string) {
                payPsdInputView.append(string);
            }

            // Removes the last character by resetting the text: "1234" becomes "123", a single
            // character becomes "", and an empty field is left as it is.
            @Override
            public void delete() {
                if (!TextUtils.isEmpty(payPsdInputView.getPasswordString())) {
                    if (payPsdInputView.getPasswordString().length() == 1) {
                        payPsdInputView.setText("");
                    } else {
                        payPsdInputView.setText(payPsdInputView.getPasswordString().substring(0, payPsdInputView.getPasswordString().length() - 1));
                    }
                }
            }
        });
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false consumes no touches, so they reach the popup's own views as
                // usual.
                return false;
            }
        });
        // Giving the popup a background lets older Android versions dismiss it on outside touches;
        // without one they ignore such touches.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setAnimationStyle(R.style.PayPasswordPopup);
        // Shown against view_parent, pinned to the bottom edge with zero offsets, where a keyboard
        // would sit.
        popupWindow.showAtLocation((View) findViewById(R.id.view_parent), Gravity.BOTTOM, 0, 0);
    }

    /**
     * 验证密码
     *
     * @return void
     **/
    private void myPayvalidation(String pw) {

        // The loading overlay stays up until either callback calls showContent. The popup is
        // dismissed only on success, so after a failure the keypad stays open for another try.
        mTipLayout.showLoadingTransparent();

        Http.http.createApi(MasterApi.class)
                .myPayvalidation(Http.token, pw)
                .compose(bindToLifecycle())
                .compose(applySchedulers())
                .subscribe(newSubscriber(new CallBack() {
                    @Override
                    public void success(String respone) {

                        mTipLayout.showContent();

                        if (popupWindow != null) {
                            popupWindow.dismiss();
                        }

                        LogUtil.d("mypayvalidation=" + respone);

                        try {
                            JSONObject jsonObject = new JSONObject(respone);
                            // Moving on needs a cellphone field in the reply. The number is
                            // forwarded under the same "cellphone" key that PayNextPwdAty reads in
                            // onGetBundle, and onBackPressed then leaves this screen. Without the
                            // field, or if parsing fails, the user stays here.
                            if (jsonObject.has("cellphone")) {

                                Bundle bundle = new Bundle();
                                bundle.putString("cellphone", jsonObject.getString("cellphone"));
                                startActivity(bundle, PayNextPwdAty.class);
                                onBackPressed();

                            }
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
