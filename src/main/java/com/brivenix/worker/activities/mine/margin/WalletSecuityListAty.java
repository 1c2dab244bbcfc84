/*
 * Loads records from remarginlist into a ListView inside a RefreshLayout. initView sets the
 * refresh listener and a QuickAdapter over mTransData, then sends the first request. Each response
 * array is parsed item by item into WalletSecuityBean objects, which are appended to the adapter.
 * Pull-down clears the adapter, sets page to 1 and reloads. Tapping a row opens
 * TransationDetalisAty with that item's id.
 */
package com.brivenix.worker.activities.mine.margin;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.brivenix.worker.R;
import com.brivenix.worker.activities.mine.wallet.TransationDetalisAty;
import com.brivenix.worker.api.MasterApi;
import com.brivenix.worker.base.BaseActivity;
import com.brivenix.worker.bean.WalletSecuityBean;
import com.dream.life.library.adapter.BaseAdapterHelper;
import com.dream.life.library.adapter.QuickAdapter;
import com.dream.life.library.http.CallBack;
import com.dream.life.library.http.Http;
import com.dream.life.library.http.JsonUtil;
import com.dream.life.library.utils.CheckUtil;
import com.dream.life.library.widget.TipLayout;
import com.dream.life.library.widget.refreshlayout.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WalletSecuityListAty extends BaseActivity {
    @BindView(R.id.title_toolbar)
    RelativeLayout mToolBar;

    @BindView(R.id.tipLayout)
    TipLayout mTipLayout;
    @BindView(R.id.refresh_layout)
    RefreshLayout refreshLayout;
    @BindView(R.id.list)
    ListView mListview;
    /**
     * Passed to the adapter as its initial data.
     */
    List<WalletSecuityBean> mTransData = new ArrayList<>();
    private QuickAdapter<WalletSecuityBean> mTranAdapter = null;
    /**
     * Starts at 1; pull-down resets it to 1 and pull-up adds one.
     */
    private int page = 1;

    private RefreshLayout.OnRefreshListener onRefreshListener = new RefreshLayout.OnRefreshListener() {
        @Override
        public void onPullDownToRefresh() {
            // The pull spinner stops at once, and the TipLayout overlay shown by remargin covers
            // the reload. Clearing first matters because remargin only appends, so without it
            // every reload would repeat the rows.
            refreshLayout.setRefreshing(false);
            mTranAdapter.clear();
            page = 1;
            remargin();

        }

        @Override
        public void onPullUpToRefresh() {
            // Pull-up advances page and stops the spinner; this handler sends no request.
            page++;
            refreshLayout.setRefreshing(false);
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.ms_activity_mine_transaction_list;
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        setTooler(mToolBar, "保证金记录");
        initView();


    }

    private void initView() {
        refreshLayout.setOnRefreshListener(onRefreshListener);
        // convert binds date, money and remark for each row. The click listener is set on every
        // bind, so a recycled row opens the item it currently shows.
        mTranAdapter = new QuickAdapter<WalletSecuityBean>(activity, R.layout.ms_item_wallet_transaction, mTransData) {

            @Override
            protected void convert(BaseAdapterHelper helper, final WalletSecuityBean item) {
                helper.setText(R.id.item_wallet_transcat_date_tv, item.getCreated_at());
                helper.setText(R.id.item_wallet_transcation_money_tv, item.getMoney());
                helper.setText(R.id.item_wallet_transcation_name_tv, item.getRemark());
                helper.getView(R.id.item_wallet_transcat_layout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        // The id is passed as a string; concatenating with "" converts whatever
                        // getId returns.
                        bundle.putString("id", "" + item.getId());
                        startActivity(bundle, TransationDetalisAty.class);

                    }
                });

            }

        };
        mListview.setAdapter(mTranAdapter);
        // The first load runs only after the adapter exists, because the success callback appends
        // through mTranAdapter.
        remargin();


    }

    private void remargin() {
        mTipLayout.showLoadingTransparent();
        Http.http.createApi(MasterApi.class)
                .remarginlist(Http.token)
                .compose(bindToLifecycle())
                .compose(applySchedulers())
                .subscribe(newSubscriber(new CallBack() {
                    @Override
                    public void success(String respone) {
                        mTipLayout.showContent();
                        try {
                            // A body that is not a JSON array throws JSONException, which is
                            // printed, and the list stays as it was.
                            JSONArray jsonArray = new JSONArray(respone);
                            if (null != jsonArray) {
                                // Items are gathered first and added with one addAll, so a
                                // JSONException partway through adds none of that batch.
                                List<WalletSecuityBean> itemBeanList = new ArrayList<>();
                                for (int i = 0; i < jsonArray.length(); i++) {

                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    WalletSecuityBean itemBean = JsonUtil.fromJson(jsonObject.toString(), WalletSecuityBean.class);
                                    itemBeanList.add(itemBean);
                                }
                                mTranAdapter.addAll(itemBeanList);
                                mTranAdapter.notifyDataSetChanged();

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void fail(Object errorMessage) {
                        // The overlay is cleared on failure as well as on success; null errors are
                        // dropped without a message.
                        mTipLayout.showContent();
                        if (!CheckUtil.isNull(errorMessage)) {
                            activity.showMessage(errorMessage);
                        }
                    }
                }));
    }
}
