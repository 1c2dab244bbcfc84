/*
 * Feedback screen: it supplies its layout id and, in initActivity, passes the bound toolbar and
 * the title "意见反馈" to setTooler.
 */
package com.brivenix.worker.activities.mine.set;

import android.os.Bundle;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.brivenix.worker.R;
import com.brivenix.worker.base.BaseActivity;

/**
 * 意见反馈
 */
public class MineFeekbackAty extends BaseActivity {
    @BindView(R.id.title_toolbar)
    RelativeLayout mToolBar;

    @Override
    public int getLayoutId() {
        return R.layout.ms_activity_mien_feed_back;
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        setTooler(mToolBar,"意见反馈");
    }
}
