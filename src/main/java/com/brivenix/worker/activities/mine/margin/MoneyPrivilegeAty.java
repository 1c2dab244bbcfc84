/*
 * Shows a fixed layout and sets the toolbar title, with no data loading or click handling.
 */
package com.brivenix.worker.activities.mine.margin;

import android.os.Bundle;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.brivenix.worker.R;
import com.brivenix.worker.base.BaseActivity;

public class MoneyPrivilegeAty extends BaseActivity {
    @BindView(R.id.title_toolbar)
    RelativeLayout mToolBar;

    @Override
    public int getLayoutId() {
        return R.layout.ms_activity_mine_margin_privilege;
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        setTooler(mToolBar, "保证金特权");
    }

}
