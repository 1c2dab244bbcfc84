/*
 * Collects a written explanation and product photos for an exception sign-off on one waybill and
 * submits them to the server. Photos come from a gallery picker that opens only once storage-write
 * permission is granted, and they are held in a four-column grid adapter. Pressing next checks
 * that both a remark and at least one image exist, then runs two steps on the fragment's handler:
 * message 0 uploads the local paths and collects the returned keys, and message 1 joins those keys
 * and sends the request. An UPDATE_PIC_DATA event from elsewhere can replace the adapter's images.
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
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivenix.worker.R;
import com.brivenix.worker.adapter.ChoosePicAdapter;
import com.brivenix.worker.api.MasterApi;
import com.brivenix.worker.base.BaseFragment;
import com.brivenix.worker.base.ImageGridAty;
import com.brivenix.worker.contance.EventBusConst;
import com.brivenix.worker.utlis.UpLoadUtli;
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

public class OrderNotGoodFg extends BaseFragment {

    @BindView(R.id.store_homepage_recycle)
    RecyclerView mRecycleView;
    @BindView(R.id.tipLayout)
    TipLayout mTipLayout;
    @BindView(R.id.order_not_goods_edit)
    EditText mNotGoodEdit;
    private ChoosePicAdapter mPicAdapter = null;
    private GridLayoutManager mGridLayoutManager;
    /**
     * Request code passed to requestPermissions; onRequestPermissionsResult acts only on results
     * carrying this same code.
     */
    private final int PERMISSIONS_REQUEST_READ_CONTACTS = 0x0C;
    private String TAG = "OrderNormalFg";
    private IHandlerCallBack iHandlerCallBack;
    private GalleryConfig galleryConfig;
    /**
     * Read from the arguments in onGetBundle and sent unchanged as the request's waybill_id.
     */
    private String waybill_id = "";
    private String mType = "1";


    /**
     * Snapshot of the adapter's local image paths, taken at submit time and read later by the
     * upload step in onHandlerMessage.
     */
    private ArrayList<String> mPathDatas = null;
    /**
     * Comma-joined upload keys, filled by handler step 1 just before loadPicData reads it.
     */
    private String mPicAllPath = "";
    private String error_remark = "";
    /**
     * Server keys returned by the upload, in the order the callback hands them back.
     */
    private List<String> mPicXianDatas = new ArrayList<>();

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_order_not_goods;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        super.onGetBundle(bundle);
        // Bundle.getString returns null when the key is absent, so waybill_id can become null here
        // despite its empty default.
        waybill_id = bundle.getString("grab_order_key");
    }

    @Override
    public void initFragment(Bundle state) {
        initGallery();
        initRecycleAdapter();
    }

    /**
     * 初始化图片选择的地方
     */
    private void initRecycleAdapter() {
        // The anonymous subclass returns -1 from both hooks, and setMaxImgCount(12) then sets the
        // image limit through the adapter's setter.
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
        // Four images per row.
        mGridLayoutManager = new GridLayoutManager(activity, 4);
        mRecycleView.setLayoutManager(mGridLayoutManager);
        mRecycleView.setHasFixedSize(true);
        mRecycleView.setAdapter(mPicAdapter);
        mPicAdapter.setmOnClickBlum(new ChoosePicAdapter.setOnClicklBlum() {
            @Override
            public void callBack(ArrayList<String> uploadImgs) {
                // The picker config is rebuilt on every tap from the adapter's current list, so
                // images already chosen are passed back to the picker as its path list.
                allBaseGalleryConfig(uploadImgs);
                galleryConfig.getBuilder().multiSelect(true).maxSize(12).build();
                initPermissions();
            }
        });
        mPicAdapter.setOnClickShowcasing(new ChoosePicAdapter.onClickShowcasing() {
            @Override
            public void onCallBack(int position, ArrayList<String> showImgs) {
                ImageGridAty.open(activity, position, showImgs);
            }
        });

    }

    /**
     * Three outcomes. If permission is already held, the picker opens at once. If the user refused
     * before and a rationale applies, only a toast pointing to system settings is shown and no
     * request is made. Otherwise the system dialog is requested, and the picker opens later from
     * onRequestPermissionsResult.
     */
    private void initPermissions() {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            LogUtil.e(TAG, "需要授权 ");
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                LogUtil.e(TAG, "拒绝过了");
                ToastUtil.showShortToast(activity, "请在 设置-应用管理 中开启此应用的储存授权。");
            } else {
                LogUtil.e(TAG, "进行授权");
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSIONS_REQUEST_READ_CONTACTS);
            }
        } else {
            LogUtil.e(TAG, "不需要授权 ");
            GalleryPick.getInstance().setGalleryConfig(galleryConfig).open(activity);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == PERMISSIONS_REQUEST_READ_CONTACTS) {
            // An empty grantResults array, which happens when the request is interrupted, is
            // treated the same as a refusal, so the picker stays closed.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                LogUtil.e(TAG, "同意授权");
                GalleryPick.getInstance().setGalleryConfig(galleryConfig).open(activity);
            } else {
                LogUtil.e(TAG, "拒绝授权");
            }
        }
    }


    private void initGallery() {
        // Only onSuccess acts. It replaces the adapter's data with the picked list, and a null
        // list leaves the current images untouched. The other callbacks only log.
        iHandlerCallBack = new IHandlerCallBack() {
            @Override
            public void onStart() {
                LogUtil.e(TAG, "onStart: 开启");
            }

            @Override
            public void onSuccess(ArrayList<String> photoList) {
                LogUtil.e(TAG, "onSuccess: 返回数据");
                if (photoList != null) {
                    for (String string : photoList) {
                        LogUtil.e("-------string-----" + string);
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

    /**
     * @param uploadImgs 返回的图片
     */
    private void allBaseGalleryConfig(ArrayList<String> uploadImgs) {

        // Requires iHandlerCallBack to exist already, which initFragment ensures by calling
        // initGallery before initRecycleAdapter.
        galleryConfig = new GalleryConfig.Builder()
                .imageLoader(new GlideImageLoader())
                .iHandlerCallBack(iHandlerCallBack)
                .provider("com.brivenix.worker.fileprovider")
                .pathList(uploadImgs)
                .multiSelect(false)
                .multiSelect(false, 12)
                .maxSize(12)
                .crop(false)
                .crop(false, 1, 1, 500, 500)
                .isShowCamera(true)
                .filePath("/Gallery/Pictures")
                .build();
    }


    @OnClick(R.id.personal_specityfy_next_bgui)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.personal_specityfy_next_bgui:
                uploadAllData();
                break;
        }
    }

    /**
     * Validation order matters. An empty trimmed remark stops the submission before the images are
     * looked at. The loading overlay is shown only after message 0 is queued, and it is lifted
     * again on upload failure or request failure.
     */
    private void uploadAllData() {
        error_remark = mNotGoodEdit.getText().toString().trim();
        if (CheckUtil.isNull(error_remark)) {
            ToastUtil.showShortToast(activity, "请输入未提货情况说明");
        } else {
            if (mPicAdapter != null) {
                mPathDatas = mPicAdapter.getdata();
                // Blocks submission when the adapter returns null or an empty list. If the adapter
                // itself is null, this check is skipped and the submission goes ahead.
                if (mPathDatas == null || (!CheckUtil.isNull(mPathDatas) && mPathDatas.size() == 0)) {
                    ToastUtil.showShortToast(activity, "请上传货品图片");
                    return;
                }
            }
            mHandler.sendEmptyMessage(0);
            mTipLayout.showLoadingTransparent();
        }
    }

    /**
     * Must run after step 1 has set mPicAllPath. On success it posts UPDATE_YUYUE_CODE, shows a
     * toast and calls finish(). On failure it lifts the overlay and shows the error only when one
     * is present.
     */
    private void loadPicData() {
        // Copies the shared Http token into the inherited token field on each submission, so the
        // value current at send time is used.
        token = Http.token;
        HashMap<String, Object> mHashMap = new HashMap<>();
        // 2是异常签收
        mHashMap.put("type", "2");
        // 运单ID
        mHashMap.put("waybill_id", waybill_id);
        // 照片的地址
        mHashMap.put("pic", mPicAllPath);
        mHashMap.put("accessToken", token);
        // 未提货情况说明
        mHashMap.put("error_remark", error_remark);
        Http.http.createApi(MasterApi.class)
                .getOrderPickGood(mHashMap)
                .compose(bindToLifecycle()).compose(applySchedulers())
                .subscribe(newSubscriber(new CallBack() {
                    @Override
                    public void success(String respone) {
                        EventBus.getDefault().post(new EventCenter(EventBusConst.UPDATE_YUYUE_CODE));
                        ToastUtil.showShortToast(activity, "异常签收成功");
                        finish();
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

    @Override
    protected void onHandlerMessage(Message msg) {
        super.onHandlerMessage(msg);
        switch (msg.what) {
            case 0:
                // Step 0 of submission uploads the chosen local paths and appends the returned
                // keys to mPicXianDatas, cleared first so keys from an earlier attempt are not sent
                // again. Only a non-null key list posts step 1, which joins the keys and sends the
                // request; a null one lifts the loading overlay and tells the user.
                mPicXianDatas.clear();
                UpLoadUtli.uploadPaths(activity, mPathDatas, new UpLoadUtli.UploadCallback() {
                    @Override
                    public void complete(List<String> key) {
                        if (key != null) {
                            for (int i = 0; i < key.size(); i++) {
                                mPicXianDatas.add(key.get(i));
                            }
                            mHandler.sendEmptyMessage(1);
                        } else {
                            mTipLayout.showContent();
                            activity.showMessage("上传失败");
                        }
                    }
                });
                break;
            case 1:
                // Converts the key list into the single comma-separated string that the request
                // sends as pic.
                mPicAllPath = getSplitString(mPicXianDatas);
                loadPicData();
                break;
        }
    }

    /**
     * Joins the strings with commas and adds no trailing comma. For example, ["k1","k2","k3"]
     * gives "k1,k2,k3" because the element at index size-1 is appended without a comma. A one-item
     * list returns that item directly, and an empty list returns "".
     */
    private String getSplitString(List<String> mData) {
        String s;
        if (mData.size() == 1) {
            s = mData.get(0);
        } else {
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

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {
        super.onEventComing(eventCenter);
        if (eventCenter.getEventCode() == EventBusConst.UPDATE_PIC_DATA) {
            // Unchecked cast: the event's data must be an ArrayList of path strings, or a
            // ClassCastException is thrown here.
            ArrayList<String> mPathLists = (ArrayList<String>) eventCenter.getData();
            mPicAdapter.setData(mPathLists);
        }
    }

}
