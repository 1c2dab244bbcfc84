/*
 * Lists messages fetched with getMsgOrder in a ListView through a QuickAdapter backed by mDatas.
 * Each row picks its icon from the message type and opens NewOrderAty for type 1, or MsgCenterAty
 * for any other type. Pull-down and the tip layout's reload both clear the adapter and fetch
 * again; pull-up only stops the indicator. After a fetch, an empty list shows the empty view on
 * success or the network error view on failure. A call button dials a fixed number through
 * CallPhone.
 */
package com.brivenix.worker.activities.msg;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivenix.worker.R;
import com.brivenix.worker.api.MasterApi;
import com.brivenix.worker.base.BaseFragment;
import com.brivenix.worker.bean.MessageBean;
import com.brivenix.worker.utlis.CallPhone;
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
import org.json.JSONTokener;

public class MessageFragemt extends BaseFragment {


    @BindView(R.id.tipLayout)
    TipLayout mTipLayout;
    @BindView(R.id.refresh_layout)
    RefreshLayout refreshLayout;
    @BindView(R.id.list)
    ListView mlistView;
    /**
     * Rows are added and cleared through the adapter, which works on mDatas.
     */
    QuickAdapter<MessageBean> mQuickAdapter = null;
    List<MessageBean> mDatas = new ArrayList<>();

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_msg;
    }

    @Override
    public void initFragment(Bundle state) {
        refreshLayout.setOnRefreshListener(onRefreshListener);
        mQuickAdapter = new QuickAdapter<MessageBean>(activity,
                R.layout.item_message_fragment_layout, mDatas) {
            @Override
            protected void convert(BaseAdapterHelper helper, final MessageBean item) {
                ImageView mDefultImg = helper.getView(R.id.item_msg_type_img);
                 TextView mTitleTv = helper.getView(R.id.item_msg_type_title_tv);
                TextView mContentTv = helper.getView(R.id.item_msg_type_title_content);
                helper.setText(R.id.item_message_frag_date_tv,item.getCreated_at());
                 // Types 1, 2 and 3 each set an icon; any other type leaves the image view
                 // unchanged.
                 switch (item.getType()){
                     case  1:
                         mDefultImg.setImageResource(R.drawable.icon_sys);
                         break;
                     case  2:
                         mDefultImg.setImageResource(R.drawable.icon_order);
                         break;
                     case  3:
                         mDefultImg.setImageResource(R.drawable.icon_shop);
                         break;
                 }
                mTitleTv.setText(item.getTypeName());
                mContentTv.setText(item.getContent());
                // A new listener is set on every bind, so a reused row view opens the item it
                // currently shows.
                helper.getView(R.id.item_msg_frag_layout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The type is passed as a string extra named "type"; for example, type 2
                        // opens MsgCenterAty with "2".
                        if (item.getType() == 1){
                            Bundle bundle = new Bundle();
                            bundle.putString("type", String.valueOf(item.getType()));
                            startActivity(bundle,NewOrderAty.class);
                        }else {
                            Bundle bundle = new Bundle();
                            bundle.putString("type", String.valueOf(item.getType()));
                            startActivity(bundle,MsgCenterAty.class);
                        }
                    }
                });
            }
        };

        mlistView.setAdapter(mQuickAdapter);
        // These texts and images take effect when showEmpty is called after a fetch that leaves
        // the list empty.
        mTipLayout.setEmptyText("暂无数据");
        mTipLayout.setEmptyImageResource(R.drawable.no_product);
        mTipLayout.setOnReloadClick(new TipLayout.OnReloadClick() {
            @Override
            public void onReload() {
                // Clearing before the fetch matters because success appends to the adapter;
                // without it, a reload would duplicate every row.
                mQuickAdapter.clear();
                getMsgOrderData();
            }
        });
       getMsgOrderData();
    }

    private RefreshLayout.OnRefreshListener  onRefreshListener = new RefreshLayout.OnRefreshListener() {
        @Override
        public void onPullDownToRefresh() {
            // Pull-down clears the list and fetches it again, the same way the reload does.
            refreshLayout.setRefreshing(false);
            mQuickAdapter.clear();
            getMsgOrderData();
        }

        @Override
        public void onPullUpToRefresh() {
            // No paging here: pull-up just stops the indicator.
            refreshLayout.setRefreshing(false);

        }
    };

    @OnClick({R.id.fragment_msg_call_phone_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fragment_msg_call_phone_tv:
                // The number is dialled through the project's CallPhone helper.
                CallPhone.call(activity, "000-00000000");
                break;
        }
    }


    private void getMsgOrderData() {
        mTipLayout.showLoadingTransparent();
        token = Http.token;
        Http.http.createApi(MasterApi.class).getMsgOrder(token).compose(bindToLifecycle()).compose(applySchedulers())
                .subscribe(newSubscriber(new CallBack() {
                    @Override
                    public void success(String respone) {
                        mTipLayout.showContent();
                        boolean isEmpty = CheckUtil.isNull(respone);
                        try {
                            if (!isEmpty) {
                                Object json = new JSONTokener(respone).nextValue();
                                // Only an array reply adds rows; an object reply leaves the list
                                // unchanged.
                                if (!(json instanceof JSONObject) && json instanceof JSONArray) {
                                    JSONArray jsonArray = (JSONArray) json;
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject jsbObject = jsonArray.optJSONObject(i);
                                        MessageBean enterBean = JsonUtil.fromJson(jsbObject.toString(), MessageBean.class);
                                        // Each element is parsed into a MessageBean and appended
                                        // in reply order.
                                        mQuickAdapter.add(enterBean);
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // The check runs after every successful reply, including one with a parse
                        // error, so a list that is still empty switches to the empty view.
                        if (mQuickAdapter.getCount() == 0) {
                            mTipLayout.showEmpty();
                        }
                    }

                    @Override
                    public void fail(Object errorMessage) {
                        // Hides the loading view; an error is shown only when it is not null, and an
                        // empty list gives way to the error view with its reload.
                        mTipLayout.showContent();
                        if (!CheckUtil.isNull(errorMessage)) {
                            activity.showMessage(errorMessage);
                        }
                        if (mQuickAdapter.getCount() == 0) {
                            mTipLayout.showNetError();
                        }
                    }
                }));

    }

}
