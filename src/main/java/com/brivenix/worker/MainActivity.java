/*
 * Hosts four tab fragments under a RadioGroup, creating each fragment the first time its tab is
 * shown and afterwards only hiding or showing it. A checked change on the group is turned into the
 * checked button's child index and passed to showTab. selectTab runs on first launch and on every
 * new intent; it checks the button named by the "index" extra, and that check fires the same
 * listener. showTab keeps mCurrent and the mTabs cache in step, so each index gets at most one
 * fragment per activity instance.
 */
package com.brivenix.worker;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.brivenix.worker.activities.home.HomeFragment;
import com.brivenix.worker.activities.mine.MineFragment;
import com.brivenix.worker.activities.msg.MessageFragemt;
import com.brivenix.worker.activities.order.OrderFragment;
import com.brivenix.worker.base.BaseActivity;

/**
 * 主界面: 首页, 订单, 消息, 我的 四个标签
 */
public class MainActivity extends BaseActivity {
    @BindView(R.id.main_tab_group)
    RadioGroup mTabGroup;
    /**
     * Cache indexed like the RadioGroup children; a slot stays null until its tab is first shown.
     */
    private final Fragment[] mTabs = new Fragment[4];
    /**
     * -1 means nothing is shown yet, so the first showTab has nothing to hide.
     */
    private int mCurrent = -1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        // The listener is attached before selectTab runs, so the initial check reaches showTab.
        mTabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Uses the button's child position rather than its id, so the order of buttons in
                // the layout decides which fragment each one opens.
                showTab(group.indexOfChild(group.findViewById(checkedId)));
            }
        });
        selectTab(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stored so that later getIntent calls return the newest extras.
        setIntent(intent);
        selectTab(intent);
    }

    //"index": 0首页 1订单 2消息 3我的
    private void selectTab(Intent intent) {
        // A missing extra selects tab 0; for example "2" checks the third button.
        String index = intent.getStringExtra("index");
        ((RadioButton) mTabGroup.getChildAt(index == null ? 0 : Integer.parseInt(index))).setChecked(true);
    }

    private Fragment createTab(int index) {
        switch (index) {
            case 0:
                return new HomeFragment();
            case 1:
                return new OrderFragment();
            case 2:
                return new MessageFragemt();
            case 3:
                return new MineFragment();
            default:
                return null;
        }
    }

    private void showTab(int index) {
        // Reselecting the visible tab would only hide and re-show the same fragment, so no
        // transaction is made.
        if (index == mCurrent) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (mCurrent >= 0 && mTabs[mCurrent] != null) {
            transaction.hide(mTabs[mCurrent]);
        }
        // On the first visit the new fragment is added into main_fl_content; later visits show the
        // hidden instance, which keeps its state.
        if (mTabs[index] == null) {
            mTabs[index] = createTab(index);
            if (mTabs[index] != null) {
                transaction.add(R.id.main_fl_content, mTabs[index]);
            }
        } else {
            transaction.show(mTabs[index]);
        }
        transaction.commit();
        // Recorded so the next call knows which fragment to hide.
        mCurrent = index;
    }
}
