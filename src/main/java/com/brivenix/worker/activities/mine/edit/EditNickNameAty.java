/*
 * Lets the user edit their nickname and save it to the server. The field starts with the
 * "nickname" extra from the launching intent. Tapping the confirm button calls upNickname, which
 * posts the text with the current token. On success it returns the name to the caller as RESULT_OK
 * with the same "nickname" extra and finishes.
 */
package com.brivenix.worker.activities.mine.edit;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivenix.worker.R;
import com.brivenix.worker.api.MasterApi;
import com.brivenix.worker.base.BaseActivity;
import com.dream.life.library.http.CallBack;
import com.dream.life.library.http.Http;
import com.dream.life.library.utils.CheckUtil;
import com.dream.life.library.utils.LogUtil;
import com.dream.life.library.widget.TipLayout;

/**
 * 功能描述: 修改昵称
 */

public class EditNickNameAty extends BaseActivity {

    @BindView(R.id.title_toolbar)
    RelativeLayout toolBar;
    @BindView(R.id.tipLayout)
    TipLayout mTipLayout;
    @BindView(R.id.et_name)
    EditText et_name;

    @Override
    public int getLayoutId() {
        return R.layout.ms_activity_edit_personal_name;
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        setTooler(toolBar, "修改昵称");
        // If the extra is missing, the field starts empty.
        et_name.setText(getIntent().getStringExtra("nickname"));

    }

    private void upNickname() {
        final String name = et_name.getText().toString();
        // An empty name does nothing: no request is sent and no message is shown.
        if (!TextUtils.isEmpty(name)) {
            hideKeyboard(et_name);
            mTipLayout.showLoadingTransparent();
            // The token is read fresh for each request rather than once at startup.
            token = Http.token;
            Http.http
                    .createApi(MasterApi.class)
                    .upNickname(token, name)
                    .compose(bindToLifecycle())
                    .compose(applySchedulers())
                    .subscribe(newSubscriber(new CallBack() {
                        @Override
                        public void success(String respone) {
                            LogUtil.d("upheader=" + respone);
                            mTipLayout.showContent();
                            Intent intent = new Intent();
                            // Returns the name captured before the request, not whatever the field
                            // holds now.
                            intent.putExtra("nickname", name);
                            setResult(RESULT_OK, intent);
                            finish();
                        }

                        @Override
                        public void fail(Object errorMessage) {
                            // On failure the screen stays open with the text intact, so the user
                            // can retry.
                            mTipLayout.showContent();
                            if (!CheckUtil.isNull(errorMessage)) {
                                activity.showMessage(errorMessage);
                            }
                        }
                    }));

        }
    }

    @OnClick({R.id.home_immediate_bg_ui})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.home_immediate_bg_ui:
                upNickname();
                break;

        }
    }
}
