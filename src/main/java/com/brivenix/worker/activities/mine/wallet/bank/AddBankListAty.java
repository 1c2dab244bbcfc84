/*
 * Lists the user's bank cards and reloads them from the server every time the screen resumes, so
 * cards added or removed elsewhere show up on return. Each refresh clears the adapter's data and
 * refills it from the parsed response before notifying the adapter. Tapping the add row opens
 * AddBankAty. Tapping a card passes that BankBean to BankDetalisAty.
 */
package com.brivenix.worker.activities.mine.wallet.bank;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.brivenix.worker.R;
import com.brivenix.worker.api.MasterApi;
import com.brivenix.worker.base.BaseActivity;
import com.brivenix.worker.bean.BankBean;
import com.dream.life.library.adapter.BaseAdapterHelper;
import com.dream.life.library.adapter.QuickAdapter;
import com.dream.life.library.http.CallBack;
import com.dream.life.library.http.Http;
import com.dream.life.library.http.JsonUtil;
import com.dream.life.library.utils.CheckUtil;
import com.dream.life.library.widget.NListView;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class AddBankListAty extends BaseActivity {

    @BindView(R.id.title_toolbar)
    RelativeLayout mToolBar;
    @BindView(R.id.bank_list_lv)
    NListView mBankLv;
    @BindView(R.id.mine_wallet_bank_layout)
    RelativeLayout mAddLayout;

    @Override
    public int getLayoutId() {
        return R.layout.ms_activity_mine_wallet_bank_list;
    }

    /**
     * Given to the adapter as its initial data. Later updates go through mAdapter.getData().
     */
    List<BankBean> mBankList = new ArrayList<>();
    QuickAdapter<BankBean> mAdapter = null;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        setTooler(mToolBar, "我的银行卡");
        mAdapter = new QuickAdapter<BankBean>(activity, R.layout.ms_item_mine_wallet_bank_list, mBankList) {

            @Override
            protected void convert(BaseAdapterHelper helper, BankBean item) {
                // Each row shows the bank name (open_name) and the card number from the bean.
                helper.setText(R.id.item_mine_wallet_bank_tv, item.getOpen_name());
                helper.setText(R.id.tv_bank_card,item.getBank_card());
            }

        };
        mBankLv.setAdapter(mAdapter);

        mAddLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(null, AddBankAty.class);
            }
        });

        mBankLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // The bean travels as a Serializable extra under BankDetalisAty's key, so BankBean
                // has to implement Serializable. position indexes the adapter's data, which is the
                // list on screen.
                bundle.putSerializable(BankDetalisAty.INTENT_KEY_DATA, mAdapter.getData().get(position));
                startActivity(bundle, BankDetalisAty.class);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than in initActivity refreshes the list after returning from the
        // add and detail screens.
        getMyBankList();
    }
    /**
     @Description 获得用户银行卡列表
     */
    private void getMyBankList() {
        Http.http.createApi(MasterApi.class).getMyBankList(Http.token)
                .compose(bindToLifecycle())
                .compose(applySchedulers())
                .subscribe(newSubscriber(new CallBack() {
                    @Override
                    public void success(String respone) {
                        // An empty body leaves the current rows untouched. A body that is not a
                        // JSON array throws a JSONException, which is only printed, so the old
                        // rows also stay. A valid array is serialized back to text and parsed by
                        // JsonUtil into BankBeans.
                        if (!TextUtils.isEmpty(respone)) {
                            try {
                                JSONArray jsonArray = new JSONArray(respone);
                                if (jsonArray != null) {
                                    ArrayList<BankBean> arrayList = JsonUtil.fromJson(jsonArray.toString(), new TypeToken<ArrayList<BankBean>>() {
                                    }.getType());
                                    // Clearing before adding makes a refresh replace the rows
                                    // instead of appending duplicates. A null parse result leaves
                                    // the list empty.
                                    mAdapter.getData().clear();
                                    if (arrayList != null) {
                                        mAdapter.getData().addAll(arrayList);
                                    }
                                    mAdapter.notifyDataSetChanged();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void fail(Object errorMessage) {
                        if (!CheckUtil.isNull(errorMessage)) {
                            // On failure the previously shown rows stay, and a message appears
                            // only when one was given.
                            activity.showMessage(errorMessage.toString());
                        }
                    }
                }));
    }

}
