/*
 * Lets a courier registrant choose which motorcycle types they use and how many of each, then
 * returns the choice to the calling screen. initActivity uses mBeanData, which onGetBundle sets
 * from the "service_key" parcel. initwsData binds the bean's vehicle-type list to the ListView,
 * and initCheckData recomputes the select-all indicator from the checked items. Each row's
 * checkbox, row layout and count stepper change the VehicleTypeBean items held in mTypeDatas. The
 * confirm button packs that list into the activity result.
 */
package com.brivenix.worker.activities.auth;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.brivenix.worker.R;
import com.brivenix.worker.base.BaseActivity;
import com.brivenix.worker.bean.ChooseVehicleBean;
import com.brivenix.worker.bean.ServiceBean;
import com.dream.life.library.adapter.BaseAdapterHelper;
import com.dream.life.library.adapter.QuickAdapter;
import com.dream.life.library.utils.CheckUtil;
import com.dream.life.library.utils.LogUtil;
import com.dream.life.library.utils.ToastUtil;
import com.dream.life.library.widget.buttom.ShopButton;
import com.dream.life.library.widget.buttom.ShopButtonListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 配送员注册 选择摩托车型
 */
public class MsModelsBikeTypeAty extends BaseActivity {

    @BindView(R.id.title_toolbar)
    RelativeLayout toolbar;
    @BindView(R.id.right_btn)
    TextView rightBtn;
    @BindView(R.id.choose_modeal_bike_layout)
    LinearLayout mBikeLayout;
    @BindView(R.id.ms_all_models_bike_checkbox)
    ImageView mAllCheck;
    @BindView(R.id.ms_models_bike_lv)
    ListView mTypeLv;

    /**
     * Backs the adapter. initwsData replaces it with the bean's vehicle-type list; with no bean it
     * stays empty, so the select-all handlers then loop over nothing.
     */
    List<ServiceBean.VehicleTypeBean> mTypeDatas = new ArrayList<>();
    QuickAdapter<ServiceBean.VehicleTypeBean> adapter = null;
    /**
     * Checked subset of the types, rebuilt by each initCheckData call. Only its size is used,
     * compared against the full type count.
     */
    List<ServiceBean.VehicleTypeBean> mPanData = new ArrayList<>();

    private ServiceBean mBeanData = null;
    /**
     * Mirrors the selected state of mAllCheck. The select-all handlers read it to decide whether
     * the next click checks every type or clears every type.
     */
    private boolean isAllCheck = false;

    @Override
    public void onGetBundle(Bundle bundle) {
        super.onGetBundle(bundle);
        // The parcel may be absent, leaving mBeanData null. The list then stays unbound and the
        // select-all state stays false.
        mBeanData = bundle.getParcelable("service_key");
        if (mBeanData != null) {
            List<ServiceBean.VehicleTypeBean> vehicle_type = mBeanData.getVehicle_type();
            // Only logs each incoming type; no state changes here.
            for (ServiceBean.VehicleTypeBean item:vehicle_type) {
                LogUtil.e("--------------------"+item.toString());
            }

        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.ms_activity_models_bike_type;
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        setTooler(toolbar, "选择配送车型");
        rightBtn.setVisibility(View.VISIBLE);
        rightBtn.setText("确认");
        // initwsData installs the select-all and confirm listeners outside its bean check, so both
        // calls run even when there is no bean.
        initwsData();
        initCheckData();
    }

    /**
     * 根据已选车型 设置全选状态
     * */

    private void initCheckData() {
        // Starts from empty on every call, so rows unchecked since the last call drop out.
        if (mPanData != null)
            mPanData.clear();
        if (!CheckUtil.isNull(mBeanData)) {
            List<ServiceBean.VehicleTypeBean> vehicle_type = mBeanData.getVehicle_type();
            for (int k = 0; k < vehicle_type.size(); k++) {
                if (vehicle_type.get(k).isCheck())
                    mPanData.add(vehicle_type.get(k));
            }
        }
        //如果都选 设置全选
        if (!CheckUtil.isNull(mBeanData) && mBeanData.getVehicle_type() != null) {
            // Select-all shows only when every type is checked. Example: three types with two
            // checked gives 2 != 3, so the indicator is cleared and the next select-all click
            // checks all three.
            if (mPanData.size() == mBeanData.getVehicle_type().size()) {
                mAllCheck.setSelected(true);
                isAllCheck=true;
            } else {
                mAllCheck.setSelected(false);
                isAllCheck=false;
            }
        }

    }

    /**
     * 初始化 车型
     */

    private void initwsData() {
        if (mBeanData != null && mBeanData.getVehicle_type() != null) {
            mTypeDatas = mBeanData.getVehicle_type();
            // convert rebinds the name, checkbox and ShopButton stepper from the item whenever a
            // row is drawn, and it reattaches the listeners to the reused views each time.
            adapter = new QuickAdapter<ServiceBean.VehicleTypeBean>(activity, R.layout.ms_item_regirt_bike_choose_type, mTypeDatas) {
                @Override
                protected void convert(BaseAdapterHelper helper, final ServiceBean.VehicleTypeBean item) {
                    final ImageView imageView = helper.getView(R.id.ms_item_register_choose_type_checkbox);
                    TextView chooseTv = helper.getView(R.id.ms_item_register_choose_type_tv);
                    final ShopButton shopButton = helper.getView(R.id.item_bike_choose_shopbtn);
                    shopButton.setHintText("选择数目");
                    chooseTv.setText(item.getName());
                    // Restores this item's stored count so a reused view does not show another
                    // row's number.
                    shopButton.setCount(item.getNumber());
                    if (item.isCheck()) {
                        imageView.setSelected(true);
                    } else {
                        imageView.setSelected(false);
                    }
                    // Tapping the row toggles the type. Unchecking sets both the stepper and the
                    // item count to 0. Checking sets the count to 1 when the stepper shows zero or
                    // less.
                    helper.getView(R.id.item_choose_type_layout).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (item.isCheck()) {
                                imageView.setSelected(false);
                                item.setCheck(false);
                                shopButton.setCount(0);
                                shopButton.postInvalidate();
                                item.setNumber(0);
                            } else {
                                imageView.setSelected(true);
                                item.setCheck(true);
                                //默认添加
                                if (shopButton.getCount() <= 0) {
                                    shopButton.setCount(1);
                                    shopButton.postInvalidate();
                                    item.setNumber(1);
                                }
                            }
                            // Refreshes the select-all indicator after every per-row change.
                            initCheckData();
                        }
                    });
                    // Runs the same toggle as the row layout, so tapping the checkbox itself
                    // behaves the same way.
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (item.isCheck()) {
                                imageView.setSelected(false);
                                item.setCheck(false);
                                shopButton.setCount(0);
                                shopButton.postInvalidate();
                                item.setNumber(0);
                            } else {
                                imageView.setSelected(true);
                                item.setCheck(true);
                                //默认添加
                                if (shopButton.getCount() <= 0) {
                                    shopButton.setCount(1);
                                    shopButton.postInvalidate();
                                    item.setNumber(1);
                                }
                            }
                            initCheckData();
                        }
                    });
                    shopButton.setOnAddDelListener(new ShopButtonListener() {
                        @Override
                        public void onDelSuccess(int num) {
                            // Stepping down to zero also unchecks the type, so the stepper never
                            // leaves a checked type at 0.
                            if (num == 0) {
                                shopButton.setCount(num);
                                imageView.setSelected(false);
                                item.setCheck(false);
                                item.setNumber(num);
                            } else {
                                shopButton.setCount(num);
                                item.setNumber(num);
                            }
                            initCheckData();
                        }

                        @Override
                        public void onDelFaild(int num, ShopButtonListener.FailType failType) {

                        }

                        @Override
                        public void onAddSuccess(int num) {
                            // Stepping up on an unchecked type checks it, so a positive count from
                            // the stepper always comes with a selected type.
                            if (!item.isCheck()) {
                                shopButton.setCount(num);
                                imageView.setSelected(true);
                                item.setCheck(true);
                                item.setNumber(num);
                            } else {
                                shopButton.setCount(num);
                                item.setNumber(num);
                            }
                            initCheckData();
                        }

                        @Override
                        public void onAddFailed(int num, ShopButtonListener.FailType failType) {

                        }
                    });
                    shopButton.postInvalidate();
                }
            };
            mTypeLv.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }

        // This overrides every per-type count: all checked with number 1, or all unchecked with 0.
        // isAllCheck changes only here, in the identical mBikeLayout handler and in initCheckData,
        // which every row toggle calls.
        mAllCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isAllCheck) {
                    isAllCheck = true;
                    mAllCheck.setSelected(true);
                    for (ServiceBean.VehicleTypeBean entiy : mTypeDatas) {
                        entiy.setCheck(true);
                        entiy.setNumber(1);
                    }
                } else {
                    isAllCheck = false;
                    mAllCheck.setSelected(false);
                    for (ServiceBean.VehicleTypeBean entiy : mTypeDatas) {
                        entiy.setCheck(false);
                        entiy.setNumber(0);
                    }
                }
                // The rows redraw through convert, which copies the new check flags and counts
                // into the checkboxes and steppers.
                if (adapter != null) adapter.notifyDataSetChanged();
            }
        });

        // A click anywhere on the select-all row, not only on its icon, runs the same flip.
        mBikeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isAllCheck) {
                    isAllCheck = true;
                    mAllCheck.setSelected(true);
                    for (ServiceBean.VehicleTypeBean entiy : mTypeDatas) {
                        entiy.setCheck(true);
                        entiy.setNumber(1);
                    }
                } else {
                    isAllCheck = false;
                    mAllCheck.setSelected(false);
                    for (ServiceBean.VehicleTypeBean entiy : mTypeDatas) {
                        entiy.setCheck(false);
                        entiy.setNumber(0);
                    }
                }
                if (adapter != null) adapter.notifyDataSetChanged();
            }
        });

        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onOpenResultOk();
            }
        });
    }

    /**
     * Needs at least one checked type, otherwise it shows a toast and stays open. It returns the
     * whole type list, unchecked entries included with their flags and counts, wrapped in a
     * ChooseVehicleBean under "service_bike_key" inside a Bundle stored as the "result" extra.
     */
    private void onOpenResultOk() {
        List<ServiceBean.VehicleTypeBean> serviceEnities = mTypeDatas;
        List<ServiceBean.VehicleTypeBean> vehicleTypeBeanList = new ArrayList<>();
        for (ServiceBean.VehicleTypeBean item : serviceEnities) {
            boolean itemCheck = item.isCheck();
            if (itemCheck)
                vehicleTypeBeanList.add(item);
        }

        if (vehicleTypeBeanList.size() == 0) {
            ToastUtil.showShortToast(activity, "还没勾选");
        } else {
            if (serviceEnities.size() != 0) {
                ChooseVehicleBean vehicleBean = new ChooseVehicleBean();
                vehicleBean.setmVeicleData(serviceEnities);
                Bundle bundle = new Bundle();
                bundle.putParcelable("service_bike_key", vehicleBean);
                Intent intent = new Intent();
                intent.putExtra("result", bundle);
                finishResult(intent);
            }
        }
    }
}
