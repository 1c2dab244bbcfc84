/*
 * Hosts the pick-up sign-off screen as three tabs, each a fragment for one way of signing for the
 * goods and each given the order id read from the launch bundle. Tapping a tab row sets index,
 * then setCheckBox ticks the matching disabled check box and setIndex hides the shown fragment,
 * adds the chosen one on first use and shows it. currentTabIndex names the visible tab; it is
 * saved when the screen is recreated and restored in initActivity after initTabs has taken back
 * the restored fragments. The toolbar's right button calls customer service instead of switching
 * tabs.
 */
package com.brivenix.worker.activities.order.goods;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivenix.worker.R;
import com.brivenix.worker.activities.order.goods.frag.OrderExceptionFg;
import com.brivenix.worker.activities.order.goods.frag.OrderNormalFg;
import com.brivenix.worker.activities.order.goods.frag.OrderNotGoodFg;
import com.brivenix.worker.base.BaseActivity;
import com.brivenix.worker.utlis.CallPhone;

import java.util.ArrayList;
import java.util.List;

public class OrderGoodsAty extends BaseActivity {

    @BindView(R.id.title_toolbar)
    RelativeLayout mToolBar;//标题栏
    @BindView(R.id.right_btn)
    TextView mRightBtn;//客服

    @BindView(R.id.pick_up_normal_layout)
    RelativeLayout mNormalLayout;//常规签收

    @BindView(R.id.pick_up_exception_layout)
    RelativeLayout mExceptionLayout;//异常签收

    @BindView(R.id.pick_up_no_layout)
    RelativeLayout mNoLayout;//未取货

    @BindView(R.id.pick_up_normal_checkbox)
    CheckBox mNormalBox;

    @BindView(R.id.pick_up_exception_chexkbox)
    CheckBox mExceptionBox;

    @BindView(R.id.pick_up_no_checkbox)
    CheckBox mNoCheckBox;

    //标签选择
    RelativeLayout[] mTabLayouts = new RelativeLayout[3];



    //所有fragment
    OrderNormalFg normalFg ; //常规配送
    OrderExceptionFg exceptionFg ;//异常配送
    OrderNotGoodFg notGoodsfg=null;//未接货

    /**
     * Indexed by tab: 0 normal, 1 exception, 2 not picked up; the same index, as a string, is the
     * fragment's tag in the fragment manager.
     */
    List<Fragment> fragments = new ArrayList<>();

    /**
     * Filled in the same tab order as mTabLayouts and fragments.
     */
    CheckBox[] checkBoxes = new CheckBox[3];//选择控件

    /**
     * Tab asked for by the latest click or restore; setIndex compares it with currentTabIndex.
     */
    int index = 0;

    /**
     * Tab whose fragment is shown and whose row is selected; starts at 0 to match the normal
     * fragment that initTabs shows first.
     */
    int currentTabIndex = 0;

    private String mOrderId="";//订单id

    @Override
    public void onGetBundle(Bundle bundle) {
        super.onGetBundle(bundle);
        // Bundle.getString returns null when the key is absent, so mOrderId can become null here
        // and the fragments then receive null as their order id.
        mOrderId = bundle.getString("grab_order_key");
    }

    @Override
    public int getLayoutId() {
        return R.layout.ms_activity_pick_up_goods;
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {

        setTooler(mToolBar,"提货签收");
        mRightBtn.setVisibility(View.VISIBLE);
        mRightBtn.setText("客服");
        //初始化控件
        initTabs();

        if (savedInstanceState != null) {
            // The restored fragments show the tab chosen before the screen was recreated; the tabs
            // follow it.
            index = savedInstanceState.getInt("tab_index");
            setCheckBox(index);
            setIndex();
        }
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back under the same key in initActivity.
        outState.putInt("tab_index", currentTabIndex);
    }

    /**
     * Wires the tab arrays, builds the three fragments with one shared arguments bundle and, on a
     * fresh start, commits the first two with the normal one showing.
     */
    private void initTabs() {
        mTabLayouts[0] = mNormalLayout;
        mTabLayouts[1] = mExceptionLayout;
        mTabLayouts[2] = mNoLayout;
        //配送方式选择控件
        checkBoxes[0] = mNormalBox;
        checkBoxes[1] = mExceptionBox;
        checkBoxes[2] = mNoCheckBox;

        // The boxes are disabled, so only the row clicks in onClick, through setCheckBox, change
        // which one is ticked.
        for (int i=0;i<3;i++){
            checkBoxes[i].setEnabled(false);
        }

        mTabLayouts[0].setSelected(true);
        setCheckBox(0);

        // 创建各个签收fragment，并传入订单id
        Bundle bundle = new Bundle();
        // All three fragments get this same Bundle object as arguments, carrying the order id as
        // it stands at this point.
        bundle.putString("grab_order_key",mOrderId);
        normalFg = new OrderNormalFg();
        normalFg.setArguments(bundle);

        exceptionFg = new OrderExceptionFg();
        exceptionFg.setArguments(bundle);

        notGoodsfg =new OrderNotGoodFg();
        notGoodsfg.setArguments(bundle);

        // Only the first two fragments are added below. The third is added by setIndex the first
        // time its tab is chosen. Each is tagged with its tab, so that a recreated screen takes
        // back the fragments the system restored in place of the new copies and adds none again.
        fragments.add(normalFg);
        fragments.add(exceptionFg);
        fragments.add(notGoodsfg);
        // For i = 2 before that tab was ever opened, no fragment has tag "2", so the new
        // notGoodsfg stays in the list.
        for (int i = 0; i < fragments.size(); i++) {
            Fragment restored = getSupportFragmentManager().findFragmentByTag(String.valueOf(i));
            if (restored != null) {
                fragments.set(i, restored);
            }
        }
        // The list's first entry is already added only after a restore, since a fresh fragment has
        // not been committed yet.
        if (fragments.get(0).isAdded()) {
            return;
        }
        //引入 运送方式
        getSupportFragmentManager().beginTransaction()
                .add(R.id.pick_up_goods_layout, normalFg, "0")
                .add(R.id.pick_up_goods_layout, exceptionFg, "1")
                .hide(exceptionFg)
                .show(normalFg)
                .commit();


    }

    /**
     * Every branch goes on to the tab update; for the customer-service button index is unchanged,
     * so setIndex starts no transaction and only reapplies the selected state.
     */
    @OnClick({R.id.right_btn, R.id.pick_up_normal_layout, R.id.pick_up_exception_layout, R.id.pick_up_no_layout})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.right_btn://客服

                CallPhone.call(activity,"000-00000000");
                break;

            case R.id.pick_up_normal_layout: //常规装车按钮
                index = 0;
                break;
            case R.id.pick_up_exception_layout: //异常装车按钮
                index=1;
                break;

            case R.id.pick_up_no_layout:
                index =2;
                break;
        }

        setCheckBox(index);
        setIndex();
    }


    /**
     * Example: going from tab 0 to tab 2 for the first time hides normalFg, adds notGoodsfg with
     * tag "2", shows it, moves the selected state from row 0 to row 2 and sets currentTabIndex to
     * 2.
     */
    public void setIndex() {// 选一个拔一个
        if (currentTabIndex != index) {
            FragmentTransaction trx = getSupportFragmentManager().beginTransaction();
            trx.hide(fragments.get(currentTabIndex)); //隐藏上以次选择
            // Adding with the index as tag is what lets initTabs find this fragment by tag after
            // recreation.
            if (!fragments.get(index).isAdded()) {//如果没有被添加那么就添加控件
                trx.add(R.id.pick_up_goods_layout, fragments.get(index), String.valueOf(index));
            }
            trx.show(fragments.get(index)).commit();
        }
        // Runs even when the tab is unchanged; deselecting and then selecting the same row leaves
        // it selected.
        mTabLayouts[currentTabIndex].setSelected(false);//上一个被选中状态
        //把当前选项卡设置为选中状态
        mTabLayouts[index].setSelected(true);
        // Must come last: the lines above still need the old value to hide the old fragment and
        // deselect its row.
        currentTabIndex = index;

    }

    //选择一个，拔一个 当前被选中的索引
    private void setCheckBox(int index) {
        // Ticks only the box at index; an index outside 0..2 leaves all three unticked.
        for (int i = 0; i < checkBoxes.length; i++) {
            if(index==i){
                checkBoxes[index].setChecked(true);
            }else {
                checkBoxes[i].setChecked(false);
            }

        }

    }
}
