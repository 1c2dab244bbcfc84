/*
 * Lists the current worker's modification records. getData requests the promise list with
 * Http.token and parses the JSON array one element at a time into ModityRecodeBean objects. It
 * hands the list to intFilterData, which appends one inflated row per record to mAddLayout. Each
 * row shows the record time and, through onsetLinearTxt and getAddView, a numbered line for each
 * item whose status is non-zero.
 */
package com.brivenix.worker.activities.auth;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.brivenix.worker.R;
import com.brivenix.worker.api.MasterApi;
import com.brivenix.worker.base.BaseActivity;
import com.brivenix.worker.bean.ModityRecodeBean;
import com.dream.life.library.adapter.QuickAdapter;
import com.dream.life.library.http.CallBack;
import com.dream.life.library.http.Http;
import com.dream.life.library.http.JsonUtil;
import com.dream.life.library.utils.CheckUtil;
import com.dream.life.library.widget.TipLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改记录返回
 */
public class ModityRecordAty extends BaseActivity {
    @BindView(R.id.title_toolbar)
    RelativeLayout mToolBar;
    @BindView(R.id.tipLayout)
    TipLayout mTipLayout;
    @BindView(R.id.main_modify_record_add_linear)
    LinearLayout mAddLayout;
    /**
     * Replaced by the latest fetched list inside intFilterData.
     */
    List<ModityRecodeBean> mChooseItems = new ArrayList<>();
    QuickAdapter<ModityRecodeBean> mQuickAdapter = null;

    @Override
    public int getLayoutId() {
        return R.layout.ms_activity_modify_the_record;
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        // Sets the toolbar title, then starts the single load.
        setTooler(mToolBar, "修改记录");
        getData();
    }

    private void getData() {
        // The inherited token field is refreshed from Http.token at request time.
        token = Http.token;
        mTipLayout.showLoadingTransparent();

        Http.http.createApi(MasterApi.class)
                .getPromiselist(token)
                .compose(bindToLifecycle())
                .compose(applySchedulers())
                .subscribe(this.newSubscriber(new CallBack() {
                    @Override
                    public void success(String respone) {
                        // The overlay is cleared before parsing, so a malformed response still
                        // leaves the screen usable. A JSONException is only printed, and in that
                        // case no rows are added at all because intFilterData is never reached.
                        mTipLayout.showContent();
                        try {
                            JSONArray jsb = new JSONArray(respone);
                            List<ModityRecodeBean> mModityList = new ArrayList<ModityRecodeBean>();

                            for (int i = 0; i < jsb.length(); i++) {
                                // Each array element is re-read from its string form as a
                                // JSONObject and then turned into a bean through JsonUtil.
                                JSONObject jsbOpt = new JSONObject(jsb.get(i).toString());
                                if (!CheckUtil.isNull(jsbOpt)) {
                                    ModityRecodeBean modityBean = JsonUtil.fromJson(jsbOpt.toString(), ModityRecodeBean.class);
                                    mModityList.add(modityBean);
                                }
                            }
                            intFilterData(mModityList);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void fail(Object errorMessage) {
                        mTipLayout.showContent();
                        if (!CheckUtil.isNull(errorMessage)) {
                            activity.showMessage(errorMessage);
                        }
                    }
                }));
    }


    /**
     * A null list adds nothing. Otherwise records are appended in response order, one view each,
     * after any rows already in the container.
     */
    private void intFilterData(List<ModityRecodeBean> response) {
        if (response != null) {
            mChooseItems = response;
            for (int kk = 0; kk < mChooseItems.size() && mChooseItems != null; kk++) {
                mAddLayout.addView(getMainView(mChooseItems.get(kk)));
            }

        }
    }

    /**
     * Each record row shows the time text and, when the record has items, a nested list of them.
     */
    private View getMainView(ModityRecodeBean item) {
        View mainView = LayoutInflater.from(activity).inflate(R.layout.ms_item_modify_the_recod, null);
        TextView mTimeTv = mainView.findViewById(R.id.item_modity_record_time_tv);
        LinearLayout mAddView = mainView.findViewById(R.id.item_modify_record_layout);
        mTimeTv.setText(item.getTime());
        List<ModityRecodeBean.ItemsBean> items = item.getItems();
        if (items != null) {
            onsetLinearTxt(items, mAddView);
        }
        return mainView;
    }

    /**
     * The counter k advances only for items that are shown. For statuses [1, 0, 2] on items A, B,
     * C the lines read "1. A" and "2. C". Items whose status is zero, or null by CheckUtil, are
     * skipped.
     */
    private void onsetLinearTxt(List<ModityRecodeBean.ItemsBean> items, LinearLayout mContaner) {
        ListIterator<ModityRecodeBean.ItemsBean> listIterator = items.listIterator();
        int k = 1;
        while (listIterator.hasNext()) {
            ModityRecodeBean.ItemsBean itemsBean = listIterator.next();
            if (!CheckUtil.isNull(itemsBean.getStatus())) {
                if (itemsBean.getStatus() != 0) {
                    mContaner.addView(getAddView(String.valueOf(k) + ". " + itemsBean.getName()));
                    k++;
                }
            }
        }

    }

    /**
     * The inflated layout's root has to be a TextView, or the cast throws ClassCastException.
     */
    private View getAddView(String content) {
        TextView text = (TextView)
                LayoutInflater.from(activity).inflate(R.layout.item_add_modity_record_tv, null);
        text.setText(content);
        return text;
    }


}
