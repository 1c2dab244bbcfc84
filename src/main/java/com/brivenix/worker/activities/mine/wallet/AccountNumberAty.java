/*
 * Collects a withdrawal account number and hands it back to the screen that launched this one as
 * an activity result; nothing is sent to the server from here.
 */
package com.brivenix.worker.activities.mine.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivenix.worker.R;
import com.brivenix.worker.base.BaseActivity;
import com.dream.life.library.utils.ToastUtil;

/**
 * 提现账号界面
 */
public class AccountNumberAty extends BaseActivity {

    @BindView(R.id.title_toolbar)
    RelativeLayout toolBar;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_num)
    EditText et_num;

    @Override
    public int getLayoutId() {
        return R.layout.account_number_aty;
    }


    @Override
    public void initActivity(Bundle savedInstanceState) {
        // 初始化 Toolbar
        setTooler(toolBar, "提现账号");
    }


    //提交信息
    @OnClick({R.id.home_immediate_bg_ui})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.home_immediate_bg_ui:
                // An empty account number stops here with a toast, so the caller never receives an
                // empty "num" extra.
                if(TextUtils.isEmpty(et_num.getText())){
                    ToastUtil.showShortToast(activity,"请输入提现账号");
                    return;
                }
                Intent intent =new Intent();
                intent.putExtra("num",et_num.getText().toString());
                // The result has to be set before the screen closes, or the caller gets no data;
                // the value goes back under the key "num" with RESULT_OK.
                setResult(RESULT_OK,intent);
                onBackPressed();
                break;
        }
    }




}
