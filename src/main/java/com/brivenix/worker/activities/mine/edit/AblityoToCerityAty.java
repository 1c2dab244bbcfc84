/*
 * Drives the ability-certification screen, where a worker supplies photos, a warehouse address
 * and, for worker type "2", a custom-furniture brand and case photos. Three single-image slots and
 * four photo grids share one gallery picker, and the `type` field records which slot or grid the
 * next picker result or UPDATE_PIC_DATA event belongs to. On start, getWorkInfo sets mDingType and
 * the section visibility, while getServiceInfo loads the chosen services and then getInfoData,
 * which posts message 12 to pre-check categories. The next button runs onLoadPicData validation
 * and then the handler upload chain. sendData then either submits through getLoadData for type "1"
 * or hands an UploadPicBean to CustomeFurnAty.
 */
package com.brivenix.worker.activities.mine.edit;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivenix.worker.R;
import com.brivenix.worker.activities.auth.MsServiceAty;
import com.brivenix.worker.adapter.ChoosePicAdapter;
import com.brivenix.worker.api.MasterApi;
import com.brivenix.worker.base.BaseActivity;
import com.brivenix.worker.base.ImageGridAty;
import com.brivenix.worker.bean.CusterServiceBean;
import com.brivenix.worker.bean.MinePersonalBean;
import com.brivenix.worker.bean.ServiceBean;
import com.brivenix.worker.bean.UploadPicBean;
import com.brivenix.worker.contance.EventBusConst;
import com.brivenix.worker.utlis.CallPhone;
import com.brivenix.worker.utlis.UpLoadUtli;
import com.dream.life.library.glide.GlideUtil;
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
import java.util.ListIterator;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 能力认证页面
 */

public class AblityoToCerityAty extends BaseActivity {
    @BindView(R.id.right_btn) TextView mRightBtn;
    @BindView(R.id.title_toolbar) RelativeLayout toolBar;
    // 车辆照片
    @BindView(R.id.ablity_vehicle_recycle) RecyclerView mRecycleView;
    // 工具照片
    @BindView(R.id.ablity_tool_recycle) RecyclerView mToolRecycle;
    /**
     * Four-column grid layout for the tool photo list, created in initToolRecycleAdapter.
     */
    private GridLayoutManager mToolGridManager;
    // 其他平台
    @BindView(R.id.allity_other_platforms_recycle) RecyclerView mOtherRecycle;
    // 定制家具
    @BindView(R.id.ablity_custom_furniture_recycle) RecyclerView mCustomRecycle;
    private ChoosePicAdapter mPicAdapter = null;
    private ChoosePicAdapter mToolAdapter = null;
    private GridLayoutManager mOtherGridManager = null;
    private ChoosePicAdapter mOtherAdapter = null;
    // 定制家具
    private GridLayoutManager mCustomGridManager = null;
    private ChoosePicAdapter mCustomAdapter = null;
    /**
     * Request code for the storage-permission request in initPermissions;
     * onRequestPermissionsResult acts only when this code comes back.
     */
    private final int PERMISSIONS_REQUEST_READ_CONTACTS = 8; //自定义的权限请求码
    private String TAG = "AblityToCerityAty";
    // 调整服务内容
    @BindView(R.id.other_ablity_to_update) TextView mAbilityUpTv;
    // 仓库位置
    @BindView(R.id.other_ablity_to_fill_to_tv) TextView mAblityTv;
    // 可以接单的类型
    @BindView(R.id.other_ablity_to_content_tv) TextView mDingContentTv;
    // 定制品牌填写
    @BindView(R.id.ablity_oto_custom_edit) EditText mOtoEdit;
    // 整体的tiplayout
    @BindView(R.id.tipLayout) TipLayout mTipLayout;
    /**
     * Picker listener built once in initGallery and put into every GalleryConfig that
     * allBaseGalleryConfig creates; it routes results by the current `type`.
     */
    private IHandlerCallBack iHandlerCallBack;
    /**
     * Rebuilt on every picker open, so a permission grant that arrives later opens the picker with
     * the config from the click that asked for it.
     */
    private GalleryConfig galleryConfig;
    //显示个数
    private int MAX_IMG_INTEGER = 12;
    // 当前选择图片的类型
    private String type = "0";
    // 定制品牌线性布局
    @BindView(R.id.ablity_customized_furniture_brand_layout) LinearLayout mBrandLayout;
    @BindView(R.id.ablity_customized_furniture_brand_miao_layout) LinearLayout mWhatBrandLayout;
    @BindView(R.id.ablity_driving_license_img) ImageView mLicenseImg;
    @BindView(R.id.ablity_staff_image) ImageView mStaffimg;
    @BindView(R.id.ablity_warehouse_img) ImageView mWarhousImg;
    private GridLayoutManager mGridLayoutManager;
    /**
     * Worker type from getWorkInfo, as a string; "2" adds the brand section and the
     * custom-furniture upload step, "1" submits directly. It stays "" until that response arrives,
     * and until then every check treats the worker as non-"2".
     */
    private String mDingType = "";
    // 人员或者团队
    private String mStaffPath = "";
    // 车辆行驶证
    private String mLicensePath = "";
    // 仓库门照
    private String mWarhousPath = "";
    /**
     * Vehicle paths copied out of the adapter during validation; upload step 4 reads this list,
     * not the adapter, so the files sent are the ones that passed the check.
     */
    private ArrayList<String> mRecyPaths = null;
    // 工具照片
    private ArrayList<String> mToolPaths = null;
    // 其他平台
    private ArrayList<String> mOtherPaths = null;
    // 定制家具案例
    private ArrayList<String> mCustomerPahts = null;
    /**
     * Full service-category list from getInfoData; onMatChData marks its entries checked, and the
     * adjust-service click passes it to MsServiceAty.
     */
    private ServiceBean mServiceBean = null;
    /**
     * The worker's current service choice from getServiceInfo; its comma-separated servcat id
     * drives which categories onMatChData checks.
     */
    private CusterServiceBean chooSviceBean = null;
    /**上传成功之后的地址 */
    private String img_team = "";
    private String img_driver_licence = "";
    /**
     * Upload key of the driving-licence photo, set in upload step 2.
     */
    private String img_driving_licence = "";
    private String img_warehouse = "";
    private String img_vehicle = "";
    private String img_tool = "";
    private String img_data = "";
    private String img_customization = "";
    /**
     * Address returned by OtherLocationAty under request code 1021; onLoadPicData refuses to start
     * uploads while it is empty.
     */
    private String warehouse_address = "";
    /**
     * Trimmed brand text, captured when the next button is pressed and sent as
     * customization_brand.
     */
    private String mOtoEditStr = "";
    /**
     * Uploads run as a chain of handler messages, one file group per step: 1 staff photo, 2
     * driving licence, 3 warehouse door photo, 4 vehicle photos, 5 tool photos, 6 other-platform
     * photos, 7 custom-furniture cases, 8 submit. Each step sends the next message only from its
     * upload callback. Uploads therefore never overlap, and every img_ field is set before
     * sendData reads it. A null key list ends the chain at that step: the loading view is hidden,
     * 上传失败 is shown, and no later step or submit runs.
     */
    @Override protected void onHandlerMessage(Message msg) {
        super.onHandlerMessage(msg);
        switch (msg.what) {
            case 1:
                // Single-file upload; only the first returned key is kept, since one path goes in.
                UpLoadUtli.uploadPath(activity, mStaffPath, new UpLoadUtli.UploadCallback() {
                    @Override public void complete(List<String> key) {
                        if (key != null) {
                            // A key list that is not null but empty would make get(0) throw here,
                            // so this step relies on uploadPath returning at least one key on
                            // success.
                            img_team = key.get(0);
                            mHandler.sendEmptyMessage(2);
                        } else {
                            mTipLayout.showContent();
                            ToastUtil.showShortToast(activity, "上传失败");
                        }
                    }
                });
                break;
            case 2:
                UpLoadUtli.uploadPath(activity, mLicensePath, new UpLoadUtli.UploadCallback() {
                    @Override public void complete(List<String> key) {
                        if (key != null) {
                            img_driving_licence = key.get(0);
                            mHandler.sendEmptyMessage(3);
                        } else {
                            mTipLayout.showContent();
                            ToastUtil.showShortToast(activity, "上传失败");
                        }
                    }
                });
                break;
            case 3:
                UpLoadUtli.uploadPath(activity, mWarhousPath, new UpLoadUtli.UploadCallback() {
                    @Override public void complete(List<String> key) {
                        if (key != null) {
                            img_warehouse = key.get(0);
                            mHandler.sendEmptyMessage(4);
                        } else {
                            mTipLayout.showContent();
                            ToastUtil.showShortToast(activity, "上传失败");
                        }
                    }
                });
                break;
            case 4:
                // Multi-file upload of the vehicle grid; the keys are joined by getSplitString,
                // e.g. keys ["a","b"] become "a,b" in img_vehicle.
                UpLoadUtli.uploadPaths(activity, mRecyPaths, new UpLoadUtli.UploadCallback() {
                    @Override public void complete(List<String> key) {
                        if (key != null) {
                            img_vehicle = getSplitString(key);
                            mHandler.sendEmptyMessage(5);
                        } else {
                            mTipLayout.showContent();
                            ToastUtil.showShortToast(activity, "上传失败");
                        }
                    }
                });
                break;
            case 5:
                UpLoadUtli.uploadPaths(activity, mToolPaths, new UpLoadUtli.UploadCallback() {
                    @Override public void complete(List<String> key) {
                        if (key != null) {
                            img_tool = getSplitString(key);
                            mHandler.sendEmptyMessage(6);
                        } else {
                            mTipLayout.showContent();
                            ToastUtil.showShortToast(activity, "上传失败");
                        }
                    }
                });
                break;
            case 6:
                UpLoadUtli.uploadPaths(activity, mOtherPaths, new UpLoadUtli.UploadCallback() {
                    @Override public void complete(List<String> key) {
                        if (key != null) {
                            img_data = getSplitString(key);
                            mHandler.sendEmptyMessage(7);
                        } else {
                            mTipLayout.showContent();
                            ToastUtil.showShortToast(activity, "上传失败");
                        }
                    }
                });
                break;
            case 7:
                // Types other than "2" skip straight to submission, leaving img_customization at
                // its current value.
                if ("2".equals(mDingType)) {
                    UpLoadUtli.uploadPaths(activity, mCustomerPahts, new UpLoadUtli.UploadCallback() {
                        @Override public void complete(List<String> key) {
                            if (key != null) {
                                img_customization = getSplitString(key);
                                mHandler.sendEmptyMessage(8);
                            } else {
                                mTipLayout.showContent();
                                ToastUtil.showShortToast(activity, "上传失败");
                            }
                        }
                    });
                } else {
                    mHandler.sendEmptyMessage(8);
                }
                break;
            case 8:
                sendData();
                break;
            // Posted by getInfoData once mServiceBean is set, so onMatChData never runs before the
            // category list exists.
            case 12:
                onMatChData();
                break;
        }
    }

    /**
     * Checks inputs in a fixed order (staff photo, vehicle photos, licence, tool photos, warehouse
     * photo, warehouse address, other-platform photos, then custom cases for type "2"). It stops
     * at the first gap with a toast naming it, and starts the upload chain with message 1 only
     * when every check passes. The check order differs from the upload order in onHandlerMessage.
     */
    private void onLoadPicData() {
        // Read before any upload, so edits made while uploads run do not reach the submission.
        mOtoEditStr = mOtoEdit.getText().toString().trim();
        if (CheckUtil.isNull(mStaffPath)) {
            ToastUtil.showShortToast(activity, "请上传人员或团队形象照");
        } else {
            // 车辆照片
            mRecyPaths = mPicAdapter.getdata();
            // Both a null list and an empty list count as missing.
            if (!CheckUtil.isNull(mRecyPaths) && mRecyPaths.size() != 0) {
                if (CheckUtil.isNull(mLicensePath)) {
                    ToastUtil.showShortToast(activity, "请上传车辆行驶证");
                } else {
                    mToolPaths = mToolAdapter.getdata();
                    if (!CheckUtil.isNull(mToolPaths) && mToolPaths.size() != 0) {
                        if (CheckUtil.isNull(mWarhousPath)) {
                            ToastUtil.showShortToast(activity, "请上传仓库门照");
                        } else {
                            if (CheckUtil.isNull(warehouse_address)) {
                                ToastUtil.showShortToast(activity, "请填写仓库位置");
                            } else {
                                mOtherPaths = mOtherAdapter.getdata();
                                if (!CheckUtil.isNull(mOtherPaths) && mOtherPaths.size() != 0) {
                                    if ("2".equals(mDingType)) {
                                        mCustomerPahts = mCustomAdapter.getdata();
                                        if (CheckUtil.isNull(mCustomerPahts) || mCustomerPahts.size() == 0) {
                                            ToastUtil.showShortToast(activity, "请上传定制家具案例照片");
                                        } else {
                                            // The loading overlay stays up through the whole
                                            // chain; each failure branch and sendData call
                                            // showContent to remove it.
                                            mTipLayout.showLoadingTransparent();
                                            mHandler.sendEmptyMessage(1);
                                        }
                                    } else {
                                        mTipLayout.showLoadingTransparent();
                                        mHandler.sendEmptyMessage(1);
                                    }
                                } else {
                                    ToastUtil.showShortToast(activity, "请上传其他平台等级截图或服务历史照片");
                                }
                            }
                        }
                    } else {
                        ToastUtil.showShortToast(activity, "请上传工具照片");
                    }
                }
            } else {
                ToastUtil.showShortToast(activity, "请上传车辆照片");
            }
        }
    }

    /**
     * Joins keys with commas and no trailing comma, by checking whether the iterator's next index
     * is the last one. Example: ["k1","k2","k3"] gives "k1,k2,k3". A single element is returned as
     * is. An empty list skips the loop and yields "".
     */
    private String getSplitString(List<String> mData) {
        String s;
        if (mData.size() == 1){
            s = mData.get(0);
        }else {
            StringBuffer bf = new StringBuffer("");
            ListIterator<String> listIterator = mData.listIterator();
            while (listIterator.hasNext()) {
                int mIndex = listIterator.nextIndex();
                if (mIndex == mData.size() - 1) {
                    String next = listIterator.next();
                    bf.append(next);
                } else {
                    String next = listIterator.next();
                    bf.append(next + ",");
                }
            }
            s = bf.toString();
        }
        return s;
    }

    /**
     * Re-checks every upload key the chain should have filled, including img_customization only
     * for type "2", and shows 上传失败 if any is missing. Otherwise it packs keys, address, brand and
     * type into an UploadPicBean. Type "1" posts the map via getLoadData. Any other type opens
     * CustomeFurnAty with the bean under "upload_data" and request code 1024, whose OK result
     * onActivityResult handles.
     */
    private void sendData() {
        if ("2".equals(mDingType)) {
            if (CheckUtil.isNull(img_team) || CheckUtil.isNull(img_driving_licence) || CheckUtil.isNull(img_warehouse) || CheckUtil.isNull(
                            img_vehicle) || CheckUtil.isNull(img_tool) || CheckUtil.isNull(img_data)
                            // 定制家具
                            || CheckUtil.isNull(img_customization)) {
                mTipLayout.showContent();
                ToastUtil.showShortToast(activity, "上传失败");
                return;
            }
        } else {
            if (CheckUtil.isNull(img_team) || CheckUtil.isNull(img_driving_licence) || CheckUtil.isNull(img_warehouse) || CheckUtil.isNull(
                            img_vehicle) || CheckUtil.isNull(img_tool) || CheckUtil.isNull(img_data)) {
                mTipLayout.showContent();
                ToastUtil.showShortToast(activity, "上传失败");
                return;
            }
        }
        // The overlay is removed before branching; getLoadData shows it again for its own request.
        mTipLayout.showContent();
        // This toast reports that the files finished uploading, not that the form was accepted;
        // that outcome comes later from getLoadData or CustomeFurnAty.
        ToastUtil.showShortToast(activity, "上传成功");
        UploadPicBean uploadpic = new UploadPicBean();
        uploadpic.img_team = img_team;
        uploadpic.img_driver_licence = img_driver_licence;
        uploadpic.img_driving_licence = img_driving_licence;
        uploadpic.img_warehouse = img_warehouse;
        uploadpic.img_vehicle = img_vehicle;
        uploadpic.img_tool = img_tool;
        uploadpic.img_data = img_data;
        uploadpic.img_customization = img_customization;
        uploadpic.warehouse_addres = warehouse_address;
        uploadpic.customization_brand = mOtoEditStr;
        uploadpic.mType = mDingType;
        if (mDingType.equals("1")) {
            getLoadData();
        } else {
            Bundle bundle = new Bundle();
            bundle.putParcelable("upload_data", uploadpic);
            startForResult(bundle, 1024, CustomeFurnAty.class);
        }
    }

    /**
     * Splits the chosen servcat id on commas and marks each matching category in mServiceBean as
     * checked. For example, "3,7" checks the categories whose ids are 3 and 7. Nothing happens
     * when there is no chosen-service bean or its id is empty.
     */
    private void onMatChData() {
        if (chooSviceBean != null && !CheckUtil.isNull(chooSviceBean.getServcat_id())) {
            String[] spcatId = chooSviceBean.getServcat_id().split(",");
            List<ServiceBean.ServiceCatBean> service_cat = mServiceBean.getService_cat();
            for (int k = 0; k < spcatId.length; k++) {
                if (spcatId != null) {
                    setCheckCatData(spcatId[k], service_cat);
                }
            }
        }
    }

    /**
     * Posts all upload keys, the warehouse address, the brand, the type and the access token as
     * one map. On success it hides the loader, broadcasts UPDATE_RENZHENG_DATA and closes the
     * screen. On failure it stays open and shows the server message, and pressing next again
     * reruns the whole upload chain from step 1.
     */
    private void getLoadData() {
        Map<String, Object> mHashMap = new HashMap<>();
        mHashMap.put("img_team", img_team);
        mHashMap.put("img_driver_licence", img_driver_licence);
        mHashMap.put("img_driving_licence", img_driving_licence);
        mHashMap.put("img_warehouse", img_warehouse);
        mHashMap.put("img_vehicle", img_vehicle);
        mHashMap.put("img_tool", img_tool);
        mHashMap.put("img_data", img_data);
        mHashMap.put("img_customization", img_customization);
        mHashMap.put("warehouse_address", warehouse_address);
        mHashMap.put("customization_brand", mOtoEditStr);
        mHashMap.put("type", mDingType);
        // `token` is the field that initActivity copies from Http.token.
        mHashMap.put("accessToken", token);

        // 仅用于日志输出，不包含 accessToken
        JSONObject jsb = new JSONObject();
        try {
            jsb.put("img_team", img_team);
            jsb.put("img_driver_licence", img_driver_licence);
            jsb.put("img_driving_licence", img_driving_licence);
            jsb.put("img_warehouse", img_warehouse);
            jsb.put("img_vehicle", img_vehicle);
            jsb.put("img_tool", img_tool);
            jsb.put("img_data", img_data);
            jsb.put("img_customization", img_customization);
            jsb.put("warehouse_address", warehouse_address);
            jsb.put("customization_brand", mOtoEditStr);
            jsb.put("type", mDingType);
        } catch (Exception e) {
            // A failure only affects the log copy; the request map built above is sent regardless.
            LogUtil.e("------------Exception----------" + e.getStackTrace());
        }
        LogUtil.e("-------------json----------" + jsb.toString());
        mTipLayout.showLoadingTransparent();
        Http.http.createApi(MasterApi.class).addAblityData(mHashMap)
                        .compose(bindToLifecycle()).compose(applySchedulers())
                        .subscribe(newSubscriber(new CallBack() {
                            @Override public void success(String respone) {
                                mTipLayout.showContent();
                                EventBus.getDefault().post(new EventCenter<>(EventBusConst.UPDATE_RENZHENG_DATA));
                                finish();
                            }

                            @Override public void fail(Object errorMessage) {
                                mTipLayout.showContent();
                                if (!CheckUtil.isNull(errorMessage)) {
                                    activity.showMessage(errorMessage);
                                }
                            }
                        }));
    }

    @Override public int getLayoutId() {
        return R.layout.ms_activity_other_ablity_to_certification;
    }

    /**
     * The picker listener is created before the four grids, and the two info requests start last.
     * Their responses can arrive in either order, since getServiceInfo and getWorkInfo do not wait
     * for each other.
     */
    @Override public void initActivity(Bundle savedInstanceState) {
        // Copied once here for getWorkInfo and getLoadData; getInfoData and getServiceInfo read
        // Http.token again themselves.
        token = Http.token;
        setTooler(toolBar, "能力认证");
        mRightBtn.setVisibility(View.VISIBLE);
        mRightBtn.setText("客服");
        initGallery();
        initRecycleAdapter();
        initToolRecycleAdapter();
        initOtherAdapter();
        initCustomAdapter();
        getServiceInfo();
        getWorkInfo();
    }

    /**
     * 初始化view 设置
     */
    private void initVisity() {
        LogUtil.e("--------------mDingType------" + mDingType);
        // Type "2" shows the adjust-service link and both brand layouts; any other value,
        // including "" before getWorkInfo answers, hides them.
        if ("2".equals(mDingType)) {
            mAbilityUpTv.setVisibility(View.VISIBLE);
            mBrandLayout.setVisibility(View.VISIBLE);
            mWhatBrandLayout.setVisibility(View.VISIBLE);
        } else {
            mAbilityUpTv.setVisibility(View.GONE);
            mBrandLayout.setVisibility(View.GONE);
            mWhatBrandLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Vehicle grid with four columns. Tapping add sets type "1" and opens the picker with the
     * current paths preselected, multi-select, up to MAX_IMG_INTEGER. Tapping a photo also sets
     * type "1" before opening ImageGridAty, so a later UPDATE_PIC_DATA event is routed back to
     * this grid.
     */
    private void initRecycleAdapter() {
        mPicAdapter = new ChoosePicAdapter(activity) {
            @Override public int getAddBtnImgRes() {
                return -1;
            }

            @Override public int maxImgCount() {
                return -1;
            }
        };
        //更改布局
        mGridLayoutManager = new GridLayoutManager(activity, 4);
        mRecycleView.setLayoutManager(mGridLayoutManager);
        //设置固定大小
        mRecycleView.setHasFixedSize(true);
        //设置适配器
        mRecycleView.setAdapter(mPicAdapter);
        //点击添加照片回调
        mPicAdapter.setmOnClickBlum(new ChoosePicAdapter.setOnClicklBlum() {
            @Override public void callBack(ArrayList<String> uploadImgs) {
                type = "1";
                allBaseGalleryConfig(uploadImgs);
                // Adjusts the fresh base config so this grid allows multi-select up to
                // MAX_IMG_INTEGER, with the existing paths preselected.
                galleryConfig.getBuilder().pathList(uploadImgs).multiSelect(true).maxSize(MAX_IMG_INTEGER).build();
                // The picker opens only through initPermissions, which may defer it until storage
                // permission is granted.
                initPermissions();
            }
        });
        //点击查看大图回调
        mPicAdapter.setOnClickShowcasing(new ChoosePicAdapter.onClickShowcasing() {
            @Override public void onCallBack(int position, ArrayList<String> showImgs) {
                type = "1";
                ImageGridAty.open(activity, position, showImgs);
            }
        });
        //设置最大值
        mPicAdapter.setMaxImgCount(MAX_IMG_INTEGER);
    }
    // 工具图片

    /**
     * 工具图片
     */
    private void initToolRecycleAdapter() {
        // Tool grid, the same as the vehicle grid but tagged type "2", so picker results and
        // preview edits land in mToolAdapter.
        mToolAdapter = new ChoosePicAdapter(activity) {
            @Override public int getAddBtnImgRes() {
                return -1;
            }

            @Override public int maxImgCount() {
                return -1;
            }
        };
        //更改布局
        mToolGridManager = new GridLayoutManager(activity, 4);
        mToolRecycle.setLayoutManager(mToolGridManager);
        //设置固定大小
        mToolRecycle.setHasFixedSize(true);
        //设置适配器
        mToolRecycle.setAdapter(mToolAdapter);
        //点击添加照片回调
        mToolAdapter.setmOnClickBlum(new ChoosePicAdapter.setOnClicklBlum() {
            @Override public void callBack(ArrayList<String> uploadImgs) {
                // Set before the picker opens, because initGallery's onSuccess reads `type` to
                // pick the target grid.
                type = "2";
                allBaseGalleryConfig(uploadImgs);
                galleryConfig.getBuilder().pathList(uploadImgs).multiSelect(true).maxSize(MAX_IMG_INTEGER).build();
                initPermissions();
            }
        });
        //点击查看大图回调
        mToolAdapter.setOnClickShowcasing(new ChoosePicAdapter.onClickShowcasing() {
            @Override public void onCallBack(int position, ArrayList<String> showImgs) {
                type = "2";
                ImageGridAty.open(activity, position, showImgs);
            }
        });
        //设置最大值
        mToolAdapter.setMaxImgCount(MAX_IMG_INTEGER);
    }
    // 其他平台图片

    /**
     * 其他平台图片
     */
    private void initOtherAdapter() {
        // Other-platform grid, tagged type "3"; validation requires at least one photo here for
        // every worker type.
        mOtherAdapter = new ChoosePicAdapter(activity) {
            @Override public int getAddBtnImgRes() {
                return -1;
            }

            @Override public int maxImgCount() {
                return -1;
            }
        };
        //更改布局
        mOtherGridManager = new GridLayoutManager(activity, 4);
        mOtherRecycle.setLayoutManager(mOtherGridManager);
        //设置固定大小
        mOtherRecycle.setHasFixedSize(true);
        //设置适配器
        mOtherRecycle.setAdapter(mOtherAdapter);
        //点击添加照片回调
        mOtherAdapter.setmOnClickBlum(new ChoosePicAdapter.setOnClicklBlum() {
            @Override public void callBack(ArrayList<String> uploadImgs) {
                type = "3";
                allBaseGalleryConfig(uploadImgs);
                galleryConfig.getBuilder().pathList(uploadImgs).multiSelect(true).maxSize(MAX_IMG_INTEGER).build();
                initPermissions();
            }
        });
        //点击查看大图回调
        mOtherAdapter.setOnClickShowcasing(new ChoosePicAdapter.onClickShowcasing() {
            @Override public void onCallBack(int position, ArrayList<String> showImgs) {
                type = "3";
                ImageGridAty.open(activity, position, showImgs);
            }
        });
        //设置最大值
        mOtherAdapter.setMaxImgCount(MAX_IMG_INTEGER);
    }

    // 定制家具
    private void initCustomAdapter() {
        // Custom-furniture grid, tagged type "4"; its photos are required and uploaded only when
        // mDingType is "2".
        mCustomAdapter = new ChoosePicAdapter(activity) {
            @Override public int getAddBtnImgRes() {
                return -1;
            }

            @Override public int maxImgCount() {
                return -1;
            }
        };
        //更改布局
        mCustomGridManager = new GridLayoutManager(activity, 4);
        mCustomRecycle.setLayoutManager(mCustomGridManager);
        //设置固定大小
        mCustomRecycle.setHasFixedSize(true);
        //设置适配器
        mCustomRecycle.setAdapter(mCustomAdapter);
        //点击添加照片回调
        mCustomAdapter.setmOnClickBlum(new ChoosePicAdapter.setOnClicklBlum() {
            @Override public void callBack(ArrayList<String> uploadImgs) {
                type = "4";
                allBaseGalleryConfig(uploadImgs);
                galleryConfig.getBuilder().pathList(uploadImgs).multiSelect(true).maxSize(MAX_IMG_INTEGER).build();
                initPermissions();
            }
        });
        //点击查看大图回调
        mCustomAdapter.setOnClickShowcasing(new ChoosePicAdapter.onClickShowcasing() {
            @Override public void onCallBack(int position, ArrayList<String> showImgs) {
                type = "4";
                ImageGridAty.open(activity, position, showImgs);
            }
        });
        //设置最大值
        mCustomAdapter.setMaxImgCount(MAX_IMG_INTEGER);
    }

    @OnClick({
            R.id.right_btn, R.id.personal_specityfy_next_bgui, R.id.other_ablity_to_update, R.id.ablity_staff_image, R.id.ablity_driving_license_img,
            R.id.other_ablity_to_fill_to_tv, R.id.ablity_warehouse_img
    }) public void onClick(View view) {
        switch (view.getId()) {
            case R.id.right_btn:
                // 拨打客服
                CallPhone.call(activity, "028-00000000");
                break;
            case R.id.personal_specityfy_next_bgui:
                onLoadPicData();
                break;
            case R.id.other_ablity_to_update:
                // 调整服务内容
                if (!CheckUtil.isNull(mDingType) && !mDingType.equals("1") && mServiceBean != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("update", "update");
                    bundle.putParcelable("service_key", mServiceBean);
                    startActivity(bundle, MsServiceAty.class);
                }
                break;
            case R.id.ablity_staff_image:
                // 人员或团队
                type = "5";
                setSinglePic();
                break;
            case R.id.ablity_driving_license_img:
                // 车辆行驶证
                type = "6";
                setSinglePic();
                break;
            case R.id.other_ablity_to_fill_to_tv:
                // 选择仓库位置
                startForResult(null, 1021, OtherLocationAty.class);
                break;
            case R.id.ablity_warehouse_img:
                // 仓库门照
                type = "7";
                setSinglePic();
                break;
        }
    }

    /**
     * Starts from an empty list, so nothing is preselected, and caps the selection at one image,
     * which is why onSuccess takes only photoList.get(0) for these slots.
     */
    private void setSinglePic() {
        ArrayList<String> mData = new ArrayList<>();
        allBaseGalleryConfig(mData);
        galleryConfig.getBuilder().pathList(mData).multiSelect(true).maxSize(1).build();
        initPermissions();
    }

    /**
     * With storage permission granted, the picker opens at once. If the user denied it before,
     * only a toast pointing to settings appears and no request is made. Otherwise the permission
     * is requested, and the picker opens from onRequestPermissionsResult if it is granted.
     */
    private void initPermissions() {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            LogUtil.e(TAG, "需要授权 ");
            // 如果应用之前请求过此权限但用户拒绝了请求，此方法将返回 true。
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                LogUtil.e(TAG, "拒绝过了");
                Toast.makeText(activity, "请在 设置-应用管理 中开启此应用的储存授权。", Toast.LENGTH_SHORT).show();
            } else {
                LogUtil.e(TAG, "进行授权");
                ActivityCompat.requestPermissions(activity, new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE }, PERMISSIONS_REQUEST_READ_CONTACTS);
            }
        } else {
            LogUtil.e(TAG, "不需要授权 ");
            GalleryPick.getInstance().setGalleryConfig(galleryConfig).open(activity);
        }
    }

    /**
     * Only the first result is checked, since exactly one permission is requested; a denial is
     * only logged and the picker stays closed.
     */
    @Override public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == PERMISSIONS_REQUEST_READ_CONTACTS) {
            //判断回调的请求码
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                LogUtil.e(TAG, "同意授权");
                GalleryPick.getInstance().setGalleryConfig(galleryConfig).open(activity);
            } else {
                LogUtil.e(TAG, "拒绝授权");
            }
        }
    }
    //参数配置

    /**
     * 参数配置
     *
     * @param uploadImgs
     */
    private void allBaseGalleryConfig(ArrayList<String> uploadImgs) {
        // Base picker settings shared by every slot: this screen's listener, the file provider,
        // the preselected paths, camera on, crop off and the storage folder. Callers then adjust
        // the multi-select count on the builder before opening.
        galleryConfig = new GalleryConfig.Builder().imageLoader(new GlideImageLoader())    // ImageLoader 加载框架（必填）
                        .iHandlerCallBack(iHandlerCallBack)     // 监听接口（必填）
                        .provider("com.brivenix.worker.fileprovider")   // provider (必填)
                        .pathList(uploadImgs)                 // 记录已选的图片
                        .multiSelect(false)                      // 是否多选   默认：false
                        .multiSelect(false, 12)    // 配置是否多选的同时 配置多选数量   默认：false ， 9
                        .maxSize(12)                             // 配置多选时 的多选数量。    默认：9
                        .crop(false)                             // 快捷开启裁剪功能，仅当单选 或直接开启相机时有效
                        .crop(false, 1, 1, 500, 500)   // 配置裁剪功能的参数，   默认裁剪比例 1:1
                        .isShowCamera(true)                     // 是否现实相机按钮  默认：false
                        .filePath("/Gallery/Pictures")          // 图片存放路径
                        .build();

    }

    private void initGallery() {
        // The picker listener. onSuccess routes the result by `type`: "1" to "4" replace the whole
        // grid with photoList, which is the complete selection because existing paths were
        // preselected. "5" to "7" store the first path and show it through Glide. The initial "0"
        // ignores the result.
        iHandlerCallBack = new IHandlerCallBack() {
            @Override public void onStart() {
                LogUtil.e(TAG, "onStart: 开启");
            }

            @Override public void onSuccess(ArrayList<String> photoList) {
                LogUtil.e(TAG, "onSuccess: 返回数据");
                if (!CheckUtil.isNull(type) && !type.equals("0")) {
                    if (type.equals("1")) {
                        // 车辆照片
                        for (String mPicth : photoList) {
                            // Prints every returned path for the vehicle grid; photoList is
                            // iterated here before the null check below.
                            System.out.println(mPicth);
                            LogUtil.e("-----------mPicth---------" + mPicth);
                        }
                        if (photoList != null) {
                            mPicAdapter.setData(photoList);
                        }
                    } else if (type.equals("2")) {
                        // 工具照片
                        if (photoList != null) {
                            mToolAdapter.setData(photoList);
                        }
                    } else if (type.equals("3")) {
                        // 其他平台截图
                        if (photoList != null) {
                            mOtherAdapter.setData(photoList);
                        }
                    } else if (type.equals("4")) {
                        // 定制家具
                        if (photoList != null) {
                            mCustomAdapter.setData(photoList);
                        }
                    } else if (type.equals("5")) {
                        // 人员或团队
                        mStaffPath = photoList.get(0);
                        GlideUtil.loadPicture(mStaffPath, mStaffimg);
                    } else if (type.equals("6")) {
                        // 车辆行驶证
                        mLicensePath = photoList.get(0);
                        GlideUtil.loadPicture(mLicensePath, mLicenseImg);
                    } else if (type.equals("7")) {
                        // Warehouse door photo, required by validation and uploaded in step 3.
                        mWarhousPath = photoList.get(0);
                        GlideUtil.loadPicture(mWarhousPath, mWarhousImg);
                    }
                }
            }

            @Override public void onCancel() {
                LogUtil.e(TAG, "onCancel: 取消");
            }

            @Override public void onFinish() {
                LogUtil.e(TAG, "onFinish: 结束");
            }

            @Override public void onError() {
                LogUtil.e(TAG, "onError: 出错");
            }
        };
    }

    /**
     * Acts only on RESULT_OK with a non-empty "result" bundle. Code 1021 brings the warehouse
     * address. Code 1024 means CustomeFurnAty completed, so the certification-updated event is
     * posted and its result data is passed on through finishResult.
     */
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case RESULT_OK:
                if (data != null) {
                    Bundle bundle = data.getBundleExtra("result");
                    if (!CheckUtil.isNull(bundle)) {
                        switch (requestCode) {
                            case 1021:
                                warehouse_address = bundle.getString("location_address");
                                // An empty result still overwrites warehouse_address, so
                                // onLoadPicData will ask for the address again.
                                if (CheckUtil.isNull(warehouse_address)) {
                                    ToastUtil.showShortToast(activity, "数据为空");
                                } else {
                                    mAblityTv.setText(warehouse_address);
                                }
                                break;
                            case 1024:
                                EventBus.getDefault().post(new EventCenter<>(EventBusConst.UPDATE_RENZHENG_DATA));
                                finishResult(data);
                                break;
                        }
                    }
                }
                break;
        }
    }

    /**
     * 得到 能力的数据
     */
    private void getInfoData() {
        // Fetches the full service-category list; on a parsed response it stores mServiceBean and
        // posts message 12 so the chosen categories get marked. It is called only from
        // getServiceInfo's success, after chooSviceBean may have been set.
        token = Http.token;
        Http.http.createApi(MasterApi.class).getInfosetVall(token)
                        .compose(bindToLifecycle()).compose(applySchedulers())
                        .subscribe(newSubscriber(new CallBack() {
                            @Override public void success(String respone) {
                                if (!CheckUtil.isNull(respone)) {
                                    ServiceBean serviceBean = JsonUtil.fromJson(respone.toString(), ServiceBean.class);
                                    if (!CheckUtil.isNull(serviceBean)) {
                                        mServiceBean = serviceBean;
                                        mHandler.sendEmptyMessage(12);
                                    }
                                }
                            }

                            @Override public void fail(Object errorMessage) {
                                if (!CheckUtil.isNull(errorMessage)) {
                                    activity.showMessage(errorMessage);
                                }
                            }
                        }));
    }

    /**
     * Linear search comparing each category id, converted to a string, with the given id. The
     * first match is checked and the loop stops, so later entries with the same id stay unchecked,
     * and an id with no match changes nothing.
     */
    private void setCheckCatData(String id, List<ServiceBean.ServiceCatBean> service_type) {
        for (int k = 0; k < service_type.size(); k++) {
            if (String.valueOf(service_type.get(k).getId()).equals(id)) {
                service_type.get(k).setCheck(true);
                break;
            }
        }
    }

    /**
     * 得到服务的类型
     */
    private void getServiceInfo() {
        // Shows the loader, fetches the worker's chosen services and displays their category text.
        // A non-empty response then chains getInfoData even when parsing yields nothing, and in
        // that case onMatChData skips marking.
        mTipLayout.showLoadingTransparent();
        // A local copy that hides the `token` field, read fresh from Http.token.
        String token = Http.token;
        Http.http.createApi(MasterApi.class).getInfoServ(token)
                        .compose(bindToLifecycle()).compose(applySchedulers())
                        .subscribe(newSubscriber(new CallBack() {
                            @Override public void success(String respone) {
                                mTipLayout.showContent();
                                if (!CheckUtil.isNull(respone)) {
                                    CusterServiceBean custerServiceBean = JsonUtil.fromJson(respone.toString(), CusterServiceBean.class);
                                    if (!CheckUtil.isNull(custerServiceBean)) {
                                        chooSviceBean = custerServiceBean;
                                        mDingContentTv.setText(custerServiceBean.getService_cat());
                                    }

                                    getInfoData();
                                }
                            }

                            @Override public void fail(Object errorMessage) {
                                mTipLayout.showContent();
                                if (!CheckUtil.isNull(errorMessage)) {
                                    activity.showMessage(errorMessage);
                                }
                            }
                        }));
    }

    /**
     * 得到个人信息
     */
    private void getWorkInfo() {
        // Fetches the worker profile and turns its type into the mDingType string, then refreshes
        // the brand-section visibility. Failures leave mDingType unchanged.
        Http.http.createApi(MasterApi.class).getWorkerInfo(token)
                        .compose(bindToLifecycle()).compose(applySchedulers())
                        .subscribe(newSubscriber(new CallBack() {
                            @Override public void success(String respone) {
                                if (!CheckUtil.isNull(respone)) {
                                    MinePersonalBean minePersonalBean = JsonUtil.fromJson(respone.toString(), MinePersonalBean.class);
                                    if (!CheckUtil.isNull(minePersonalBean)) {
                                        mDingType = String.valueOf(minePersonalBean.getType());
                                        initVisity();
                                    }
                                }
                            }

                            @Override public void fail(Object errorMessage) {
                                if (!CheckUtil.isNull(errorMessage)) {
                                    activity.showMessage(errorMessage);
                                }
                            }
                        }));
    }
    // 只要接收EventBus则加上这个，记得返回true

    /**
     * only if you need EventBus, you must return true;
     */
    @Override protected boolean isBindEventBusHere() {
        return true;
    }

    /**
     * UPDATE_PIC_DATA carries an edited path list and goes to the grid named by `type`. For
     * example, after previewing the tool grid, type is "2", so mToolAdapter takes the list; types
     * "5" to "7" and "0" ignore it. UPDATE_CHOOSE_CODE reloads the service choice and the worker
     * profile, which re-marks categories and refreshes visibility.
     */
    @Override protected void onEventComing(EventCenter eventCenter) {
        super.onEventComing(eventCenter);
        if (eventCenter.getEventCode() == EventBusConst.UPDATE_PIC_DATA) {
            // The event payload is assumed to be a list of image paths; the cast is unchecked.
            ArrayList<String> mPathLists = (ArrayList<String>) eventCenter.getData();
            if (type.equals("1")) {
                mPicAdapter.setData(mPathLists);
            } else if (type.equals("2")) {
                mToolAdapter.setData(mPathLists);
            } else if (type.equals("3")) {
                mOtherAdapter.setData(mPathLists);
            } else if (type.equals("4")) {
                mCustomAdapter.setData(mPathLists);
            }
        }  else if (eventCenter.getEventCode() == EventBusConst.UPDATE_CHOOSE_CODE) {
            // 得到个人信息
            getServiceInfo();
            getWorkInfo();
        }
    }
}
