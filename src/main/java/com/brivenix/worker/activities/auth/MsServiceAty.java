/*
 * Shows the service categories of a ServiceBean in a grid and lets the worker pick up to three,
 * then either returns the choice or saves it on the server. The "update" extra, tested with
 * CheckUtil.isNull, chooses the path: without it the list goes back as an activity result; with it
 * the checked categories go to MasterApi and an EventBus event announces the change. mDataCat
 * tracks the selected items and enforces the limit, and both submit paths read each item's check
 * flag.
 */
package com.brivenix.worker.activities.auth;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.brivenix.worker.R;
import com.brivenix.worker.api.MasterApi;
import com.brivenix.worker.base.BaseActivity;
import com.brivenix.worker.bean.ChooseServiceCatBean;
import com.brivenix.worker.bean.ServiceBean;
import com.brivenix.worker.contance.EventBusConst;
import com.dream.life.library.adapter.BaseAdapterHelper;
import com.dream.life.library.adapter.QuickAdapter;
import com.dream.life.library.http.CallBack;
import com.dream.life.library.http.Http;
import com.dream.life.library.tool.EventCenter;
import com.dream.life.library.utils.CheckUtil;
import com.dream.life.library.utils.LogUtil;
import com.dream.life.library.utils.ToastUtil;
import com.dream.life.library.widget.TipLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择配送服务的类目 **/
public class MsServiceAty extends BaseActivity {

    @BindView(R.id.title_toolbar)
    RelativeLayout mToolBar;
    @BindView(R.id.right_btn)
    TextView rightBtn;
    @BindView(R.id.ms_service_gridview)
    GridView nGridView;
    @BindView(R.id.tipLayout)
    TipLayout mTipLayout;

    /**
     * The same list the adapter shows. In update mode, its positions become the category codes
     * sent to the server.
     */
    List<ServiceBean.ServiceCatBean> mServiceData = null;
    /**
     * Currently selected categories. The click handler checks its size against the three-item
     * limit.
     */
    List<ServiceBean.ServiceCatBean> mDataCat = new ArrayList<>();
    QuickAdapter<ServiceBean.ServiceCatBean> adapter = null;
    ServiceBean mDataBean = null;
    String mType = "";
    private String service_cat = "";

    @Override
    public void onGetBundle(Bundle bundle) {
        super.onGetBundle(bundle);
        mDataBean = bundle.getParcelable("service_key");
        LogUtil.e("-----------mDataBean---------" + mDataBean);
        // Defaults to an empty string when the caller passes no update value.
        mType = bundle.getString("update", "");
    }

    @Override
    public int getLayoutId() {
        return R.layout.ms_activity_select_service;
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        setTooler(mToolBar, "选择服务类目");
        rightBtn.setVisibility(View.VISIBLE);
        rightBtn.setText("确认");
        // Null when no bean arrived; it is passed to the adapter as it is.
        mServiceData = mDataBean != null ? mDataBean.getService_cat() : null;
        adapter = new QuickAdapter<ServiceBean.ServiceCatBean>(activity, R.layout.ms_item_select_service, mServiceData) {
            @Override
            protected void convert(BaseAdapterHelper helper, final ServiceBean.ServiceCatBean item) {
                final TextView mChooseTv = helper.getView(R.id.item_ms_service_tv);
                final RelativeLayout mChooseLayout = helper.getView(R.id.item_ms_service_layout);
                mChooseTv.setText(item.getName());
                if (item.isCheck()) {
                    mChooseTv.setSelected(true);
                    mChooseLayout.setSelected(true);
                    // convert runs again on every redraw and scroll. The contains check keeps
                    // checked items from being added twice.
                    if (!mDataCat.contains(item))
                        mDataCat.add(item);
                } else {
                    mChooseLayout.setSelected(false);
                    mChooseTv.setSelected(false);
                }
                mChooseLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Membership in mDataCat, not the item flag, decides the toggle. With
                        // exactly three chosen, tapping an unchosen category only shows the toast
                        // until one is cleared.
                        if (mDataCat.contains(item)) {
                            item.setCheck(false);
                            mChooseLayout.setSelected(false);
                            mChooseTv.setSelected(false);
                            mDataCat.remove(item);
                        } else if (mDataCat.size() == 3) {
                            ToastUtil.showShortToast(activity, "请先取消选择后重选");
                        } else {
                            item.setCheck(true);
                            mChooseLayout.setSelected(true);
                            mChooseTv.setSelected(true);
                            mDataCat.add(item);
                        }
                    }
                });
            }
        };
        // Preselected categories count toward the limit before their rows are drawn.
        for (ServiceBean.ServiceCatBean item : adapter.getData()) {
            if (item.isCheck()) mDataCat.add(item);
        }
        nGridView.setAdapter(adapter);

        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Choose path: hand the list back to the caller. Update path: save the selection
                // on the server.
                if (CheckUtil.isNull(mType))
                    onOpenResultOk();
                else {
                    onUpdateData();
                }
            }
        });
    }

    /**
     * Sends the checked categories as 1-based grid positions joined by commas. Example: checked
     * positions 0 and 2 build "1,3,", and the trailing comma is cut to give "1,3". On success it
     * posts UPDATE_CHOOSE_CODE on EventBus and closes. On failure it restores the content view and
     * shows any error message.
     */
    private void onUpdateData() {
        List<ServiceBean.ServiceCatBean> serviceEnities = adapter.getData();
        List<ServiceBean.ServiceCatBean> serviceCatBeanList = new ArrayList<>();
        for (ServiceBean.ServiceCatBean item : serviceEnities) {
            boolean check = item.isCheck();
            if (check)
                serviceCatBeanList.add(item);
        }

        if (serviceCatBeanList.size() == 0) {
            ToastUtil.showShortToast(activity, "还没勾选");
        } else {
            StringBuffer string = new StringBuffer("");
            for(int k=0;k<mServiceData.size()&&mServiceData!=null;k++){
                if(mServiceData.get(k).isCheck()){
                    int yk=k+1;
                    string.append(yk+",");
                }
            }
            service_cat = string.toString();
            // At least one checked item was found above, so the string ends with a comma to cut.
            service_cat = service_cat.substring(0, service_cat.length() - 1);
            // Covers the grid with the loading state until either callback calls showContent.
            mTipLayout.showLoadingTransparent();
            Map<String, Object> mHash = new HashMap<>();
            // Reads the token Http holds at the moment of the request.
            token = Http.token;
            mHash.put("accessToken", token);
            mHash.put("service_cat", service_cat);
            Http.http.createApi(MasterApi.class)
                    .addEditServaCatData(mHash)
                    .compose(bindToLifecycle())
                    .compose(applySchedulers())
                    .subscribe(newSubscriber(new CallBack() {
                        @Override
                        public void success(String respone) {
                            mTipLayout.showContent();
                            EventBus.getDefault().post(new EventCenter<>(EventBusConst.UPDATE_CHOOSE_CODE));
                            finish();
                        }

                        @Override
                        public void fail(Object errorMessage) {
                            mTipLayout.showContent();
                            if (!CheckUtil.isNull(errorMessage))
                                activity.showMessage(errorMessage);
                        }
                    }));
        }
    }


    /**
     * 提交点击选择的
     */

    private void onOpenResultOk() {
        // Returns the full category list with its check flags, not just the checked items, wrapped
        // in a ChooseServiceCatBean under "serivce_cat" inside the "result" bundle. Nothing is
        // returned while no category is checked.
        List<ServiceBean.ServiceCatBean> serviceEnities = adapter.getData();
        List<ServiceBean.ServiceCatBean> serviceCatBeanList = new ArrayList<>();
        for (ServiceBean.ServiceCatBean item : serviceEnities) {
            boolean check = item.isCheck();
            if (check)
                serviceCatBeanList.add(item);
        }

        if (serviceCatBeanList.size() == 0) {
            ToastUtil.showShortToast(activity, "还没勾选");
        } else {
            if (serviceEnities.size() != 0) {
                ChooseServiceCatBean catBean = new ChooseServiceCatBean();
                catBean.setMsServiceEnities(serviceEnities);
                Bundle bundle = new Bundle();
                bundle.putParcelable("serivce_cat", catBean);
                Intent intent = new Intent();
                intent.putExtra("result", bundle);
                finishResult(intent);
            }
        }
    }
}
