/*
 * Shows the certification-under-review screen. Its only action is the toolbar's right button,
 * which opens CallPhone with a fixed customer service number. It reads no bundle and offers no way
 * to leave except the toolbar or back.
 */
package com.brivenix.worker.activities.mine.certifity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.brivenix.worker.R;
import com.brivenix.worker.base.BaseActivity;
import com.brivenix.worker.utlis.CallPhone;

// 认证审核中
public class MineCerityingAty extends BaseActivity {

    @BindView(R.id.title_toolbar)
    RelativeLayout mToolBar;

    @BindView(R.id.right_btn)
    TextView mRightBtn;

    @Override
    public int getLayoutId() {
        return R.layout.ms_activity_mine_certification_ing;
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        // setTooler takes the same title and the same third argument as the success and failure
        // screens.
        setTooler(mToolBar, "认证结果", 4);

        mRightBtn.setVisibility(View.VISIBLE);
        mRightBtn.setText("客服");
        mRightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CallPhone.call(activity,"000-12345678");
            }
        });
    }
}
