/*
 * Hosts two list fragments in a ViewPager under two tab layouts and keeps the highlighted tab in
 * step with the visible page. A tab tap goes through changeView, which scrolls the pager; a swipe
 * reaches onPageSelected, which stores the new index in mCurrentIndex and then re-highlights.
 * mCurrentIndex is the shared state that setChooseColor reads, and the adapter resyncs it after
 * each pager update. Fragments and layouts must stay in the same order: index 0 is the success
 * list, 1 the process list.
 */
package com.brivenix.worker.activities.home.invitation.invated;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivenix.worker.R;
import com.brivenix.worker.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的受邀信息
 */
public class HomeInvatedAty extends BaseActivity {
    @BindView(R.id.title_toolbar)
    RelativeLayout toorBar;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    /**
     * Index of the page the pager shows; setChooseColor reads it to pick the selected tab.
     */
    private int mCurrentIndex = 0;
    SuccessInvatedFg successInFg = null;
    WayInvatedFg wayInvatedFg = null;
    List<Fragment> fragments = null;
    @BindView(R.id.right_btn)
    TextView mRightBtn;
    @BindView(R.id.home_invated_success_layout)
    RelativeLayout mOfferLayout;
    @BindView(R.id.home_invated_way_layout)
    RelativeLayout mApriceLayout;
    private RelativeLayout[] layouts = null;

    @Override
    public int getLayoutId() {
        return R.layout.ms_activity_home_invated_layout;
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        setTooler(toorBar, "受邀好友记录");
        fragments = new ArrayList<>();
        // Positions match the fragment list, so tab k and page k belong together.
        layouts = new RelativeLayout[]{mOfferLayout, mApriceLayout};
        successInFg = new SuccessInvatedFg();
        wayInvatedFg = new WayInvatedFg();
        fragments.add(successInFg);
        fragments.add(wayInvatedFg);
        mViewPager.setAdapter(new MyFrageStatePagerAdapter(getSupportFragmentManager()));
        // With two pages, a limit of 2 keeps both fragments alive rather than recreating one when
        // the other is shown.
        mViewPager.setOffscreenPageLimit(2);
        // Runs before the page listener is attached; mCurrentIndex is already 0, so the first tab
        // starts selected.
        changeView(0);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                                               @Override
                                               public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                                               }

                                               @Override
                                               public void onPageSelected(int position) {
                                                   mCurrentIndex = position;
                                                   setChooseColor(mCurrentIndex);
                                               }

                                               @Override
                                               public void onPageScrollStateChanged(int state) {

                                               }
                                           }

        );
    }

    /**
     * Selects the layout at mCurrentIndex and deselects the rest, e.g. with mCurrentIndex 1 the
     * success tab is cleared and the process tab selected.
     */
    private void setChooseColor(int pos) {
        for (int k = 0; k < layouts.length; k++) {
            if (mCurrentIndex == k) {
                layouts[mCurrentIndex].setSelected(true);
            } else {
                layouts[k].setSelected(false);
            }
        }
    }

    @OnClick({R.id.home_invated_success_layout, R.id.home_invated_way_layout})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.home_invated_success_layout:
                changeView(0);
                break;
            case R.id.home_invated_way_layout:
                changeView(1);
                break;
        }
    }

    /**
     * 切換页面
     */
    private void changeView(int desTab) {
        // When the target differs from the shown page, the scroll fires onPageSelected, which
        // updates mCurrentIndex before highlighting.
        mViewPager.setCurrentItem(desTab, true);
        setChooseColor(desTab);
    }

    /**
     * 切换界面用
     */
    class MyFrageStatePagerAdapter extends FragmentStatePagerAdapter {

        public MyFrageStatePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public void finishUpdate(ViewGroup container) {
            super.finishUpdate(container);
            int currentItem = mViewPager.getCurrentItem();
            // Keeps mCurrentIndex equal to the pager's current item after every adapter update.
            if (currentItem != mCurrentIndex) {
                mCurrentIndex = mViewPager.getCurrentItem();
            }
        }
    }
}
