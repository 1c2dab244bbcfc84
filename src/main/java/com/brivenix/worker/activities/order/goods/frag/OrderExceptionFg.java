/*
 * Collects and submits an exception sign-off for one waybill: a photo of the waybill, up to twelve
 * goods photos and a written remark. The shared mType decides where a picture result goes: "1"
 * after a tap on the waybill image, "2" after a tap on the photo grid's add button or on a grid
 * item. Both pickers pass through initPermissions, which opens the gallery once write access to
 * storage is granted. On submit, uploadAllData checks the three inputs, then a handler chain
 * uploads the waybill photo, then the goods photos, joins the returned keys and posts them with
 * the remark.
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

/**
 * 提货签收->异常签收片段
 */
public class OrderExceptionFg extends BaseFragment {

    @BindView(R.id.store_homepage_recycle)
    RecyclerView mRecycleView; //recycle

    @BindView(R.id.order_exception_good_img)
    ImageView mExceptionImg; //物流，清收单照片

    @BindView(R.id.order_exception_edit_miao)
    EditText mExceptionEdit; // 异常说明

    @BindView(R.id.tipLayout)
    TipLayout mTipLayout; //网络请求加载

    private ChoosePicAdapter mPicAdapter = null; //图片adapter

    private GridLayoutManager mGridLayoutManager;

    /**
     * Request code sent with the storage permission request and matched in
     * onRequestPermissionsResult.
     */
    private final int PERMISSIONS_REQUEST_READ_CONTACTS = 12;
    private String TAG="OrderNormalFg";
    private String waybill_id=""; //订单Id
    /**
     * Set before each picker opens and read in onSuccess and onEventComing, so a result for one
     * mode never touches the other mode's data.
     */
    private String mType="1"; // 类型 1 提货签收物流单 2 上传卸货物品照片
    /**
     * Local path of the chosen waybill photo; uploadAllData refuses to submit while
     * CheckUtil.isNull holds for it.
     */
    private  String mExcePath=""; //异常图片地址

    /**
     * Filled by step 0 of the handler chain with the first upload key and sent as pic_sign.
     */
    private String mXianNormal=""; //物品签收缩略图

    /**
     * Snapshot of the adapter's list taken in uploadAllData; step 1 uploads these paths.
     */
    private ArrayList<String > mPathDatas=null; // 选择的路径

    /**
     * Set in step 2 from the goods photo keys and sent as pic.
     */
    private String mPicAllPath=""; //所有选中的微缩图 中间用 逗号 分割

  //  gallery插件
    private GalleryConfig galleryConfig;
    private IHandlerCallBack iHandlerCallBack;

    /**
     * Read from the edit box again on each submit attempt.
     */
    private String error_remark="";//异常签收提交的备注内容

    @Override
    protected void onGetBundle(Bundle bundle) {
        super.onGetBundle(bundle);
        // getString yields null if the bundle lacks the key, and that null is then sent as
        // waybill_id.
        waybill_id=bundle.getString("grab_order_key");

    }
    @Override
    public int getLayoutResId() {
        return R.layout.fragment_order_exception_good;
    }

    @Override
    public void initFragment(Bundle savedInstanceState) {
        // initGallery must run first, because allBaseGalleryConfig hands iHandlerCallBack to every
        // config it builds.
        initGallery(); //初始化插件
        initRecycleAdapter();//初始化图片显示适配器


    }

    //初始化图片Adapter
    private void initRecycleAdapter() {

        mPicAdapter = new ChoosePicAdapter(activity) {
            @Override
            public int getAddBtnImgRes() {
                return -1;//  设置使用手动添加
            }

            @Override
            public int maxImgCount() {
                return -1;//  设置使用手动添加
            }
        };
        // With the four grid columns set below, twelve images fill three rows.
        mPicAdapter.setMaxImgCount(12); // 设置最大添加图片个数
        mGridLayoutManager = new GridLayoutManager(activity, 4);


        mRecycleView.setLayoutManager(mGridLayoutManager);
        mRecycleView.setHasFixedSize(true);
        mRecycleView.setAdapter(mPicAdapter);

        // The add button rebuilds the config with the grid's current images as the preselection
        // and raises the picker to twelve choices before asking for permission.
        mPicAdapter.setmOnClickBlum(new ChoosePicAdapter.setOnClicklBlum() {
            @Override
            public void callBack(ArrayList<String> showImgs) {

                mType="2";
                /**
                 * 添加图片被点击
                 */
                allBaseGalleryConfig(showImgs);

                //功能是否可以多选
                galleryConfig.getBuilder()
                        .multiSelect(true)      //  配置是否多选
                        .maxSize(12)            //  配置多选时 的多选数量
                        .build();
                initPermissions();

            }
        });

        // A tap on a grid image opens ImageGridAty at that position with the full list; mType is
        // set to "2" so a later UPDATE_PIC_DATA event is applied to the grid.
        mPicAdapter.setOnClickShowcasing(new ChoosePicAdapter.onClickShowcasing() {
            @Override
            public void onCallBack(int position, ArrayList<String> showImgs) {
                /**
                 * recycle item被点击
                 */
                mType="2";
                ImageGridAty.open(activity,position,showImgs);

            }
        });


    }



    /**
     * 动态获取图片读写权限
     */
    private void initPermissions() {

        // Three outcomes: with the permission held the gallery opens at once; after a denial the
        // system wants explained, only a toast shows and nothing is requested; otherwise the
        // request goes out and onRequestPermissionsResult opens the gallery if it is granted.
        int permission = ContextCompat.checkSelfPermission(activity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);

        if (permission != PackageManager.PERMISSION_GRANTED) {
            // 没有权限，申请权限。
            LogUtil.e(TAG, "需要授权 ");
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                LogUtil.e(TAG, "拒绝过了");
                //给出权限申请说明
                ToastUtil.showShortToast(activity,"请在 设置-应用管理 中开启此应用的储存授权。");

            } else {
                LogUtil.e(TAG, "进行授权");
                // Uses the fragment's requestPermissions so the result comes back to this
                // fragment's onRequestPermissionsResult.
                requestPermissions(
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSIONS_REQUEST_READ_CONTACTS);
            }
        } else {
            LogUtil.e(TAG, "不需要授权 ");
            // Opens with whatever galleryConfig the caller built last.
            GalleryPick.getInstance().setGalleryConfig(galleryConfig).open(activity); // 开启图库
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        if (requestCode == PERMISSIONS_REQUEST_READ_CONTACTS) {
            // An empty grantResults, as when the request is interrupted, is treated like a denial,
            // and the user must tap again.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                LogUtil.e(TAG, "同意授权");
                GalleryPick.getInstance().setGalleryConfig(galleryConfig).open(activity); // 开启图库
            } else {
                LogUtil.e(TAG, "拒绝授权");
            }
        }

    }


    //初始化插件
    private void  initGallery(){
        //结果回调
        iHandlerCallBack = new IHandlerCallBack() {
                @Override
                public void onStart() {
                    LogUtil.e(TAG, "onStart: 开启");
                }

                @Override
                public void onSuccess(ArrayList<String> photoList) {
                    LogUtil.e(TAG, "onSuccess: 返回数据");

                    // Waybill mode keeps only the first path; setSinglePic limits the picker to
                    // one.
                    if("1".equals(mType)){ // 选择的物流签收单图片
                        mExcePath=photoList.get(0);
                        GlideUtil.loadPicture(mExcePath,mExceptionImg);
                    }else {
                        if(photoList!=null){
                            mPicAdapter.setData(photoList);
                        }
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

    @OnClick({R.id.order_exception_good_img, R.id.personal_specityfy_next_bgui})
    public void onClick(View v) {
        switch (v.getId()) {
            // Sets mType before the picker opens so that onSuccess routes the result to the
            // waybill image.
            case R.id.order_exception_good_img: // 物流签收单图片
                mType="1";
                setSinglePic();
                break;
            case R.id.personal_specityfy_next_bgui://提货签收 签收
                uploadAllData();
                break;

        }
    }


    //选择单张照片
    private void setSinglePic() {
        /**
         * 全部默认
         */

        ArrayList<String> mData= new ArrayList<>();

        // An empty list means no image is preselected, so picking again starts from nothing and
        // onSuccess replaces mExcePath.
        allBaseGalleryConfig(mData);

        //功能是否可以多选
        galleryConfig.getBuilder()
                .pathList(mData)        //  添加已选的图片数据
                .multiSelect(true)      //  配置是否多选
                .maxSize(1)            //  配置多选时 的多选数量
                .build();

        // Must follow the builder calls above, since the gallery opens with galleryConfig as it
        // stands.
        initPermissions();


    }

    //gallery配置
    private void allBaseGalleryConfig(ArrayList<String> uploadImgs){
        // Builds a fresh config each time, and callers then change multiSelect and maxSize through
        // getBuilder. Later calls to the same builder setter win, so here multiSelect ends false
        // and maxSize 12.
        galleryConfig = new GalleryConfig.Builder()
                .imageLoader(new GlideImageLoader())    // ImageLoader 加载框架
                .iHandlerCallBack(iHandlerCallBack)     // 监听接口
                .provider("com.brivenix.worker.fileprovider")       // provider
                .pathList(uploadImgs)                         // 记录已选的图片
                .multiSelect(false)                      // 是否多选
                .multiSelect(false, 12)     // 配置是否多选的同时 配置多选数量
                .maxSize(12)                             // 配置多选时 的多选数量
                .crop(false)                             // 是否开启裁剪功能
                .crop(false, 1, 1, 500, 500)  // 配置裁剪功能的参数，裁剪比例 1:1
                .isShowCamera(true)                     // 是否显示相机按钮
                .filePath("/Gallery/Pictures")          // 图片存放路径
                .build();


    }

    //上传所有数据
    private void uploadAllData() {

        // Read before any check, so the remark is current even when the submit stops at a photo
        // check.
        error_remark=mExceptionEdit.getText().toString();

        //1 判断是否选择了物流单
        if(CheckUtil.isNull(mExcePath)){
            ToastUtil.showShortToast(activity,"请上传物流签收单照片");
        }else {
            //确认是否选中了物流照片添加按钮
            if(mPicAdapter!=null){

                // Checks run in a fixed order: waybill photo, goods photos, remark. The first
                // missing one shows its toast and ends the submit, and when mPicAdapter is null
                // the goods check is skipped.
                mPathDatas =mPicAdapter.getdata();

                if(mPathDatas==null ||(!CheckUtil.isNull(mPathDatas) && mPathDatas.size()==0)){
                    ToastUtil.showShortToast(activity,"请上传装车前与装车后的货品图片");
                    return;
                }
            }

            //对异常签收进行必填字段验证

            if(CheckUtil.isNull(error_remark)){
                ToastUtil.showShortToast(activity,"请输入提货签收的异常说明");
            }else {

                // Starts the upload chain in onHandlerMessage at step 0. The overlay stays until a
                // failed upload or a failed submit calls showContent, and a success calls finish.
                mHandler.sendEmptyMessage(0);
                mTipLayout.showLoadingTransparent();

            }

        }

    }

    //提交签收上传所有数据
    private void loadPicData() {
        // type is fixed at "1" whatever mType holds; pic carries the comma-joined goods keys and
        // pic_sign the waybill key.
        token = Http.token;
        HashMap<String,Object> mHashMap =new HashMap<>();
        mHashMap.put("type","1");
        mHashMap.put("waybill_id",waybill_id);
        mHashMap.put("pic",mPicAllPath);
        mHashMap.put("pic_sign",mXianNormal);
        mHashMap.put("accessToken",token);
        mHashMap.put("error_remark",error_remark);

        Http.http.createApi(MasterApi.class)
                .getOrderPickGood(mHashMap)
                .compose(bindToLifecycle())
                .compose(applySchedulers())
                .subscribe(newSubscriber(new CallBack() {
                    // Posts UPDATE_YUYUE_CODE to the default EventBus, then toasts and calls
                    // finish; the loading overlay is not cleared on this path.
                    @Override
                    public void success(String respone) {
                        //通知界面关闭 充值提货签收接单界面
                        EventBus.getDefault().post(new EventCenter<>(EventBusConst.UPDATE_YUYUE_CODE));
                        ToastUtil.showShortToast(activity,"异常签收成功");
                        finish();
                    }

                    @Override
                    public void fail(Object errorMessage) {
                            // The overlay is removed before the message, so the form can be used
                            // again for another try.
                            mTipLayout.showContent();
                            if(!CheckUtil.isNull(errorMessage)){
                                activity.showMessage(errorMessage);
                            }
                    }
                }));


    }

    /**
     * Step 0 uploads the waybill photo, step 1 uploads the goods photos, step 2 joins their keys
     * and submits. A null key list stops the chain because no next message is sent; the loading
     * overlay goes and the user is told the upload failed.
     */
    @Override
    protected void onHandlerMessage(Message msg) {

        super.onHandlerMessage(msg);
        switch (msg.what){
            case 0://上传物流图片路径

                //清空上传前的图片，以保证集合中只出现一次
                mPicXianDatas.clear();

                // uploadPath returns keys for one file; only the first is kept.
                UpLoadUtli.uploadPath(activity, mExcePath, new UpLoadUtli.UploadCallback() {
                    @Override
                    public void complete(List<String> key) {
                        if (key != null) {
                            mXianNormal = key.get(0);
                            mHandler.sendEmptyMessage(1);
                        } else {
                            onUploadFailed();
                        }
                    }
                });

                break;
            
            case 1:// 上传多张图片

                // Uses the snapshot taken in uploadAllData, not the adapter's list at this moment.
                UpLoadUtli.uploadPaths(activity, mPathDatas, new UpLoadUtli.UploadCallback() {
                    @Override
                    public void complete(List<String> key) {

                        if (key != null) {

                            // Keys are appended in the order uploadPaths returns them, which is
                            // the order they take in pic.
                            for(int i=0;i<key.size();i++){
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
                //通知提交时数据
                //分数据
                mPicAllPath=getSplitString(mPicXianDatas);

                // By this point mXianNormal and mPicAllPath both hold keys from this run.
                loadPicData();
                break;
        }

    }


    /**
     * Shared by both upload steps: clears the overlay and shows a generic failure message, which
     * ends the chain.
     */
    private void onUploadFailed() {
        mTipLayout.showContent();
        activity.showMessage("上传失败");
    }

    //选中图片选中结果数据
    private  List<String> mPicXianDatas=new ArrayList<>();

    //拼接字符串
    private String getSplitString(List<String> mData) {
        // Joins with commas and no trailing one: ["a","b","c"] becomes "a,b,c" because only the
        // item at the last index is appended bare; a single item comes back as it is, and an empty
        // list gives "".
        String mPicAllStrData="";
        if(mData.size()==1){
            mPicAllStrData=mData.get(0);
        }else {
            StringBuffer bf= new StringBuffer("");

            ListIterator<String> listIterator =mData.listIterator();
            while (listIterator.hasNext()){
                int mIndex =listIterator.nextIndex();
                // nextIndex is read before next() advances, so it is the index of the element
                // about to be appended.
                if(mIndex==(mData.size()-1)){
                    String next=listIterator.next();
                    bf.append(next);
                }else{
                    String next=listIterator.next();
                    bf.append(next+",");

                }

            }
            mPicAllStrData=bf.toString();
        }

        return mPicAllStrData;

    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {
        super.onEventComing(eventCenter);
        // Only UPDATE_PIC_DATA is handled, and its data is cast to ArrayList<String> with no
        // check.
        if(eventCenter.getEventCode()== EventBusConst.UPDATE_PIC_DATA){

            ArrayList<String > mPathLists=(ArrayList<String>)eventCenter.getData();

            // Applied only while mType is "2", so an event arriving after a waybill tap leaves the
            // grid as it is.
            if("2".equals(mType)){ //如果是上传货物单
                mPicAdapter.setData(mPathLists);
            }

        }

    }
}
