/*
 * Shows the failed-certification result screen and lets the worker restart the step that failed.
 * The caller passes a "certification_status" string in the bundle. onGetBundle parses it into
 * mCertifyState, and a tap on the home button runs onSwitchState, which opens the edit screen for
 * that step and closes this one. The toolbar's right button opens CallPhone with a fixed customer
 * service number.
 */
package com.brivenix.worker.activities.mine.certifity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.brivenix.worker.R;
import com.brivenix.worker.activities.mine.edit.AblityoToCerityAty;
import com.brivenix.worker.activities.mine.edit.PersoanlRealAty;
import com.brivenix.worker.activities.mine.edit.PersonalSpeciftyAty;
import com.brivenix.worker.base.BaseActivity;
import com.brivenix.worker.contance.EventBusConst;
import com.brivenix.worker.utlis.CallPhone;
import com.dream.life.library.tool.EventCenter;
import com.dream.life.library.widget.buttom.ButtonBgUi;

import org.greenrobot.eventbus.EventBus;

// 认证失败，重新发起认证
public class MineCerityFailAty extends BaseActivity {

    @BindView(R.id.title_toolbar)
    RelativeLayout mToolBar;

    @BindView(R.id.right_btn)
    TextView mRightBtn;

    @BindView(R.id.mine_certifity_home_bgui)
    ButtonBgUi HomeBgUi;

    /**
     * Selects the step to redo: 1 real-name, 2 specialty, 3 ability. 0 is the default and makes
     * the home button do nothing. MineCertyResuAty sends "1", "2" or "3" here.
     */
    private int mCertifyState = 0;

    @Override
    public void onGetBundle(Bundle bundle) {
        super.onGetBundle(bundle);
        //获取传递进来的认证状态
        mCertifyState = Integer.parseInt(bundle.getString("certification_status","0"));
    }

    @Override
    public int getLayoutId() {
        return R.layout.ms_activity_mine_certification_fail;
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

        HomeBgUi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSwitchState();
            }
        });
    }


    private void onSwitchState(){
        // Without a known step, the tap is ignored and this screen stays open.
        if (mCertifyState==0)return;
        switch (mCertifyState){
            case 1:
                startActivity(null,PersoanlRealAty.class);
                // Only the real-name case posts this event on the default EventBus.
                // MineCertyResuAty reloads the certification statuses when it receives this code.
                EventBus.getDefault().post(new EventCenter<>(EventBusConst.UPDATE_RENZHENG_DATA));
                finish();
                break;
            case 2:
                // Request codes 1012 and 1023 are the same ones MineCertyResuAty uses for these
                // steps. Values other than 1 to 3 match no case and do nothing.
                startForResult(null,1012,PersonalSpeciftyAty.class);
                finish();
                break;
            case 3:
                startForResult(null,1023,AblityoToCerityAty.class);
                finish();
                break;
        }
    }
}
