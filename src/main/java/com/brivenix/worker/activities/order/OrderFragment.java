/*
 * Shows a grid of order-status tiles, each an icon and a label, and adds a red count from the
 * server's order summary to each label. initData builds the item list from a string array and a
 * fixed icon table. initViews then wraps that list in the adapter, so the call order in
 * initFragment matters. getOrderCenter fetches the summary on every onResume and on the
 * UPDATE_YUYUE_CODE event, stores it in orderBean and asks the adapter to redraw. Tapping a tile
 * opens OrderTypeAty with the tile's position, and the top-right button opens the order search
 * screen.
 */
package com.brivenix.worker.activities.order;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.brivenix.worker.R;
import com.brivenix.worker.activities.order.type.OrderTypeAty;
import com.brivenix.worker.api.MasterApi;
import com.brivenix.worker.base.BaseFragment;
import com.brivenix.worker.bean.MineFgItem;
import com.brivenix.worker.bean.OrderCenterBean;
import com.brivenix.worker.contance.EventBusConst;
import com.dream.life.library.adapter.BaseAdapterHelper;
import com.dream.life.library.adapter.QuickAdapter;
import com.dream.life.library.http.CallBack;
import com.dream.life.library.http.Http;
import com.dream.life.library.http.JsonUtil;
import com.dream.life.library.tool.EventCenter;
import com.dream.life.library.utils.CheckUtil;
import com.dream.life.library.widget.TipLayout;

import java.util.ArrayList;
import java.util.List;

public class OrderFragment extends BaseFragment {

    @BindView(R.id.order_fg_grid_view)
    GridView mGridView;
    @BindView(R.id.home_right_btn)
    ImageView mRightBtn;
    @BindView(R.id.tipLayout)
    TipLayout mTipLayout;


    /**
     * Labels from the order_fg_choose_item array. Entry k pairs with mOrderIds[k] and with switch
     * case k in the adapter.
     */
    private String[] mOrders = null;
    private int[] mOrderIds = null;
    private List<MineFgItem> menuItems = new ArrayList<>();
    private QuickAdapter<MineFgItem> mOrderAdapter = null;
    /**
     * Latest count summary. Until the first successful fetch it is null, and every label is shown
     * without a count.
     */
    private OrderCenterBean orderBean = null;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_order;
    }

    @Override
    public void initFragment(Bundle savedInstanceState) {
        initData();
        initViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the counts each time the fragment resumes, for example after returning from an
        // order list.
        getOrderCenter();
    }

    private void getOrderCenter() {
        token = Http.token;
        // Only the token is sent, and the whole reply is parsed into OrderCenterBean.
        Http.http.createApi(MasterApi.class).getOrderCenter(token)
                .compose(bindToLifecycle())
                .compose(applySchedulers())
                .subscribe(newSubscriber(new CallBack() {

                    @Override
                    public void success(String respone) {
                        mTipLayout.showContent();
                        if (!CheckUtil.isNull(respone)) {
                            // Replaces the previous summary; notifyDataSetChanged makes convert
                            // run again so the new counts reach the labels. An empty reply keeps
                            // the old counts.
                            orderBean = JsonUtil.fromJson(respone, OrderCenterBean.class);
                            mOrderAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void fail(Object errorMessage) {
                        // On failure any counts already shown stay on screen, and only a non-empty
                        // error message is displayed.
                        mTipLayout.showContent();
                        if (!CheckUtil.isNull(errorMessage)) {
                            activity.showMessage(errorMessage);
                        }
                    }

                }));
    }

    private void initData() {
        mOrders = activity.getResources().getStringArray(R.array.order_fg_choose_item);
        // Icons in label order. The string array must have no more entries than this table, or the
        // loop below indexes past its end; extra icons are ignored.
        mOrderIds = new int[]{
                                R.drawable.order_icon_wait_img,R.drawable.order_icon_goods_img,R.drawable.order_check_in_img,
                                R.drawable.order_icon_pend_completion,R.drawable.order_icon_money_img,R.drawable.order_icon_finish_img,
                                R.drawable.order_icon_reimburse_img,R.drawable.order_icon_complain_img,R.drawable.order_icon_close_img,
                             };
        for (int k = 0; k < mOrders.length; k++) {
            MineFgItem item = new MineFgItem();
            item.setmMineId(mOrderIds[k]);
            item.setmItemName(mOrders[k]);
            menuItems.add(item);
        }
    }

    private void initViews() {
        // Positions are matched to summary fields by index. Reordering the string array therefore
        // needs the same change here and in mOrderIds.
        mOrderAdapter = new QuickAdapter<MineFgItem>(activity, R.layout.ms_order_item_mine_fg, menuItems) {
            @Override
            protected void convert(BaseAdapterHelper helper, MineFgItem item) {
                helper.setImageResource(R.id.item_mine_img, item.getmMineId());
                TextView mText = helper.getView(R.id.item_mine_tv);
                String textSource = item.getmItemName();
                // A count is added only when it is present and not "0". For a label X with a count
                // of "3", textSource becomes X<font color='#DA251D'>(3)</font>, which is shown as
                // X followed by a red (3).
                switch (helper.getPosition()) {
                    case 0:
                        if (orderBean != null) {
                            if (!CheckUtil.isNull(orderBean.getWait_yy_num()) && !"0".equals(orderBean.getWait_yy_num())) {
                                textSource += "<font color='#DA251D'>" + "(" + orderBean.getWait_yy_num() + ")" + "</font>";
                            }
                        }
                        break;
                    case 1:
                        if (orderBean != null) {
                            if (!CheckUtil.isNull(orderBean.getWait_qh_num()) && !"0".equals(orderBean.getWait_qh_num())) {
                                textSource += "<font color='#DA251D'>" + "(" + orderBean.getWait_qh_num() + ")" + "</font>";
                            }
                        }
                        break;
                    case 2:
                        if (orderBean != null) {
                            if (!CheckUtil.isNull(orderBean.getWait_qd_num()) && !"0".equals(orderBean.getWait_qd_num())) {
                                textSource += "<font color='#DA251D'>" + "(" + orderBean.getWait_qd_num() + ")" + "</font>";
                            }
                        }
                        break;
                    case 3:
                        if (orderBean != null) {
                            if (!CheckUtil.isNull(orderBean.getWait_wg_num()) && !"0".equals(orderBean.getWait_wg_num())) {
                                textSource += "<font color='#DA251D'>" + "(" + orderBean.getWait_wg_num() + ")" + "</font>";
                            }
                        }
                        break;
                    case 4:
                        if (orderBean != null) {
                            if (!CheckUtil.isNull(orderBean.getWait_pay_num()) && !"0".equals(orderBean.getWait_pay_num())) {
                                textSource += "<font color='#DA251D'>" + "(" + orderBean.getWait_pay_num() + ")" + "</font>";
                            }
                        }
                        break;
                    case 5:
                        if (orderBean != null) {
                            if (!CheckUtil.isNull(orderBean.getEnd_num()) && !"0".equals(orderBean.getEnd_num())) {
                                textSource += "<font color='#DA251D'>" + "(" + orderBean.getEnd_num() + ")" + "</font>";
                            }
                        }
                        break;
                    case 6:
                        if (orderBean != null) {
                            if (!CheckUtil.isNull(orderBean.getRefund_num()) && !"0".equals(orderBean.getRefund_num())) {
                                textSource += "<font color='#DA251D'>" + "(" + orderBean.getRefund_num() + ")" + "</font>";
                            }
                        }
                        break;
                    case 7:
                        if (orderBean != null) {
                            if (!CheckUtil.isNull(orderBean.getYc_num()) && !"0".equals(orderBean.getYc_num())) {
                                textSource += "<font color='#DA251D'>" + "(" + orderBean.getYc_num() + ")" + "</font>";
                            }
                        }
                        break;
                    case 8:
                        if (orderBean != null) {
                            if (!CheckUtil.isNull(orderBean.getClose_num()) && !"0".equals(orderBean.getClose_num())) {
                                textSource += "<font color='#DA251D'>" + "(" + orderBean.getClose_num() + ")" + "</font>";
                            }
                        }
                        break;
                }
                // Html.fromHtml turns the font tag into a colored span; a label without a count is
                // shown as plain text.
                mText.setText(Html.fromHtml(textSource));
            }
        };
        mGridView.setAdapter(mOrderAdapter);
        mRightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The search screen is started with no bundle.
                startActivity(null, OrderSerachAty.class);

            }
        });

        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // OrderTypeAty receives the tapped tile's 0-based index as order_pos, in the same
                // order as the labels and counts.
                Bundle mBundle = new Bundle();
                mBundle.putInt("order_pos", position);
                startActivity(mBundle, OrderTypeAty.class);
            }
        });
    }

    @Override
    protected boolean isBindEventBusHere() {
        // Registers the fragment on the event bus so that onEventComing is called.
        return true;
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {
        super.onEventComing(eventCenter);
        // Event codes other than the one below are ignored here.
        switch (eventCenter.getEventCode()) {
            // reload the order counts
            case EventBusConst.UPDATE_YUYUE_CODE:
                getOrderCenter();
                break;
        }
    }
}
