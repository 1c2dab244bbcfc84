/*
 * Shows the certification-succeeded result screen. It reads no input bundle. The toolbar's right
 * button opens CallPhone with a fixed customer service number. The home button opens GrabHomeAty
 * and finishes this screen.
 */
package com.brivenix.worker.activities.mine.certifity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.brivenix.worker.R;
import com.brivenix.worker.activities.home.grab.GrabHomeAty;
import com.brivenix.worker.base.BaseActivity;
import com.brivenix.worker.utlis.CallPhone;
import com.dream.life.library.widget.buttom.ButtonBgUi;

// 认证已经完成,去接单
public class MineCeritySuccessAty extends BaseActivity {

    @BindView(R.id.title_toolbar)
    RelativeLayout mToolBar;

    @BindView(R.id.right_btn)
    TextView mRightBtn;

    @BindView(R.id.mine_certifity_home_bgui)
    ButtonBgUi HomeBgUi;

    @Override
    public int getLayoutId() {
        return R.layout.ms_activity_mine_certification_success;
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        setTooler(mToolBar, "认证结果", 4);

        mRightBtn.setVisibility(View.VISIBLE);
        mRightBtn.setText("客服");
        mRightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CallPhone.call(activity,"000-12345678");
            }
        });

        // The screen finishes right after starting GrabHomeAty, so pressing back there does not
        // return to this result page.
        HomeBgUi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(null,GrabHomeAty.class);
                finish();
            }
        });
    }


}
