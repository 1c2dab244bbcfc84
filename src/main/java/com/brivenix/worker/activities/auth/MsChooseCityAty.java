/*
 * Lets the user pick a province, city and district, and returns the choice as a ChooseCityBean to
 * the calling screen. On start, initData loads the area tree and sends it through mHandler as
 * message 0. onHandlerMessage stores that tree in cityEntity and asks for permissions; a granted
 * request starts a location fix whose callback fills the six name and ID fields. The right button
 * returns whatever those fields hold, while a pick in the wheel dialog looks up the names for the
 * chosen IDs and returns at once. showAddress must build cityPicker before showDialog runs, since
 * showDialog uses it without a null check.
 */
package com.brivenix.worker.activities.auth;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivenix.worker.R;
import com.brivenix.worker.base.BaseActivity;
import com.brivenix.worker.bean.AreaEnity;
import com.brivenix.worker.bean.ChooseCityBean;
import com.brivenix.worker.utlis.AMapUtil;
import com.brivenix.worker.utlis.CallPhone;
import com.brivenix.worker.utlis.PermissionDialogUtil;
import com.amap.api.location.AMapLocation;
import com.dream.life.library.utils.LogUtil;
import com.lljjcoder.city_20170724.CityPickerView;
import com.lljjcoder.city_20170724.bean.CityBean;
import com.lljjcoder.city_20170724.bean.DistrictBean;
import com.lljjcoder.city_20170724.bean.ProvinceBean;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class MsChooseCityAty extends BaseActivity {

    @BindView(R.id.title_toolbar)
    RelativeLayout toolbar;
    @BindView(R.id.right_btn)
    TextView mRightBtn;
    @BindView(R.id.view_content)
    View view_content;

    /**
     * The six name and ID fields start as empty strings and are written by both the location
     * callback and the picker; whichever ran last decides what the right button returns.
     */
    private String mProvinceName = "";//省
    private String mProvinceId = "";//省Id

    private String mCityName = "";//市
    private String mCityId = "";//市Id

    private String quName = "";//区
    private String quId = "";//区Id

    /**
     * True until the window first gains focus, so the picker opens by itself only once.
     */
    private boolean isOpen = true;

    /**
     * Runs when AMapUtil reports a fix. The names come from the location; the three-level area
     * tree is then walked, and the IDs are set only where the province, city and district names
     * all match. With no match, or with cityEntity null, the IDs keep their earlier values.
     * Location is stopped here only after a successful fix.
     */
    private AMapUtil.CallBack callBack = new AMapUtil.CallBack() {
        @Override
        public synchronized void callBack(boolean success, AMapLocation location) {
            if (success) {
                mProvinceName = location.getProvince();
                mCityName = location.getCity();
                quName = location.getDistrict();

                if (cityEntity != null) {
                    List<AreaEnity.ProvinceBean> proviceData = cityEntity.getProvince();
                    for (int k = 0; proviceData != null && k < proviceData.size(); k++) {//省
                        List<AreaEnity.ProvinceBean.SubBeanX> cityDatas = proviceData.get(k).getSub();
                        for (int y = 0; cityDatas != null && y < cityDatas.size(); y++) {//市
                            List<AreaEnity.ProvinceBean.SubBeanX.SubBean> beanList = cityDatas.get(y).getSub();
                            if (beanList != null) {
                                for (int xx = 0; xx < beanList.size(); xx++) {
                                    // Example: a fix reporting province P, city C and district D
                                    // takes its IDs only from the district named D under a city
                                    // named C under a province named P; a district named D under
                                    // any other city is skipped.
                                    if (proviceData.get(k).getName().equals(mProvinceName) && cityDatas.get(y).getName().equals(mCityName) && beanList.get(xx).getName().equals(quName)) {
                                        mProvinceId = proviceData.get(k).getId();
                                        mCityId = cityDatas.get(y).getId();
                                        quId = beanList.get(xx).getId();
                                    }
                                }
                            }
                        }
                    }
                }
                AMapUtil.getInstance().stopLocation();
            }
        }
    };

    /**
     * Area tree read in initData; it is null until message 0 is handled, and both lookups skip
     * their search while it is null.
     */
    AreaEnity cityEntity;

    @Override
    protected void onHandlerMessage(Message msg) {
        super.onHandlerMessage(msg);
        switch (msg.what) {
            case 0:
                cityEntity = (AreaEnity) msg.obj;
                getLocation();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.ms_activity_choose_city;
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        setTooler(toolbar, "选择所在城市");
        mRightBtn.setVisibility(View.VISIBLE);
        mRightBtn.setText("定位城市");

        initData();
        showAddress();

        view_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog();
            }
        });
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Opens the picker on the first focus gain only; clearing isOpen keeps later focus gains,
        // such as after a permission dialog closes, from reopening it.
        if (hasFocus && isOpen) {
            showDialog();
            isOpen = false;
        }

    }

    @OnClick({R.id.right_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.right_btn:
                // Returns the current fields as they are, so if neither a fix nor a selection has
                // happened yet, every name and ID is an empty string.
                setResultData(mProvinceName, mProvinceId, mCityName, mCityId, quName, quId);
                break;
        }
    }


    //数据传递
    private void setResultData(String mProvinceName, String mProvinceId, String mCityName, String mCityId, String quName, String quId) {
        ChooseCityBean chooseCityBean = new ChooseCityBean();
        chooseCityBean.setmProviceId(mProvinceId);
        chooseCityBean.setmProvice(mProvinceName);
        chooseCityBean.setmCityId(mCityId);
        chooseCityBean.setmCity(mCityName);
        chooseCityBean.setQuId(quId);
        chooseCityBean.setQuName(quName);

        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putParcelable("choose_city", chooseCityBean);
        intent.putExtra("result", bundle);
        finishResult(intent);
    }


    public void initData() {
        // The local variable shadows the field, so the field is set only when onHandlerMessage
        // handles message 0.
        AreaEnity cityEntity = CallPhone.getAreaEnity(activity);
        mHandler.sendMessage(mHandler.obtainMessage(0, cityEntity));
    }


    public void getLocation() {
        final RxPermissions rxPermissions = RxPermissions.getInstance(activity);
        // Asks for location, storage and phone-state permissions in one request. RxPermissions
        // emits a single true only when all five are granted, so one denial leads to the
        // missing-permission dialog and location never starts; bindToLifecycle ties the
        // subscription to the activity.
        rxPermissions.request(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE).delay(1, TimeUnit.MILLISECONDS)
                .compose(this.<Boolean>bindToLifecycle())
                .compose(this.<Boolean>applySchedulers())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        if (granted) {
                            LogUtil.e("getLocation", "获得定位权限");
                            AMapUtil.getInstance().startLocation(activity, callBack);
                        } else {
                            LogUtil.e("getLocation", "未获得定位权限");
                            PermissionDialogUtil.showMissingPermissionDialog(activity);
                        }
                    }
                });
    }

    CityPickerView cityPicker = null;

    private void showDialog() {
        // The listener is replaced on every call, so only the latest one receives selections.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                cityPicker.setOnCityItemClickListener(new CityPickerView.OnCityItemClickListener() {
                    @Override
                    public void onSelected(ProvinceBean provinceA, CityBean cityA, DistrictBean districtA) {

                        mProvinceId = provinceA.getId();
                        mCityId = cityA.getId();
                        quId = districtA.getId();

                        if (cityEntity != null) {
                            List<AreaEnity.ProvinceBean> proviceData = cityEntity.getProvince();
                            for (int k = 0; proviceData != null && k < proviceData.size(); k++) {//省
                                List<AreaEnity.ProvinceBean.SubBeanX> cityDatas = proviceData.get(k).getSub();
                                for (int y = 0; cityDatas != null && y < cityDatas.size(); y++) {//市
                                    List<AreaEnity.ProvinceBean.SubBeanX.SubBean> beanList = cityDatas.get(y).getSub();
                                    if (beanList != null) {
                                        for (int xx = 0; xx < beanList.size(); xx++) {
                                            if (proviceData.get(k).getId().equals(mProvinceId) && cityDatas.get(y).getId().equals(mCityId) && beanList.get(xx).getId().equals(quId)) {
                                                mProvinceName = proviceData.get(k).getName();
                                                mCityName = cityDatas.get(y).getName();
                                                quName = beanList.get(xx).getName();
                                                setResultData(mProvinceName, mProvinceId, mCityName, mCityId, quName, quId);
                                            }
                                        }
                                    }
                                }
                            }
                        }

                    }

                    @Override
                    public void onCancel() {
                    }
                });

                cityPicker.show();
            }
        });
    }

    private void showAddress() {
        // Builds the picker once; initActivity calls this before any click or focus change can
        // reach showDialog. The province, city and district calls below set the wheels' starting
        // position.
        if (cityPicker == null) {
            cityPicker = new CityPickerView.Builder(activity)
                    .textSize(15)//省份显示文字的大小
                    .titleTextColor("#80000000")//标题文字颜色
                    .backgroundPop(0xA0000000)//遮罩背景
                    .province("四川省")
                    .confirTextColor("#DA251D")
                    .cancelTextColor("#DA251D")
                    .city("成都市")
                    .district("武侯区")
                    .textColor(Color.parseColor("#80000000"))//省市区部分Item的颜色
                    .provinceCyclic(true)//省循环
                    .cityCyclic(false)//市循环
                    .districtCyclic(false)//区循环
                    .visibleItemsCount(7)//显示几条数据
                    .itemPadding(10)//条目间距
                    .build();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops location here as well, since the callback stops it only after a successful fix.
        AMapUtil.getInstance().stopLocation();
    }
}
