/*
 * Collects a delivery receipt photo and a set of goods photos for one waybill, uploads them, and
 * submits the resulting keys. Tapping the receipt image opens the gallery picker for one photo,
 * and the grid's add button opens it for up to 12. Both go through initPermissions and return to
 * the shared iHandlerCallBack, which uses mType to send the result to the receipt or to the grid.
 * The next button checks that both are present, then starts a handler chain that uploads the
 * receipt, then the goods photos, then calls loadPicData. mType, galleryConfig and the path and
 * key fields carry state between these steps.
 */
package com.brivenix.worker.activities.order.goods.frag;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivenix.worker.R;
import com.brivenix.worker.adapter.ChoosePicAdapter;
import com.brivenix.worker.api.MasterApi;
import com.brivenix.worker.base.BaseFragment;
import com.brivenix.worker.base.ImageGridAty;
import com.brivenix.worker.contance.EventBusConst;
import com.brivenix.worker.utlis.UpLoadUtli;
import com.dream.life.library.glide.GlideUtil;
import com.dream.life.library.http.CallBack;
import com.dream.life.library.http.Http;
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

import org.greenrobot.eventbus.EventBus;

public class OrderNormalFg extends BaseFragment {
    @BindView(R.id.tipLayout)
    TipLayout mTipLayout;

    @BindView(R.id.store_homepage_recycle)
    RecyclerView mRecycleView;

    @BindView(R.id.fragment_order_normal_img)
    ImageView mNormaleImg;

    private ChoosePicAdapter mPicAdapter = null;
    private GridLayoutManager mGridLayoutManager;
    /**
     * Request code passed to requestPermissions and matched again in onRequestPermissionsResult,
     * so both must use this same value.
     */
    private final int PERMISSIONS_REQUEST_READ_CONTACTS = 12;
    private String TAG = "OrderNormalFg";


    private IHandlerCallBack iHandlerCallBack;
    private GalleryConfig galleryConfig;
    private String mType = "1";//1 为单选签收单 2 为多选货品图
    /**
     * Local path of the chosen receipt photo. It stays empty until one is picked, and
     * uploadAllData treats empty as missing.
     */
    private String mNormalPath = "";
    /**
     * Upload key of the receipt photo, set in step 0 of the handler chain and sent as pic_sign.
     */
    private String mXianNormal = "";
    /**
     * Snapshot of the grid's paths taken by uploadAllData and read by step 1 of the chain.
     */
    private ArrayList<String> mPathDatas = null;

    private String waybill_id;
    /**
     * Goods photo keys joined with commas in step 2 and sent as pic.
     */
    private String mPicAllPath = "";
    /**
     * Goods photo keys in upload order. Step 0 clears the list so a repeated submit does not carry
     * keys from an earlier attempt.
     */
    private List<String> mPicXianDatas = new ArrayList<>();


    @Override
    protected void onGetBundle(Bundle bundle) {
        super.onGetBundle(bundle);
        // The waybill id arrives under the grab_order_key entry and is sent unchanged with the
        // submission.
        waybill_id = bundle.getString("grab_order_key");
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_order_noraml_good;
    }


    @Override
    public void initFragment(Bundle bundle) {
        // The gallery callback must exist before any picker config is built, because
        // allBaseGalleryConfig passes iHandlerCallBack into the builder.
        initGallery();
        initRecycleAdapter();
    }

    /**
     * 初始化列表适配器
     */
    private void initRecycleAdapter() {
        mPicAdapter = new ChoosePicAdapter(activity) {
            @Override
            public int maxImgCount() {
                return -1;
            }

            @Override
            public int getAddBtnImgRes() {
                //如果不需要自定义点击监听事件 设为-1  或者你懒的设置引用，设为-1
                return -1;
            }
        };
        //设置最多显示图片张数
        mPicAdapter.setMaxImgCount(12);
        // Four photos per row.
        mGridLayoutManager = new GridLayoutManager(activity, 4);
        mRecycleView.setLayoutManager(mGridLayoutManager);

        mRecycleView.setHasFixedSize(true);
        mRecycleView.setAdapter(mPicAdapter);

        mPicAdapter.setmOnClickBlum(new ChoosePicAdapter.setOnClicklBlum() {
            @Override
            public void callBack(ArrayList<String> imgpath) {
                // The grid's current paths become the preselected list, and the builder is then
                // switched to multi-select with a limit of 12. Setting mType to "2" routes the
                // picker result to the grid.
                mType = "2";
                allBaseGalleryConfig(imgpath);
                galleryConfig.getBuilder()
                        .multiSelect(true) // 设置是否多选
                        .maxSize(12)   //最大选择图片数目
                        .build();
                initPermissions();
            }
        });

        mPicAdapter.setOnClickShowcasing(new ChoosePicAdapter.onClickShowcasing() {
            @Override
            public void onCallBack(int position, ArrayList<String> mPaths) {
                // Marks the grid as the active target, so a later UPDATE_PIC_DATA event is applied
                // to it.
                mType = "2";
                ImageGridAty.open(activity, position, mPaths);
            }
        });

    }

    /**
     * 初始化权限
     */
    private void initPermissions() {
        // Opens the picker only when WRITE_EXTERNAL_STORAGE is granted. Without it, if no
        // rationale is due, the permission is requested and the picker opens from
        // onRequestPermissionsResult. If a rationale is due, the user is only told to enable
        // storage in settings and nothing opens. The caller must already have built galleryConfig.
        int hasWriteContactsPermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (hasWriteContactsPermission != PackageManager.PERMISSION_GRANTED) {
            LogUtil.e(TAG, "需要授权 ");
            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                LogUtil.e(TAG, "进行授权");
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        PERMISSIONS_REQUEST_READ_CONTACTS);
                return;
            }
            LogUtil.e(TAG, "拒绝过了");
            ToastUtil.showShortToast(activity, "请在 设置-应用管理 中开启此应用的储存授权。");
        } else {
            LogUtil.e(TAG, "不需要授权 ");
            GalleryPick.getInstance().setGalleryConfig(galleryConfig).open(activity);
        }

    }

    //绑定权限授权回调方法（重写）
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case PERMISSIONS_REQUEST_READ_CONTACTS: {
                // An empty result array counts as a denial, and the picker stays closed.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    LogUtil.e(TAG, "同意授权");
                    GalleryPick.getInstance().setGalleryConfig(galleryConfig).open(activity);
                } else {
                    LogUtil.e(TAG, "拒绝授权");
                }
                return;
            }
        }
    }

    private void initGallery() {
        iHandlerCallBack = new IHandlerCallBack() {
            @Override
            public void onStart() {
                LogUtil.e(TAG, "onStart: 开启");
            }

            @Override
            public void onSuccess(ArrayList<String> photoList) {
                LogUtil.e(TAG, "onSuccess: 返回数据");
                // In receipt mode only the first returned path is used and shown in the receipt
                // image. In goods mode the whole list replaces the grid's data.
                if ("1".equals(mType)) {
                    mNormalPath = photoList.get(0);
                    GlideUtil.loadPicture(mNormalPath, mNormaleImg);
                    return;
                }

                if (photoList != null) {
                    for (String mPathStr : photoList) {
                        LogUtil.e("-------string-----" + mPathStr);
                    }
                    mPicAdapter.setData(photoList);
                }

            }

            @Override
            public void onCancel() {
                LogUtil.e(TAG, "onCancel: 取消");
            }

            @Override
            public void onFinish() {
                LogUtil.e(TAG, "onFinish: 结束");
            }

            @Override
            public void onError() {
                LogUtil.e(TAG, "onError: 出错");
            }
        };
    }


    private void setSinglePic() {
        // The empty preselected list makes the picker start with nothing chosen each time, and
        // maxSize 1 limits the receipt to one photo.
        ArrayList<String> mData = new ArrayList<>();
        allBaseGalleryConfig(mData);
        galleryConfig.getBuilder()
                .pathList(mData) // 记录已选的图片
                .multiSelect(true) // 设置是否多选
                .maxSize(1)   //最大选择图片数目
                .build();
        initPermissions();
    }


    private void allBaseGalleryConfig(ArrayList<String> mDatas) {
        // Builds a fresh config on each call, so nothing from the previous pick survives except
        // the paths passed in. Callers then adjust the selection mode and limit through getBuilder
        // before opening the picker.
        galleryConfig = new GalleryConfig.Builder()
                .imageLoader(new GlideImageLoader())    // ImageLoader 加载框架
                .iHandlerCallBack(iHandlerCallBack)     // 监听接口
                .provider("com.brivenix.worker.fileprovider")   // provider
                .pathList(mDatas)                      // 记录已选的图片
                .multiSelect(false)                      // 是否多选
                .multiSelect(false, 12)   // 配置是否多选的同时 配置多选数量
                .maxSize(12)
                .crop(false)                             // 是否开启裁剪功能
                .crop(false, 1, 1, 500, 500)    // 配置裁剪功能的参数
                .isShowCamera(true)                     // 是否显示相机按钮
                .filePath("/Gallery/Pictures")          // 图片存放路径
                .build();
    }


    @OnClick({
            R.id.fragment_order_normal_img,
            R.id.personal_specityfy_next_bgui
    })

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.personal_specityfy_next_bgui://下一步
                uploadAllData();
                break;
            case R.id.fragment_order_normal_img://主
                // mType must be set before the picker returns, so that onSuccess writes the result
                // to the receipt and not to the grid.
                mType = "1";
                setSinglePic();
                break;
        }
    }

    /**
     * 上传数据
     */
    private void uploadAllData() {
        // The receipt is checked first, then the goods photos. The first missing one is reported
        // and nothing is uploaded.
        if (CheckUtil.isNull(mNormalPath)) {
            ToastUtil.showShortToast(activity, "请上传物流签收单照片");
            return;
        }

        if (mPicAdapter != null) {
            mPathDatas = mPicAdapter.getdata();
            if (mPathDatas == null) {
                ToastUtil.showShortToast(activity, "请上传装车前与装车后的货品图片");
                return;
            }

            if (!CheckUtil.isNull(mPathDatas)) {
                if (mPathDatas.size() == 0) {
                    ToastUtil.showShortToast(activity, "请上传装车前与装车后的货品图片");
                    return;
                }
            }
        }

        // Message 0 starts the upload chain in onHandlerMessage. The loading overlay stays until
        // onUploadFailed or a reply to loadPicData restores the content view.
        mHandler.sendEmptyMessage(0);
        if (mTipLayout != null) {
            mTipLayout.showLoadingTransparent();
        }


    }


    /**
     * 上传接口
     */
    private void loadPicData() {
        // The request carries type "0", the waybill id from the bundle, the joined goods keys as
        // pic, the receipt key as pic_sign and the current token from Http.
        token = Http.token;
        HashMap<String, Object> mHashMap = new HashMap<>();
        mHashMap.put("type", "0");
        mHashMap.put("waybill_id", waybill_id);
        mHashMap.put("pic", mPicAllPath);
        mHashMap.put("pic_sign", mXianNormal);
        mHashMap.put("accessToken", token);

        Http.http.createApi(MasterApi.class)
                .getOrderPickGood(mHashMap)
                .compose(bindToLifecycle())
                .compose(applySchedulers())
                .subscribe(newSubscriber(new CallBack() {
                    @Override
                    public void success(String respone) {
                        mTipLayout.showContent();
                        // Posted so that listeners for UPDATE_YUYUE_CODE can refresh before this
                        // screen finishes.
                        EventBus.getDefault().post(new EventCenter<>(EventBusConst.UPDATE_YUYUE_CODE));
                        ToastUtil.showShortToast(activity, "提货签收成功");
                        finish();
                    }

                    @Override
                    public void fail(Object errorMessage) {
                        mTipLayout.showContent();
                        // A null or empty error restores the content view and shows no message.
                        if (CheckUtil.isNull(errorMessage))
                            return;
                        activity.showMessage(errorMessage);
                    }
                }));
    }

    /**
     * Upload chain, one step per message. 0 uploads the receipt photo and stores its key. 1
     * uploads the goods photos and collects their keys. 2 joins the keys and submits. A null key
     * list ends the chain at that step: no request is sent, the loading overlay goes and the user
     * is told the upload failed.
     */
    @Override
    protected void onHandlerMessage(Message msg) {
        super.onHandlerMessage(msg);
        switch (msg.what) {
            case 0:
                mPicXianDatas.clear();
                UpLoadUtli.uploadPath(activity, mNormalPath, new UpLoadUtli.UploadCallback() {
                    @Override
                    public void complete(List<String> key) {
                        if (key != null) {
                            // Only the first key is kept, since a single file was uploaded.
                            mXianNormal = key.get(0);
                            mHandler.sendEmptyMessage(1);
                        } else {
                            onUploadFailed();
                        }
                    }
                });
                break;
            case 1:
                UpLoadUtli.uploadPaths(activity, mPathDatas, new UpLoadUtli.UploadCallback() {
                    @Override
                    public void complete(List<String> key) {
                        if (key != null) {
                            // Keys are appended in the order returned, and step 2 is queued only
                            // after all of them are added.
                            for (int i = 0; i < key.size(); i++) {
                                mPicXianDatas.add(key.get(i));
                            }
                            mHandler.sendEmptyMessage(2);
                        } else {
                            onUploadFailed();
                        }
                    }
                });
                break;
            case 2:
                // For example, the keys a, b and c become "a,b,c".
                mPicAllPath = getSplitString(mPicXianDatas);
                loadPicData();
                break;
        }
    }

    /**
     * Removes the loading overlay shown by uploadAllData and reports the failure. The chain stops
     * here because no next message is sent.
     */
    private void onUploadFailed() {
        if (mTipLayout != null) {
            mTipLayout.showContent();
        }
        activity.showMessage("上传失败");
    }

    /**
     * 把list 里面的数据转换成 string 以,分割
     */
    private String getSplitString(List<String> mData) {
        // Joins the items with commas and no trailing comma. For example, a, b and c give "a,b,c",
        // a single item is returned as is, and an empty list gives "" because the loop never runs.
        String mPathAllDatas;
        if (mData.size() == 1) {
            mPathAllDatas = mData.get(0);
        } else {
            StringBuffer bf = new StringBuffer("");
            int mIndex = 0;
            for (ListIterator<String> iterator = mData.listIterator(); iterator.hasNext(); ) {
                mIndex = iterator.nextIndex();
                // The last index is appended without a separator, and every other item gets a
                // trailing comma.
                if (mIndex == mData.size() - 1) {
                    String toStr = iterator.next();
                    bf.append(toStr);
                    continue;
                }
                String toStr = iterator.next();
                bf.append(toStr + ",");
            }
            mPathAllDatas = bf.toString();
        }
        return mPathAllDatas;
    }

    @Override
    protected boolean isBindEventBusHere() {
        // Registers this fragment with EventBus, so onEventComing receives events.
        return true;
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {
        super.onEventComing(eventCenter);
        if (eventCenter.getEventCode() == EventBusConst.UPDATE_PIC_DATA) {
            ArrayList<String> mPathLists = (ArrayList) eventCenter.getData();
            // Ignored when mType is "1", so an update that arrives after the receipt was last
            // picked leaves the grid unchanged.
            if ("2".equals(mType)) {
                mPicAdapter.setData(mPathLists);
            }
        }
    }

}
