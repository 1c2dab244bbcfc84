/*
 * Shows a pull-to-refresh list of message-center entries fetched from MasterApi.getOrderMegList,
 * filtered by a type string read from the launching bundle. initActivity builds the adapter, wires
 * the refresh and reload callbacks, and starts the first load. Every later load is preceded by
 * mQuickAdapter.clear(), so results replace the list instead of adding to it. getOrderMegList
 * sends the token, page, size and type, turns a JSON array reply into MsgCenterList rows, and then
 * lets the TipLayout choose between the content, empty and network-error views according to
 * whether the adapter holds any rows. The toolbar's right button places a phone call.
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

public class NewOrderAty extends BaseActivity{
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
     * Created in initActivity; the refresh listener, the reload callback and both response
     * callbacks all go through it, so none of them may run before initActivity.
     */
    QuickAdapter<MsgCenterList> mQuickAdapter = null;
    List<MsgCenterList> mDatas = new ArrayList<>();
    /**
     * Pull-down turns off the refresh indicator at once, because the TipLayout loading overlay
     * shows progress instead, then empties the adapter and reloads.
     */
    private RefreshLayout.OnRefreshListener onRefreshListener = new RefreshLayout.OnRefreshListener() {
        @Override
        public void onPullDownToRefresh() {
            refreshLayout.setRefreshing(false);
            mQuickAdapter.clear();
            getOrderMegList();
        }

        @Override
        public void onPullUpToRefresh() {
            refreshLayout.setRefreshing(false);
        }
    };

    /**
     * Sent with every request as strings; nothing in this class changes them, so each load asks
     * for page 1 with 20 entries.
     */
    private int page = 1, size = 20;
    /**
     * Sent as the request's type parameter; onGetBundle replaces it with the bundle's "type"
     * string.
     */
    private String type = "";

    @Override
    public void onGetBundle(Bundle arguments) {
        super.onGetBundle(arguments);
        type = arguments.getString("type");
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
        refreshLayout.setOnRefreshListener(onRefreshListener);
        // Each row hides its date, title or content view when that value is missing, so a recycled
        // row never shows a value from an earlier item.
        mQuickAdapter = new QuickAdapter<MsgCenterList>(activity, R.layout.item_msg_center_layout, mDatas) {
            @Override
            protected void convert(BaseAdapterHelper helper, MsgCenterList item) {
                TextView mDateTv = helper.getView(R.id.item_msg_center_date_tv);
                TextView mTitleTv = helper.getView(R.id.item_msg_center_title);
                TextView mContentTv = helper.getView(R.id.item_msg_center_content);
                // The server time is in seconds, and an empty value or "0" hides the date. For
                // "1500000000", multiplying by 1000 gives 1500000000000 ms, which is then
                // formatted as yyyy-MM-dd HH:mm:ss.
                if (!CheckUtil.isNull(item.getUpdated_at()) && !"0".equals(item.getUpdated_at())) {
                    String mSubcriTime = DateUtil.formatDate("yyyy-MM-dd HH:mm:ss", Long.parseLong(String.valueOf(item.getUpdated_at()))*1000);
                    mDateTv.setText(mSubcriTime);
                    mDateTv.setVisibility(View.VISIBLE);
                } else {
                    mDateTv.setVisibility(View.GONE);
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
        // The retry action on the error view clears any rows that remain and fetches again.
        mTipLayout.setOnReloadClick(new TipLayout.OnReloadClick() {
            @Override
            public void onReload() {
                mQuickAdapter.clear();
                getOrderMegList();
            }
        });
        getOrderMegList();
    }

    /**
     * Only the right toolbar button is routed here; it dials a fixed support number through
     * CallPhone.
     */
    @OnClick({R.id.right_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.right_btn:
                CallPhone.call(activity, "000-55500000");
                break;
        }
    }

    private void getOrderMegList() {
        // A transparent loading overlay covers the list until success or fail changes the
        // TipLayout state.
        mTipLayout.showLoadingTransparent();
        // The token is read from Http on each call, so the current login token is the one sent.
        token = Http.token;
        HashMap<String, Object> mHashMap = new HashMap<>();
        mHashMap.put("accessToken", token);
        mHashMap.put("page", String.valueOf(page));
        mHashMap.put("size", String.valueOf(size));
        mHashMap.put("type", type);
        Http.http.createApi(MasterApi.class).getOrderMegList(mHashMap)
                .compose(bindToLifecycle())
                .compose(applySchedulers())
                .subscribe(newSubscriber(new CallBack() {

                    @Override
                    public void success(String respone) {
                        mTipLayout.showContent();
                        if (!CheckUtil.isNull(respone)) {
                            try {
                                // JSONTokener detects the reply's top-level type. Only an array
                                // adds rows; a top-level object leaves the list as it is.
                                Object json = new JSONTokener(respone).nextValue();
                                if (json instanceof JSONObject) {
                                } else if (json instanceof JSONArray) {
                                    JSONArray jsonArray = (JSONArray) json;
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        // Each element is serialized back to a string and mapped
                                        // to MsgCenterList through JsonUtil.
                                        JSONObject jsbObject = jsonArray.optJSONObject(i);
                                        MsgCenterList enterBean = JsonUtil.fromJson(jsbObject.toString(), MsgCenterList.class);
                                        mQuickAdapter.add(enterBean);
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                // A body that fails to parse goes to fail with no message. No
                                // toast is shown, and the error view appears only if the list is
                                // empty.
                                fail(null);
                                return;
                            }
                        }
                        // Chosen after parsing, so a response that yields no rows shows the empty
                        // view; a body that does not parse is handled as a failure.
                        if(mQuickAdapter != null && mQuickAdapter.getCount() == 0){
                            mTipLayout.showEmpty();
                        }else{
                            mTipLayout.showContent();
                        }
                    }

                    @Override
                    public void fail(Object errorMessage) {
                        // The loading overlay is dismissed first. Rows already listed stay visible
                        // after a failed refresh, and the network-error view with its reload
                        // action appears only when nothing is listed.
                        mTipLayout.showContent();
                        if (!CheckUtil.isNull(errorMessage)) {
                            activity.showMessage(errorMessage);
                        }
                        if(mQuickAdapter != null && mQuickAdapter.getCount() == 0){
                            mTipLayout.showNetError();
                        }else{
                            mTipLayout.showContent();
                        }
                    }

                }));
    }
}
