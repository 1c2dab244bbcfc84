/*
 * Shows the details of one wallet transaction. The record id arrives in the launch bundle, and
 * initActivity requests that record with the current token. The reply's "record" object then fills
 * five labels: amount, type, creation time, number and remark.
 */
package com.brivenix.worker.activities.mine.wallet;

import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.brivenix.worker.R;
import com.brivenix.worker.api.MineApi;
import com.brivenix.worker.base.BaseActivity;
import com.dream.life.library.http.CallBack;
import com.dream.life.library.http.Http;
import com.dream.life.library.widget.TipLayout;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 交易明细
 */
public class TransationDetalisAty extends BaseActivity {

    @BindView(R.id.title_toolbar)
    RelativeLayout mToolBar;
    @BindView(R.id.tipLayout)
    TipLayout mTipLayout;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.tv_fangshi)
    TextView tv_fangshi;

    /**
     * Set from the launch bundle in onGetBundle and sent as the record identifier; if the bundle
     * has no "id" entry, it stays null.
     */
    private String id;
    @Override
    public int getLayoutId() {
        return R.layout.ms_activity_transation_detalis;
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        // 初始化 Toolbar
        setTooler(mToolBar, "交易明细");
        // The request reads id, so the value from onGetBundle must already be stored when this
        // runs.
        getMoneyrecInfo();
    }

    @Override
    public void onGetBundle(Bundle bundle) {
        id=bundle.getString("id");
    }


    private void getMoneyrecInfo() {
        mTipLayout.showLoadingTransparent();
        token = Http.token;
        Http.http.createApi(MineApi.class).getMoneyrecInfo(token,id)
                .compose(bindToLifecycle())
                .compose(applySchedulers())
                .subscribe(newSubscriber(new CallBack() {
                    @Override
                    public void success(String respone) {
                        mTipLayout.showContent();
                        try {
                            JSONObject jsonObject =new JSONObject(respone);
                            // A reply without "record" leaves every label at its layout text.
                            if(jsonObject.has("record")){
                                JSONObject jb =jsonObject.getJSONObject("record");
                                // getString throws if a key is missing, so labels are filled in
                                // order up to the first missing key, and the later ones keep their
                                // previous text.
                                tv_money.setText(jb.getString("money"));
                                tv_type.setText(jb.getString("type"));
                                tv_time.setText(jb.getString("created_at"));
                                tv_num.setText(jb.getString("number"));
                                tv_fangshi.setText(jb.getString("remark"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void fail(Object errorMessage) {
                        // A failed request only hides the overlay; no message is shown and the
                        // labels stay as they were.
                        mTipLayout.showContent();
                    }
                }));
    }
}
