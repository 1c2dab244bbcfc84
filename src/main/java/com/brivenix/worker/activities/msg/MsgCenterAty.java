/*
 * Shows a list of messages of one type fetched from the server, and lets the user tap a row's
 * apply area to send that message's id back. initActivity sets the refresh listener, builds a
 * QuickAdapter over mDatas, sets up the TipLayout states and starts the first getOrderMegList
 * request. Pull-down and the tip's reload action both clear the adapter and repeat that request.
 * getOrderMegList appends the parsed rows and switches the TipLayout between loading, content,
 * empty and network-error. A successful getOrderReadStatus clears the list and reloads it from
 * page 1.
 */
package com.brivenix.worker.activities.msg;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivenix.worker.R;
import com.brivenix.worker.api.MasterApi;
import com.brivenix.worker.base.BaseActivity;
import com.brivenix.worker.bean.MsgCenterList;
import com.brivenix.worker.utlis.CallPhone;
import com.dream.life.library.adapter.BaseAdapterHelper;
import com.dream.life.library.adapter.QuickAdapter;
import com.dream.life.library.http.CallBack;
import com.dream.life.library.http.Http;
import com.dream.life.library.http.JsonUtil;
import com.dream.life.library.utils.CheckUtil;
import com.dream.life.library.utils.DateUtil;
import com.dream.life.library.widget.TipLayout;
import com.dream.life.library.widget.refreshlayout.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class MsgCenterAty extends BaseActivity {
    @BindView(R.id.title_toolbar)
    RelativeLayout mToolbar;
    @BindView(R.id.right_btn)
    TextView mRightTv;
    @BindView(R.id.refresh_layout)
    RefreshLayout refreshLayout;
    @BindView(R.id.list)
    ListView mlistView;
    @BindView(R.id.tipLayout)
    TipLayout mTipLayout;
    /**
     * Created in initActivity over mDatas, so clear and add on it change the rows the ListView
     * shows. Both request callbacks use it, so it must exist before the first request is sent.
     */
    QuickAdapter<MsgCenterList> mQuickAdapter = null;
    List<MsgCenterList> mDatas = new ArrayList<>();

    /**
     * Pull-down hides the spinner at once instead of waiting for the response. The request's own
     * transparent loading state covers the wait.
     */
    private RefreshLayout.OnRefreshListener onRefreshListener = new RefreshLayout.OnRefreshListener() {

        @Override
        public void onPullDownToRefresh() {
            refreshLayout.setRefreshing(false);
            // Clearing first makes the new results replace the old rows, because the success
            // callback only appends.
            mQuickAdapter.clear();
            getOrderMegList();
        }

        // Pull-up only hides the indicator; it sends no request and leaves page unchanged.
        @Override
        public void onPullUpToRefresh() {
            refreshLayout.setRefreshing(false);
        }
    };

    /**
     * Sent as the page parameter. The shown code only ever sets it to 1, so each request asks for
     * the first page of size rows.
     */
    private int page = 1;
    private int size = 20;
    private String type = "";

    @Override
    public void onGetBundle(Bundle bundle) {
        super.onGetBundle(bundle);
        // Bundle.getString returns null when there is no "type" entry, and that null is then sent
        // as the type parameter.
        type = bundle.getString("type");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_center;
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        setTooler(mToolbar, "消息中心");
        mRightTv.setText("客服");
        mRightTv.setVisibility(View.VISIBLE);
        refreshLayout.setOnRefreshListener(onRefreshListener); //设置下拉刷新监听器
        // convert runs for each visible row and may get a recycled view, so every visibility is
        // set in both branches. Otherwise a row would keep the state of the item shown before it.
        mQuickAdapter = new QuickAdapter<MsgCenterList>(activity, R.layout.item_msg_center_layout, mDatas) {
            @Override
            protected void convert(BaseAdapterHelper helper, MsgCenterList item) {
                TextView mDateTv = helper.getView(R.id.item_msg_center_date_tv);
                TextView mTitleTv = helper.getView(R.id.item_msg_center_title);
                TextView mContentTv = helper.getView(R.id.item_msg_center_content);
                View applyView = helper.getView(R.id.item_ok_apply_ll);
                // An is_read of "2" hides the apply view; any other value, such as "1", shows it.
                if (item.getIs_read().equals("2")) {
                    applyView.setVisibility(View.GONE);
                } else {
                    applyView.setVisibility(View.VISIBLE);
                }
                // A fresh listener on each bind makes the click send the id of the item now bound
                // to this row, not of an earlier item that used the recycled view.
                applyView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getOrderReadStatus(item.getId());
                    }
                });
                // updated_at is read as Unix seconds, so "60" becomes 60000 ms before formatting.
                // An empty value or "0" hides the date view instead of showing the epoch.
                if (CheckUtil.isNull(item.getUpdated_at()) || "0".equals(item.getUpdated_at())) {
                    mDateTv.setVisibility(View.GONE);
                } else {
                    String mSubcriTime = DateUtil.formatDate("yyyy-MM-dd HH:mm:ss", Long.parseLong(String.valueOf(item.getUpdated_at())) * 1000L);
                    mDateTv.setText(mSubcriTime);
                    mDateTv.setVisibility(View.VISIBLE);
                }
                if (CheckUtil.isNull(item.getTitle())) {
                    mTitleTv.setVisibility(View.GONE);
                } else {
                    mTitleTv.setVisibility(View.VISIBLE);
                    mTitleTv.setText(item.getTitle());
                }
                if (CheckUtil.isNull(item.getContent())) {
                    mContentTv.setVisibility(View.GONE);
                } else {
                    mContentTv.setVisibility(View.VISIBLE);
                    mContentTv.setText(item.getContent());
                }
            }
        };
        mlistView.setAdapter(mQuickAdapter);
        mTipLayout.setEmptyText("暂无数据");
        mTipLayout.setEmptyImageResource(R.drawable.no_product);
        // Reload is reached from the network-error state; it clears the rows and re-requests the
        // same page.
        mTipLayout.setOnReloadClick(new TipLayout.OnReloadClick() {
            @Override
            public void onReload() {
                mQuickAdapter.clear();
                getOrderMegList();
            }
        });
        // The first load runs only after setAdapter, because its success callback adds into
        // mQuickAdapter.
        getOrderMegList();
    }

    @OnClick({R.id.right_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.right_btn:
                // Passes a fixed number string to CallPhone.call when the customer-service button
                // is tapped.
                CallPhone.call(activity, "000-12345678");
                break;
        }
    }

    /**
     * 获取消息列表
     */
    private void getOrderMegList() {
        // Each success or fail path below replaces this loading state with content, empty or
        // network-error.
        mTipLayout.showLoadingTransparent();
        // Copies the shared Http.token into the activity's token field, so each request uses the
        // token current at call time.
        this.token = Http.token;
        HashMap<String, Object> mHashMap = new HashMap<>();
        mHashMap.put("accessToken", this.token);
        // All parameters are sent as strings, so a first load sends page "1" and size "20".
        mHashMap.put("page", String.valueOf(this.page));
        mHashMap.put("size", String.valueOf(this.size));
        mHashMap.put("type", type);
        Http.http.createApi(MasterApi.class)
                .getOrderMegList(mHashMap)
                .compose(bindToLifecycle())
                .compose(applySchedulers())
                .subscribe(newSubscriber(new CallBack() {
                    @Override
                    public void success(String respone) {
                        mTipLayout.showContent();
                        if (!CheckUtil.isNull(respone)) {
                            try {
                                // Only a top-level JSON array is read. A body like "[{...},{...}]"
                                // adds two rows, while an object or a bare string adds none and
                                // falls through to the count check.
                                Object json = new JSONTokener(respone).nextValue();
                                if (!(json instanceof JSONObject)) {
                                    if (json instanceof JSONArray) {
                                        JSONArray jsonArray = (JSONArray) json;
                                        MsgCenterList enterBean;
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            JSONObject jsbObject = jsonArray.optJSONObject(i);
                                            // Each element is turned back into text and mapped by
                                            // JsonUtil to a MsgCenterList, then appended in array
                                            // order.
                                            enterBean = JsonUtil.fromJson(jsbObject.toString(), MsgCenterList.class);
                                            mQuickAdapter.add(enterBean);
                                        }
                                    }
                                }
                            } catch (JSONException e) {
                                // A body that cannot be tokenised is only logged, and the count
                                // check below still runs.
                                e.printStackTrace();
                            }
                        }
                        // Zero rows after the load shows the empty state with its "no data" text;
                        // for example, a "[]" response after a pull-down clear.
                        if (mQuickAdapter != null && mQuickAdapter.getCount() == 0) {
                            mTipLayout.showEmpty();
                        } else {
                            mTipLayout.showContent();
                        }
                    }

                    @Override
                    public void fail(Object errorMessage) {
                        mTipLayout.showContent();
                        if (!CheckUtil.isNull(errorMessage)) {
                            activity.showMessage(errorMessage);
                        }
                        // The network-error view with its reload action appears only when no rows
                        // are left. Otherwise the existing rows stay visible and only the message
                        // is shown.
                        if (mQuickAdapter != null && mQuickAdapter.getCount() == 0) {
                            mTipLayout.showNetError();
                        } else {
                            mTipLayout.showContent();
                        }
                    }
                }));
    }

    /**
     * 更新消息的状态
     */
    private void getOrderReadStatus(String mIdStr) {
        if (mTipLayout != null) {
            mTipLayout.showLoadingTransparent();
        }
        this.token = Http.token;
        HashMap<String, Object> mHashMap = new HashMap<>();
        mHashMap.put("accessToken", this.token);
        mHashMap.put("id", mIdStr);
        Http.http.createApi(MasterApi.class)
                .getOrderRead(mHashMap)
                .compose(bindToLifecycle())
                .compose(applySchedulers())
                .subscribe(newSubscriber(new CallBack() {
                    @Override
                    public void success(String respone) {
                        if (mTipLayout != null) {
                            mTipLayout.showContent();
                        }
                        // Clearing the list and resetting page to 1 before reloading makes each
                        // row's apply view follow the server's updated is_read value.
                        if (mQuickAdapter.getCount() > 0) {
                            mQuickAdapter.clear();
                        }
                        page = 1;
                        getOrderMegList();
                    }

                    @Override
                    public void fail(Object errorMessage) {
                        // On failure the list is left as it was and only the error text is shown.
                        if (mTipLayout != null) {
                            mTipLayout.showContent();
                        }
                        if (!CheckUtil.isNull(errorMessage)) {
                            activity.showMessage(errorMessage.toString());
                        }
                    }
                }));
    }
}
