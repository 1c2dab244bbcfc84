/*
 * Hosts three order lists (OfferFragment, ApriceFragment, EnterUserFragment) in a ViewPager under
 * a row of three tab layouts. A tab click calls changeView to move the pager. The page-change
 * listener and the adapter's finishUpdate both copy the pager's current item into mCurrentIndex,
 * which setChooseColor uses to mark one tab selected. The layouts array and the fragments list
 * must stay in the same order, since both are indexed by the same position.
 */
package com.brivenix.worker.activities.home.grab;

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
 * 抢单大厅
 */
public class GrabHomeAty extends BaseActivity {

    @BindView(R.id.title_toolbar)
    RelativeLayout toorBar;

    @BindView(R.id.right_btn)
    TextView mRightBtn;

    @BindView(R.id.grab_offer_layout)
    RelativeLayout mOfferLayout;
    @BindView(R.id.grab_a_price_layout)
    RelativeLayout mApriceLayout;
    @BindView(R.id.grab_enter_user_layout)
    RelativeLayout mEnterLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    /**
     * Index of the shown page, 0 to 2, matching positions in fragments and layouts.
     */
    private int mCurrentIndex = 0;


    OfferFragment offerFragment = null;
    ApriceFragment apriceFragment = null;
    EnterUserFragment userFragment = null;

    List<Fragment> fragments = null;
    private RelativeLayout[] layouts = null;



    /**
     * The tab marked selected is picked from mCurrentIndex; the other two layouts are cleared.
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


    @Override
    public int getLayoutId() {
        return R.layout.ms_activity_grab_single_hall;
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {

        setTooler(toorBar, "抢单大厅");
        mRightBtn.setVisibility(View.VISIBLE);
        mRightBtn.setText("费用规则");

        fragments = new ArrayList<>();
        // Same order as the fragments added below: OfferFragment, ApriceFragment,
        // EnterUserFragment.
        layouts = new RelativeLayout[]{mOfferLayout, mApriceLayout, mEnterLayout};

        offerFragment = new OfferFragment();
        apriceFragment = new ApriceFragment();
        userFragment = new EnterUserFragment();

        fragments.add(offerFragment);
        fragments.add(apriceFragment);
        fragments.add(userFragment);

        mViewPager.setAdapter(new MyFrageStatePagerAdapter(this.getSupportFragmentManager()));
        // A limit of 3 with only three pages keeps every fragment alive, so each one keeps its
        // loaded list when the user switches tabs.
        mViewPager.setOffscreenPageLimit(3);

        // Runs before the listener is set; mCurrentIndex is still 0 then, so the first tab is
        // highlighted.
        changeView(0);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // A swipe to another page updates the stored index and the highlight here.
                mCurrentIndex = position;
                setChooseColor(mCurrentIndex);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

    }

    /**
     * Each tab layout maps to its pager position: 0, 1 or 2.
     */
    @OnClick({R.id.grab_offer_layout, R.id.grab_a_price_layout, R.id.grab_enter_user_layout})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.grab_offer_layout:
                changeView(0);
                break;
            case R.id.grab_a_price_layout:
                changeView(1);
                break;
            case R.id.grab_enter_user_layout:
                changeView(2);
                break;

        }
    }


    private void changeView(int desTab) {
        mViewPager.setCurrentItem(desTab, true);
        setChooseColor(desTab);
    }


    class MyFrageStatePagerAdapter extends FragmentStatePagerAdapter {

        public MyFrageStatePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the instances built in initActivity, by position 0 to 2, rather than
            // creating new ones.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public void finishUpdate(ViewGroup container) {
            super.finishUpdate(container);
            // Re-syncs mCurrentIndex with the pager after each page update.
            final int currentItem = mViewPager.getCurrentItem();
            if (currentItem != mCurrentIndex) {
                mCurrentIndex = mViewPager.getCurrentItem();
            }
        }
    }


}
