/*
 * Binds a search field, a search button, two layouts and a refreshable list from
 * ms_activity_order_search, and passes the bound toolbar with a fixed title string to
 * BaseActivity.setTooler.
 */
package com.brivenix.worker.activities.order;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.brivenix.worker.R;
import com.brivenix.worker.base.BaseActivity;
import com.dream.life.library.widget.buttom.ButtonBgUi;
import com.dream.life.library.widget.refreshlayout.RefreshLayout;

/**
 * Order search screen. It only sets the toolbar title. The other bound views are not
 * used yet.
 */
public class OrderSerachAty extends BaseActivity {


    /**
     * OrderSerachAty_ViewBinding assigns each of these fields when the activity is bound. They are
     * null before that and after unbind.
     */
    @BindView(R.id.title_toolbar)
    RelativeLayout mToolBar;
    @BindView(R.id.order_search_edit)
    EditText mOrderEdit;
    @BindView(R.id.order_search_yes_bgui)
    ButtonBgUi mSearYesBg;
    @BindView(R.id.order_title_no_layout)
    RelativeLayout mNoLayout;
    @BindView(R.id.order_search_yes_layout)
    RelativeLayout mYesLayout;
    @BindView(R.id.refresh_layout)
    RefreshLayout refreshLayout;
    @BindView(R.id.list)
    ListView mListView;

    @Override
    public int getLayoutId() {

        return R.layout.ms_activity_order_search;
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        setTooler(mToolBar, "搜索订单");

    }

}
