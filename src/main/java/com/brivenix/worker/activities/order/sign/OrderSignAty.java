/*
 * A door sign-in screen for one waybill. It fetches the destination coordinates from the server,
 * marks them on the map, and only then turns on continuous location updates. Each fix stores the
 * straight-line distance in meters from the device to the destination. When the sign-in button is
 * tapped, that distance sets qd_status. Any chosen pictures, picked through GalleryPick after a
 * storage-permission check, are uploaded first, and their keys are joined into pic before the
 * sign-in request is sent. On success the screen posts an EventBus event and closes. latlng,
 * distance, markerOption, pic and qd_status carry state between these async steps.
 */
package com.brivenix.worker.activities.order.sign;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivenix.worker.R;
import com.brivenix.worker.adapter.ChoosePicAdapter;
import com.brivenix.worker.api.MasterApi;
import com.brivenix.worker.base.BaseActivity;
import com.brivenix.worker.base.ImageGridAty;
import com.brivenix.worker.bean.LocationUserBean;
import com.brivenix.worker.contance.EventBusConst;
import com.brivenix.worker.utlis.AMapUtil;
import com.brivenix.worker.utlis.CallPhone;
import com.brivenix.worker.utlis.UpLoadUtli;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.dream.life.library.http.CallBack;
import com.dream.life.library.http.Http;
import com.dream.life.library.http.JsonUtil;
import com.dream.life.library.tool.EventCenter;
import com.dream.life.library.utils.CheckUtil;
import com.dream.life.library.utils.LogUtil;
import com.dream.life.library.utils.ToastUtil;
import com.dream.life.library.widget.TipLayout;
import com.yancy.gallerypick.config.GalleryConfig;
import com.yancy.gallerypick.config.GalleryPick;
import com.yancy.gallerypick.inter.IHandlerCallBack;
import com.yancy.gallerypick.loader.GlideImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The map calls activate and deactivate through LocationSource, and fixes from the location client
 * arrive through AMapLocationListener.
 */
public class OrderSignAty  extends BaseActivity implements LocationSource,
        AMapLocationListener {


    @BindView(R.id.title_toolbar)
    RelativeLayout mToolBar;
    @BindView(R.id.right_btn)
    TextView mRightBtn;

    @BindView(R.id.door_sign_in_texturwiew)
    TextureMapView mMapView;
    /*高德地图*/
    AMap aMap;
    UiSettings mUiSettings = null;
    /**
     * Decoded once in initActivity and used by setUpMap as the my-location icon, so it must exist
     * before the location request succeeds.
     */
    Bitmap mDefaultBit = null;

    private Marker marker;
    /**
     * Created for the destination in addMarkersToMap and reused by onLocationChanged. Each fix
     * repositions these options and adds a new marker with them; the marker field keeps only the
     * latest one.
     */
    private MarkerOptions markerOption;
    @BindView(R.id.tipLayout)
    TipLayout mTipLayout;
    /**
     * Meters between the last good fix and the destination. It stays 0 until the first fix, and
     * onClick treats 0 as out of range.
     */
    private float distance = 0;
    /**
     * Destination parsed from the server. onLocationChanged reads it, so updates must not begin
     * before it is set.
     */
    private LatLng latlng = null;
    /**
     * Given by the map in activate and nulled in deactivate; fixes are forwarded to the map only
     * while it is set.
     */
    private OnLocationChangedListener mListener;
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;


    @BindView(R.id.store_homepage_recycle) RecyclerView mRecycleView;

    /**
     * Request code that onRequestPermissionsResult matches to resume opening the gallery.
     */
    private final int PERMISSIONS_REQUEST_READ_CONTACTS = 12;

    ChoosePicAdapter mPicAdapter = null;
    GridLayoutManager mGridLayoutManager = null;
    private String TAG = "OrderSignAty";
    GalleryConfig galleryConfig = null;
    /**
     * Read from the "grab_order_key" extra and sent with both the location request and the sign-in
     * request.
     */
    private String waybill_id = "";
    private String qd_status = "";
    /**
     * Comma-joined upload keys. It stays empty when no pictures are chosen, so the sign-in then
     * sends an empty pic.
     */
    private String pic = "";

    @Override
    public void onGetBundle(Bundle bundle) {
        super.onGetBundle(bundle);
        waybill_id = bundle.getString("grab_order_key");
    }

    /**
     * Needs latlng and aMap to be set. It is called only from the success path of getUserLocation,
     * after latlng is parsed.
     */
    private void addMarkersToMap() {
        markerOption = new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_p_blue)).position(latlng)
                .draggable(true);
        marker = aMap.addMarker(markerOption);


    }
    private IHandlerCallBack iHandlerCallBack;
    /**
     * Shows the chosen pictures in a four-column grid capped at 12. It wires the add action to the
     * gallery picker and a tap on a picture to the full-screen viewer.
     */
    private void initRecycleAdapter() {
        mPicAdapter = new ChoosePicAdapter(activity) {
            @Override
            public int getAddBtnImgRes() {
                return -1;
            }

            @Override
            public int maxImgCount() {
                return -1;
            }
        };
        mPicAdapter.setMaxImgCount(12);
        mGridLayoutManager = new GridLayoutManager(activity, 4);
        mRecycleView.setLayoutManager(mGridLayoutManager);
        mRecycleView.setHasFixedSize(true);
        mRecycleView.setAdapter(mPicAdapter);

        mPicAdapter.setmOnClickBlum(new ChoosePicAdapter.setOnClicklBlum() {
            // Receives the currently chosen paths. They go into the config as pathList, so the
            // picker opens with them already selected.
            @Override
            public void callBack(ArrayList<String> uploadImgs) {
                allBaseGalleryConfig(uploadImgs);
                // Asks the config's builder for multi-select with a 12-picture cap;
                // allBaseGalleryConfig itself sets multiSelect(false).
                galleryConfig.getBuilder().multiSelect(true).maxSize(12).build();
                // This must run after galleryConfig is built, because both permission paths open
                // GalleryPick with it.
                initPermissions();
            }
        });
        // Opens ImageGridAty at the tapped position. onEventComing replaces the grid's data when
        // an UPDATE_PIC_DATA event carries a path list.
        mPicAdapter.setOnClickShowcasing(new ChoosePicAdapter.onClickShowcasing() {
            @Override
            public void onCallBack(int position, ArrayList<String> showImgs) {
                ImageGridAty.open(activity, position, showImgs);
            }
        });
    }
    //权限检查文件夹读写
    private void initPermissions() {
        // There are three outcomes. If permission is already granted, the gallery opens now. If
        // the system says a rationale should be shown, only a toast pointing to settings appears
        // and no request is made. Otherwise a request is made, and the gallery opens later from
        // onRequestPermissionsResult.
        int hasWriteContactsPermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (hasWriteContactsPermission != PackageManager.PERMISSION_GRANTED) {
            LogUtil.e(TAG, "需要授权 ");
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                LogUtil.e(TAG, "拒绝过了");
                ToastUtil.showShortToast(activity, "请在 设置-应用管理 中开启此应用的储存授权。");

            } else {
                LogUtil.e(TAG, "进行授权");
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        PERMISSIONS_REQUEST_READ_CONTACTS);

            }
        } else {
            LogUtil.e(TAG, "不需要授权 ");
            GalleryPick.getInstance().setGalleryConfig(galleryConfig).open(activity);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case PERMISSIONS_REQUEST_READ_CONTACTS:
                // An empty grantResults, as when the request is interrupted, counts as a denial. A
                // denial is only logged and the gallery stays closed.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) { //有权限
                    LogUtil.e(TAG, "同意授权");
                    GalleryPick.getInstance().setGalleryConfig(galleryConfig).open(activity);
                } else { // 没有权限
                    LogUtil.e(TAG, "拒绝授权");
                }
                break;
        }
    }

    /*  配置基本的 GalleryConfig，供 GalleryPick 进行拍照或者相册选择照片
  * */
    private void allBaseGalleryConfig(ArrayList<String> uploadImgs) {

        galleryConfig = new GalleryConfig.Builder()
                .imageLoader(new GlideImageLoader())         // ImageLoader 加载框架
                .iHandlerCallBack(iHandlerCallBack)         // 监听接口
                .provider( "com.brivenix.worker.fileprovider")   // provider
                .pathList(uploadImgs)                         // 记录已选的图片
                .multiSelect(false)                          // 是否多选
                .multiSelect(false, 12)               // 配置是否多选的同时 配置多选数量
                .maxSize(12)                             // 配置多选时 的多选数量
                .crop(false)                             // 是否开启裁剪功能
                .crop(false, 1, 1, 500, 500)    // 配置裁剪功能的参数，裁剪比例 1:1
                .isShowCamera(true)                     // 是否显示相机按钮
                .filePath("/Gallery/Pictures")          // 图片存放路径
                .build();
    }

    /**
     * Creates the picker callback before any config is built. initActivity calls it ahead of
     * initRecycleAdapter, and configs are built only later, on click.
     */
    private void initGallery() {
        //回调接口，用来接受或者监听图片选择
        iHandlerCallBack = new IHandlerCallBack() {
            @Override
            public void onStart() {
                LogUtil.e("----------onStart: 开启");

            }

            @Override
            public void onSuccess(ArrayList<String> photoList) {
                if (photoList != null) {
                    for (String string : photoList) {
                        LogUtil.e("-------string-----" + string);
                    }
                    mPicAdapter.setData(photoList);
                }


            }

            @Override
            public void onCancel() {
                LogUtil.e("---------onCancel: 取消");
            }

            @Override
            public void onFinish() {
                LogUtil.e("-------onFinish: 结束");
            }

            @Override
            public void onError() {
                LogUtil.e("------onError: 出错");
            }
        };

    }

    @Override
    public int getLayoutId() {
        return R.layout.ms_activity_door_sign_in;
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        setTooler(mToolBar, "上门签到");
        mRightBtn.setVisibility(View.VISIBLE);
        mRightBtn.setText("客服");
        // Tapping the toolbar's right button dials the customer-service number through CallPhone.
        mRightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CallPhone.call(activity, "000-00000000");
            }
        });

        mMapView.onCreate(savedInstanceState);
        if (aMap == null) {
            aMap = mMapView.getMap();
            mUiSettings = aMap.getUiSettings();

        }
        if (mDefaultBit == null) {
            mDefaultBit = BitmapFactory.decodeResource(getResources(),
                    R.drawable.location_my_point);
        }

        getUserLocation();

        initGallery();
        initRecycleAdapter();

    }

    @OnClick({R.id.door_sign_in_bgui})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.door_sign_in_bgui:
                // The status is "1" only for 0 < distance <= 500 meters. For example, 320.5 gives
                // "1", while 750 or 0 (no fix yet) gives "0".
                if (distance > 0 && distance <= 500) {
                    qd_status = "1";
                } else {
                    qd_status = "0";
                }
                // With photos, the sign-in is sent only after the upload completes. A null key
                // list ends the loading state without submitting and tells the user.
                if (mPicAdapter.getItemCount() > 0) {
                    if (mTipLayout != null) {
                        mTipLayout.showLoadingTransparent();
                    }
                    // The paths are uploaded as they are. A retry after a failed sign-in passes
                    // through here again, uploads them again and rebuilds pic.
                    ArrayList<String> arrayList = mPicAdapter.getdata();
                    UpLoadUtli.uploadPaths(activity, arrayList, new UpLoadUtli.UploadCallback() {
                        @Override
                        public void complete(List<String> key) {
                            if (mTipLayout != null) {
                                mTipLayout.showContent();
                            }
                            if (key != null) {
                                pic = getPics(key);
                                getQianDaoData();
                            } else {
                                activity.showMessage("上传失败");
                            }
                        }
                    });

                } else {
                    getQianDaoData();

                }

                break;
        }
    }

    /**
     * 用逗号拼接图片地址
     */
    private String getPics(List<String> data) {
        StringBuffer stringBuffer = new StringBuffer("");
        for (int i = 0; i < data.size(); i++) {
            stringBuffer.append(data.get(i) + ",");
        }
        String result = stringBuffer.toString();
        if (!CheckUtil.isNull(result)) {
            result = result.substring(0, result.length() - 1);
        } else {
            result = "";
        }
        return result;

    }

    /**
     * Registering this activity as the location source and enabling the my-location layer makes
     * the map call activate, which starts the location client. The custom icon comes from
     * mDefaultBit.
     */
    private void setUpMap() {
        aMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);// 设置定位类型
        aMap.setLocationSource(this);// 设置定位监听
        aMap.getUiSettings().setMyLocationButtonEnabled(true);// 设置默认定位按钮是否显示
        aMap.getUiSettings().setCompassEnabled(true);
        aMap.getUiSettings().setZoomControlsEnabled(true);
        aMap.setMyLocationEnabled(true);
        MyLocationStyle myLocationStyle;
        myLocationStyle = new MyLocationStyle();
        // 将自定义的 bitmap 设置为定位图标
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromBitmap(mDefaultBit));
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setLocationSource(this);// 设置定位监听
        aMap.setMyLocationEnabled(true);// 设置为true表示启动显示定位蓝点
        aMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);// 设置定位类型

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mMapView != null) {
            mMapView.onResume();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mMapView != null) {
            mMapView.onPause();
        }

    }

    /**
     * The map view is destroyed and nulled, so onResume and onPause skip it afterwards. deactivate
     * then clears the listener and the client reference.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mMapView != null) {
            mMapView.onDestroy();
            mMapView = null;
        }

        if (null != mlocationClient) {
            mlocationClient.onDestroy();
        }
        deactivate();

    }

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        mListener = onLocationChangedListener;
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(this);
            mLocationOption = new AMapLocationClientOption();
            mlocationClient.setLocationListener(this);
            // 设置为高精度定位模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // 设置定位参数
            mlocationClient.setLocationOption(mLocationOption);
            mLocationOption.setGpsFirst(false);
            mLocationOption.setHttpTimeOut(3000);
            mLocationOption.setInterval(2000);
            mLocationOption.setNeedAddress(true);
            mLocationOption.setOnceLocation(false);
            mLocationOption.setOnceLocationLatest(false);
            mlocationClient.startLocation();// 启动定位
        }
    }

    @Override
    public void deactivate() {
        mListener = null;
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (mListener != null && amapLocation != null) {
            // An error code of 0 marks a good fix. Any other code shows a toast with the code and
            // the error info, and leaves distance unchanged.
            if (amapLocation != null
                    && amapLocation.getErrorCode() == 0) {

                mListener.onLocationChanged(amapLocation);// 显示系统小蓝点
                LatLonPoint mLocationPoint = new LatLonPoint(amapLocation.getLatitude(), amapLocation.getLongitude());
                // Uses the straight-line distance in meters from this fix to latlng; onClick
                // compares the stored value with 500.
                distance =
                        AMapUtils.calculateLineDistance(AMapUtil.convertToLatLng(mLocationPoint), latlng);
                markerOption.position(AMapUtil.convertToLatLng(mLocationPoint))
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_p_red))
                        .draggable(true);
                marker = aMap.addMarker(markerOption);
                marker.showInfoWindow();

            } else {
                String errText = "定位失败," + amapLocation.getErrorCode() + ": " + amapLocation.getErrorInfo();
                ToastUtil.showShortToast(activity, errText);

            }
        }
    }

    /**
     * 获取用户地址
     */
    private void getUserLocation() {
        // Sends the token and waybill id. An empty response only hides the loading state, so no
        // destination is marked and location updates do not start.
        mTipLayout.showLoadingTransparent();
        token = Http.token;
        HashMap<String, Object> mHashMap = new HashMap<>();
        mHashMap.put("accessToken", token);
        mHashMap.put("waybill_id", waybill_id);
        Http.http.createApi(MasterApi.class).getUserLocation(mHashMap).compose(bindToLifecycle())
                .compose(applySchedulers())
                .subscribe(newSubscriber(new CallBack() {

                    @Override
                    public void success(String respone) {
                        mTipLayout.showContent();
                        if (!CheckUtil.isNull(respone)) {
                            LocationUserBean locationUserBean = JsonUtil.fromJson(respone, LocationUserBean.class);
                            // 位置格式为 "经度,纬度"
                            String[] split = locationUserBean.getLocation().split(",");
                            // For example, "116.40,39.90" gives split[0] = 116.40 as longitude and
                            // split[1] = 39.90 as latitude, so the result is LatLng(39.90,
                            // 116.40).
                            latlng = new LatLng(Double.parseDouble(split[1]),
                                    Double.parseDouble(split[0]));
                            addMarkersToMap();
                            // Location updates begin only here, once the destination is known. If
                            // the request fails or gives no destination, tracking never starts and
                            // distance stays 0.
                            setUpMap();
                        }
                    }

                    @Override
                    public void fail(Object errorMessage) {
                        // On failure, the loading state is hidden and the server's message is
                        // shown when one is present. latlng stays null.
                        mTipLayout.showContent();
                        if (!CheckUtil.isNull(errorMessage)) {
                            activity.showMessage(errorMessage);
                        }


                    }
                }));
    }

    /**
     * 提交上门签到
     */
    private void getQianDaoData() {
        // Sends qd_status, token, waybill_id and pic, all of which onClick has already set.
        mTipLayout.showLoadingTransparent();
        token = Http.token;
        HashMap<String, Object> mHashMap = new HashMap<>();
        mHashMap.put("qd_status", qd_status);
        mHashMap.put("accessToken", token);
        mHashMap.put("waybill_id", waybill_id);

        mHashMap.put("pic", pic);

        Http.http.createApi(MasterApi.class).getOrderQianData(mHashMap).compose(bindToLifecycle())
                .compose(applySchedulers())
                .subscribe(newSubscriber(new CallBack() {

                    @Override
                    public void success(String respone) {
                        mTipLayout.showContent();
                        ToastUtil.showShortToast(activity,"上门签到成功");
                        // Announces the sign-in under UPDATE_YUYUE_CODE before finish closes the
                        // screen.
                        EventBus.getDefault().post(new EventCenter<>(EventBusConst.UPDATE_YUYUE_CODE));
                        finish();

                    }

                    @Override
                    public void fail(Object errorMessage) {
                        // On failure the screen stays open, so the user can tap sign-in again.
                        mTipLayout.showContent();
                        if (!CheckUtil.isNull(errorMessage)) {
                            activity.showMessage(errorMessage);
                        }


                    }
                }));
    }
    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {
        super.onEventComing(eventCenter);
        if (eventCenter.getEventCode() == EventBusConst.UPDATE_PIC_DATA) {
            ArrayList<String> mPathLists = (ArrayList<String>) eventCenter.getData();
            if (mPathLists != null) {
                mPicAdapter.setData(mPathLists);
            }
        }
    }
}
