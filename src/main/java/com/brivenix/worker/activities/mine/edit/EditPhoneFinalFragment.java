/*
 * Fragment that takes a new phone number, checks it locally, and submits it through
 * MasterApi.editPhone. The button handler rejects empty input and anything other than exactly 11
 * characters with a toast. It then hides the keyboard and calls editPhone. On success the host
 * activity gets RESULT_OK with the number under "call" and the screen finishes; on failure the
 * error is shown and the fragment stays.
 */
package com.brivenix.worker.activities.mine.edit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.Unbinder;

import com.brivenix.worker.R;
import com.brivenix.worker.api.MasterApi;
import com.brivenix.worker.base.BaseFragment;
import com.dream.life.library.http.CallBack;
import com.dream.life.library.http.Http;
import com.dream.life.library.utils.CheckUtil;
import com.dream.life.library.utils.LogUtil;
import com.dream.life.library.utils.ToastUtil;
import com.dream.life.library.widget.buttom.ButtonBgUi;

public class EditPhoneFinalFragment extends BaseFragment {
    Unbinder unbinder;
    @BindView(R.id.et_call)
    EditText etCall;
    @BindView(R.id.home_immediate_bg_ui)
    ButtonBgUi homeImmediateBgUi;

    @Override
    public int getLayoutResId() {
        return R.layout.ms_activity_edit_personal_phone;
    }

    @Override
    public void initFragment(Bundle savedInstanceState) {
        // The token is captured once when the fragment is set up and reused for every submit.
        token = Http.token;
        homeImmediateBgUi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(etCall.getText())) {
                    ToastUtil.showShortToast(activity, "请输入手机号");
                } else if (etCall.getText().toString().length() != 11) {
                    ToastUtil.showShortToast(activity, "请输入正确的手机号");
                } else {
                    hideKeyboard(etCall);
                    editPhone(etCall.getText().toString());
                }
            }
        });
    }


    private void editPhone(final String call) {
        // The third argument is the fixed string "id", and no loading overlay is shown while the
        // request runs.
        Http.http.createApi(MasterApi.class)
                .editPhone(token, call, "id")
                .compose(bindToLifecycle())
                .compose(applySchedulers())
                .subscribe(newSubscriber(new CallBack() {
                    @Override
                    public void success(String _data) {
                        LogUtil.d("call=" + _data);
                        Intent intent = new Intent();
                        // The number sent, even if the field was edited meanwhile.
                        intent.putExtra("call", call);
                        // The result is set on the host activity, because a fragment has no result
                        // of its own.
                        activity.setResult(Activity.RESULT_OK, intent);
                        finish();
                    }

                    @Override
                    public void fail(Object errorMessage) {
                        if (!CheckUtil.isNull(errorMessage)) {
                            activity.showMessage(errorMessage);
                        }
                    }

                }));

    }
}
