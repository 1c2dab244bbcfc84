/*
 * Edits either a QQ number or a WeChat id, chosen by which intent extra the caller supplies, and
 * returns the edited value to the caller. initActivity sets the title, input type and initial text
 * from the extra. The bound button's OnClick validates the text and puts it into a result intent
 * under the same extra key. The activity then finishes through onBackPressed with RESULT_OK.
 */
package com.brivenix.worker.activities.mine.edit;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivenix.worker.R;
import com.brivenix.worker.base.BaseActivity;
import com.dream.life.library.utils.ToastUtil;
import com.dream.life.library.widget.TipLayout;

public class AddQQWeiChatAty extends BaseActivity {

    @BindView(R.id.title_toolbar)
    RelativeLayout toolBar;

    @BindView(R.id.tipLayout)
    TipLayout mTipLayout;

    @BindView(R.id.et_name)
    EditText et_name;


    @Override
    public int getLayoutId() {
        return R.layout.add_qq_weichat_aty;
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        // The generic title stays only when the intent carries neither extra.
        setTooler(toolBar, "设置");
        // If both extras are present, the wechat block runs second and wins for the title, input
        // type and initial text.
        if (getIntent().hasExtra("qq")){
            setTooler(toolBar, "设置QQ");
            // A numeric input type brings up a digits keyboard, since QQ numbers are digits.
            et_name.setInputType(InputType.TYPE_CLASS_NUMBER);
            et_name.setText(getIntent().getStringExtra("qq"));
        }
        if (getIntent().hasExtra("wechat")){
            setTooler(toolBar, "设置微信");
            et_name.setInputType(InputType.TYPE_CLASS_TEXT);
            et_name.setText(getIntent().getStringExtra("wechat"));
        }
    }

    @OnClick(R.id.home_immediate_bg_ui)
    void OnClick() {
        // With empty text the tap does nothing: no result is set and the screen stays open.
        if (!TextUtils.isEmpty(et_name.getText())) {
            Intent intent = new Intent();
            if (getIntent().hasExtra("qq")){
                // Accepts 5 to 11 characters inclusive. "1234" is rejected with a toast and the
                // screen stays open, while "12345" is returned.
                if (et_name.getText().toString().length() < 5 || et_name.getText().toString().length() > 11){
                    ToastUtil.showShortToast(activity, "请输入正确的QQ号");
                    return;
                }
                intent.putExtra("qq", et_name.getText().toString());
            }

            // WeChat ids have no length check; any non-empty text is returned.
            if (getIntent().hasExtra("wechat")){
                intent.putExtra("wechat", et_name.getText().toString());
            }

            // The result extra uses the key the caller passed in, so the caller reads back "qq" or
            // "wechat" as it asked.
            setResult(RESULT_OK, intent);
            onBackPressed();
        }
    }
}
