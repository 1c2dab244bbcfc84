/*
 * Shows the user's points: getLayoutId supplies the layout, initActivity titles the toolbar "积分",
 * and onGetBundle writes the bundle's integer points into tv_fen.
 */
package com.brivenix.worker.activities.mine.credit;

import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.brivenix.worker.R;
import com.brivenix.worker.base.BaseActivity;

public class MineIntegalAty extends BaseActivity {

    @BindView(R.id.title_toolbar)
    RelativeLayout mToolBar;

    @BindView(R.id.tv_fen)
    TextView tv_fen;


    @Override
    public int getLayoutId() {
        return R.layout.ms_activity_mine_integral;
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        setTooler(mToolBar, "积分");
    }

    @Override
    public void onGetBundle(Bundle bundle) {
        // Bundle.getInt returns 0 when the key is absent, so a missing value shows "0分", and 120
        // points shows "120分".
        tv_fen.setText(String.valueOf(bundle.getInt("points")) + "分");
    }
}
