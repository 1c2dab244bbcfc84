/*
 * Shows the service types from the ServiceBean passed under "service_key" as rows, each toggled by
 * tapping its row or its icon, with a select-all box above them. The checked state lives only in
 * each item's ischeck flag. mTypeDatas is the list held by mServiceBean and is also the list the
 * adapter is built from, so the views read and write the same bean objects. initActivity builds
 * the views first and then sets the select-all box from how many items arrive already checked. The
 * confirm button returns the list inside a ChooseType under "service_type" in the "result" extra,
 * or shows a toast when nothing is checked.
 */
package com.brivenix.worker.activities.auth;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivenix.worker.R;
import com.brivenix.worker.base.BaseActivity;
import com.brivenix.worker.bean.ChooseType;
import com.brivenix.worker.bean.ServiceBean;
import com.dream.life.library.adapter.BaseAdapterHelper;
import com.dream.life.library.adapter.QuickAdapter;
import com.dream.life.library.utils.CheckUtil;
import com.dream.life.library.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * function:选择服务类型
 */
public class MsChooseTypeAty extends BaseActivity {

    @BindView(R.id.title_toolbar)
    RelativeLayout toolbar;
    @BindView(R.id.right_btn)
    TextView rightBtn;
    @BindView(R.id.ms_choose_type_lv)
    ListView mTypeLv;
    @BindView(R.id.ms_all_choose_type_checkbox)
    CheckBox mAllCheck;
    @BindView(R.id.choose_type_layout)
    LinearLayout mChooseLayout;
    List<ServiceBean.ServiceTypeBean> mTypeDatas = null;

    QuickAdapter<ServiceBean.ServiceTypeBean> adapter = null;

    /**
     * Items already checked on arrival; used only to compare their count with the full list.
     */
    List<ServiceBean.ServiceTypeBean> mPanData = new ArrayList<>();


    private ServiceBean mServiceBean = null;

    /**
     * The "service_key" extra is required. initViews reads mServiceBean without a null check.
     */
    @Override
    public void onGetBundle(Bundle bundle) {
        super.onGetBundle(bundle);
        mServiceBean = bundle.getParcelable("service_key");
    }

    @Override
    public int getLayoutId() {
        return R.layout.ms_activity_choose_type;
    }

    @OnClick({R.id.right_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.right_btn:
                onOpenResultOk();
                break;
        }
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        setTooler(toolbar, "选择服务类型");
        rightBtn.setVisibility(View.VISIBLE);
        rightBtn.setText("确认");
        initViews();

        // Cleared before counting so each run starts from zero.
        if (mPanData != null) {
            mPanData.clear();
        }
        //判断是否已经勾选
        if (!CheckUtil.isNull(mServiceBean)) {
            List<ServiceBean.ServiceTypeBean> service_type = mServiceBean.getService_type();//所有类型
            // Example: with 5 types that all arrive checked, the box is checked; with 3 of 5
            // checked, it is cleared.
            for (int k = 0; k < service_type.size(); k++) {
                if (service_type.get(k).ischeck()) {
                    mPanData.add(service_type.get(k));
                }
            }
        }
        if (!CheckUtil.isNull(mServiceBean) && mServiceBean.getService_type() != null) {
            if (mPanData.size() == mServiceBean.getService_type().size()) {//数量相同所有类型选中
                // setChecked fires the listener set in initViews. Here that sets every item to the
                // same value, which matches the count just made.
                mAllCheck.setChecked(true);
            } else {
                mAllCheck.setChecked(false);
            }
        }
    }

    private void initViews() {
        List<ServiceBean.ServiceTypeBean> service_type = mServiceBean.getService_type();
        mTypeDatas = service_type;
        adapter = new QuickAdapter<ServiceBean.ServiceTypeBean>(activity, R.layout.ms_item_register_choose_type, mTypeDatas) {
            @Override
            protected void convert(BaseAdapterHelper helper, ServiceBean.ServiceTypeBean item) {
                // Listeners are set again on every bind because rows are reused; each new listener
                // closes over the item now shown, so a tap always flips the flag of the matching
                // bean.
                ImageView imageView = helper.getView(R.id.ms_item_register_choose_type_checkbox);
                TextView chooseTv = helper.getView(R.id.ms_item_register_choose_type_tv);
                chooseTv.setText(item.getName());
                if (item.ischeck()) {
                    imageView.setSelected(true);
                } else {
                    imageView.setSelected(false);
                }

                // Tapping the icon and tapping the row do the same thing: they flip the item's
                // flag and the icon's selected state together. Neither updates the select-all box.
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (item.ischeck()) {
                            imageView.setSelected(false);
                            item.setIscheck(false);
                        } else {
                            imageView.setSelected(true);
                            item.setIscheck(true);
                        }
                    }
                });

                helper.getView(R.id.item_choose_type_layout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (item.ischeck()) {
                            imageView.setSelected(false);
                            item.setIscheck(false);
                        } else {
                            imageView.setSelected(true);
                            item.setIscheck(true);
                        }
                    }
                });

            }
        };
        mTypeLv.setAdapter(adapter);

        // Sets every flag to the box's new state and redraws the list, overwriting any row toggled
        // earlier.
        mAllCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    for (ServiceBean.ServiceTypeBean bean : mTypeDatas) {
                        bean.setIscheck(true);
                    }
                } else {
                    for (ServiceBean.ServiceTypeBean bean : mTypeDatas) {
                        bean.setIscheck(false);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });

        mChooseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setChecked also runs the listener above, which already sets all flags and
                // redraws the list; the loop and notify here then give the same result.
                if (mAllCheck.isChecked()) {
                    mAllCheck.setChecked(false);
                    for (ServiceBean.ServiceTypeBean entiy : mTypeDatas) {
                        entiy.setIscheck(false);
                    }
                } else {
                    mAllCheck.setChecked(true);
                    for (ServiceBean.ServiceTypeBean entiy : mTypeDatas) {
                        entiy.setIscheck(true);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });

    }

    //选择勾选回调
    private void onOpenResultOk() {
        // The checked items are counted only to decide whether to go on; the result carries every
        // item from the adapter along with its flag. Example: 5 types with 2 checked return all 5,
        // 2 of them flagged, while 0 checked shows the toast and keeps the screen open.
        List<ServiceBean.ServiceTypeBean> serviceEnities = adapter.getData();
        List<ServiceBean.ServiceTypeBean> serviceTypeBeanList = new ArrayList<>();
        for (ServiceBean.ServiceTypeBean item : serviceEnities) {
            boolean ischeck = item.ischeck();
            if (ischeck) {
                serviceTypeBeanList.add(item);
            }
        }
        if (serviceTypeBeanList.size() == 0) {
            ToastUtil.showShortToast(activity, "还没勾选");
        } else if (serviceEnities.size() != 0 && serviceEnities != null) {
            ChooseType typeBean = new ChooseType();//有state值的
            typeBean.setmTypeData(serviceEnities);

            Bundle bundle = new Bundle();
            bundle.putParcelable("service_type", typeBean);
            Intent intent = new Intent();
            intent.putExtra("result", bundle);
            finishResult(intent);
        }
    }
}
