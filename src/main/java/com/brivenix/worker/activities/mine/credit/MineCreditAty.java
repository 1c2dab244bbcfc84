/*
 * Shows the user's credit score: getLayoutId supplies the screen layout, initActivity titles the
 * toolbar, and onGetBundle fills tv_fen from the bundle it receives.
 */
package com.brivenix.worker.activities.mine.credit;

import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.brivenix.worker.R;
import com.brivenix.worker.base.BaseActivity;

public class MineCreditAty extends BaseActivity {

    @BindView(R.id.title_toolbar)
    RelativeLayout mToolBar;

    @BindView(R.id.tv_fen)
    TextView tv_fen;


    @Override
    public int getLayoutId() {
        return R.layout.ms_activity_mine_credit_fen;
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        setTooler(mToolBar, "信用分");
    }

    @Override
    public void onGetBundle(Bundle bundle) {
        // The score arrives as a string and is shown with the 分 suffix, so a score of "85" reads
        // "85分".
        tv_fen.setText(bundle.getString("score") + "分");
    }
}
