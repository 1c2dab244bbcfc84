/*
 * Runs the personal real-name verification screen. The user fills three photo slots (ID front, ID
 * back, ID held in hand) one at a time from the gallery, and enters a name and an ID number. The
 * field mType records which slot the pending gallery pick belongs to, and the gallery callback
 * reads it to store the path and show the image. "Next" checks every input, uploads the three
 * local files, and sends the returned keys with the name and ID number to getPersonalAddent. On
 * success the activity finishes with a result.
 */
package com.brivenix.worker.activities.mine.edit;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivenix.worker.R;
import com.brivenix.worker.api.MasterApi;
import com.brivenix.worker.base.BaseActivity;
import com.brivenix.worker.utlis.CallPhone;
import com.brivenix.worker.utlis.UpLoadUtli;
import com.dream.life.library.glide.GlideUtil;
import com.dream.life.library.http.CallBack;
import com.dream.life.library.http.Http;
import com.dream.life.library.utils.CheckUtil;
import com.dream.life.library.utils.LogUtil;
import com.dream.life.library.utils.ToastUtil;
import com.dream.life.library.widget.TipLayout;
import com.yancy.gallerypick.config.GalleryConfig;
import com.yancy.gallerypick.config.GalleryPick;
import com.yancy.gallerypick.inter.IHandlerCallBack;
import com.yancy.gallerypick.loader.GlideImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 设置个人实名认证
 */
public class PersoanlRealAty extends BaseActivity {

    @BindView(R.id.title_toolbar)
    RelativeLayout toolBar;
    @BindView(R.id.tipLayout)
    TipLayout mTipLayout;
    @BindView(R.id.right_btn)
    TextView mRightBtn;
    @BindView(R.id.personal_center_id_zheng_img)
    ImageView mAddZhengImg;
    @BindView(R.id.personal_center_fan_img)
    ImageView mFanImg;
    @BindView(R.id.personal_center_shou_img)
    ImageView mShouImg;
    @BindView(R.id.real_name_edit)
    EditText mRealEdit;
    @BindView(R.id.real_idcard_edit)
    EditText IdCardEdit;
    private String mRealName;
    private String mIdCard;

    private String TAG = PersoanlRealAty.class.getSimpleName();
    private GalleryConfig galleryConfig;
    private IHandlerCallBack iHandlerCallBack;
    /**
     * Slot of the pending gallery pick: "1" front, "2" back, "3" in hand; set before the gallery
     * opens and read in onSuccess.
     */
    private String mType = "";
    private String img_card_positive = "";  //图片正面
    private String img_card_negative = "";  //图片反面
    private String img_card_in_hand = "";  //图片手持证件照
    /**
     * Local paths of the chosen photos. An empty string means that slot has not been filled, which
     * upLoadpic checks.
     */
    private String mZhengPath = "";
    private String mFanPath = "";
    private String mShouPath = "";
    /**
     * Passed to the gallery config as its pathList and cleared on every successful pick.
     */
    private ArrayList<String> uploadImgs = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.ms_activity_personal_real_name;
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        setTooler(toolBar, "实名认证");
        // The token is read from Http before any request on this screen.
        token = Http.token;
        mRightBtn.setVisibility(View.VISIBLE);
        mRightBtn.setText("客服");
        // initGallery must run before init, because the config built there captures
        // iHandlerCallBack; a null callback would be stored otherwise.
        initGallery();
        init();
        initAuthData();
    }

    private void initAuthData() {
        if(mTipLayout != null){
            mTipLayout.showLoadingTransparent();
        }
        // The identity lookup's response body is not used; success and failure both just hide the
        // loading overlay.
        Http.http.createApi(MasterApi.class)
                .getSearchIdent(token)
                .compose(bindToLifecycle())
                .compose(applySchedulers())
                .subscribe(newSubscriber(new CallBack() {
                    @Override
                    public void success(String respone) {
                        if(mTipLayout != null){
                            mTipLayout.showContent();
                        }
                    }

                    @Override
                    public void fail(Object errorMessage) {
                        if(mTipLayout != null){
                            mTipLayout.showContent();
                        }
                    }
                }));
    }

    @OnClick({R.id.right_btn, R.id.personal_center_id_zheng_img, R.id.personal_center_fan_img, R.id.personal_center_shou_img, R.id.personal_real_name_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.right_btn: //客服
                CallPhone.call(activity, "000-00000000");
                break;
            case R.id.personal_center_id_zheng_img: //添加身份证正面
                onChoosePic("1");
                break;
            case R.id.personal_center_fan_img: //身份证反面
                onChoosePic("2");
                break;
            case R.id.personal_center_shou_img: //手持身份证
                onChoosePic("3");
                break;
            case R.id.personal_real_name_next: //下一步
                upLoadpic();
                break;
        }
    }

    private void upLoadpic() {
        final List<String> mPaths = new ArrayList<>();
        // Checks run in a fixed order and only the first missing item is reported: front, back,
        // in-hand photo, then name, then ID number.
        if (mZhengPath.equals("")) {
            ToastUtil.showShortToast(activity, "请上传正面照片");
        } else if (mFanPath.equals("")) {
            ToastUtil.showShortToast(activity, "请上传反面照片");
        } else if (mShouPath.equals("")) {
            ToastUtil.showShortToast(activity, "请手持身份证照片");
        } else {
            // Name and ID number are stored in fields at this point, and the later upload callback
            // sends these values.
            mRealName = mRealEdit.getText().toString();
            mIdCard = IdCardEdit.getText().toString();
            if (CheckUtil.isNull(mRealName)) {
                ToastUtil.showShortToast(activity, "请输入姓名");
            } else if (CheckUtil.isNull(mIdCard)) {
                ToastUtil.showShortToast(activity, "请输入身份证号码");
            } else {
                // The order of the paths matters: the returned keys are read back by position 0,
                // 1, 2 as front, back and in-hand.
                mPaths.add(mZhengPath);
                mPaths.add(mFanPath);
                mPaths.add(mShouPath);
                if(mTipLayout != null){
                    mTipLayout.showLoadingTransparent();
                }
                UpLoadUtli.uploadPaths(activity, mPaths, new UpLoadUtli.UploadCallback() {
                    @Override
                    public void complete(List<String> key) {
                        // A null key list means the upload failed; the overlay is cleared and
                        // nothing is sent to the server.
                        if (key == null) {
                            if(mTipLayout != null){
                                mTipLayout.showContent();
                            }
                            activity.showMessage("上传失败");
                            return;
                        }
                        img_card_positive = key.get(0);
                        img_card_negative = key.get(1);
                        img_card_in_hand = key.get(2);
                        // The token is read again just before the submit request is built.
                        token = Http.token;
                        Http.http.createApi(MasterApi.class)
                                .getPersonalAddent(token, img_card_positive, img_card_negative, img_card_in_hand, mRealName, mIdCard)
                                .compose(activity.bindToLifecycle())
                                .compose(activity.applySchedulers())
                                .subscribe(activity.newSubscriber(new CallBack() {
                                    @Override
                                    public void success(String respone) {
                                        if(mTipLayout != null){
                                            mTipLayout.showContent();
                                        }
                                        onActivityOk();
                                    }

                                    @Override
                                    public void fail(Object errorMessage) {
                                        if(mTipLayout != null){
                                            mTipLayout.showContent();
                                        }
                                        // Only a non-empty error message is shown; otherwise the
                                        // failure is silent apart from hiding the overlay.
                                        if (!CheckUtil.isNull(errorMessage)) {
                                            activity.showMessage(errorMessage);
                                        }
                                    }
                                }));
                    }
                });
            }
        }
    }

    private void onChoosePic(String type) {
        // The slot must be recorded before the gallery opens, because onSuccess uses mType to
        // choose where the picked path goes.
        mType = type;
        // Rebuilds the config for each pick, so it reflects the current callback and the cleared
        // pathList.
        init();
        galleryConfig.getBuilder()
                .isOpenCamera(false)
                .build();
        initPermissions();//申请存储权限
    }

    /**
     * 申请存储权限，已授权则直接打开图库
     */
    private void initPermissions() {
        if (ContextCompat.checkSelfPermission(activity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            LogUtil.e(TAG, "需要授权 ");
            // If the user has refused before, the app shows a toast pointing to system settings
            // and does not ask again. Otherwise it requests the permission with code 1001, and
            // onRequestPermissionsResult handles the answer.
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                LogUtil.e(TAG, "拒绝过了");
                ToastUtil.showShortToast(activity, "请在 设置-应用管理 中开启此应用的储存授权。");
            } else {
                LogUtil.e(TAG, "进行授权");
                ActivityCompat.requestPermissions(activity,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        1001);
            }
        } else {
            LogUtil.e(TAG, "不需要授权 ");
            // With storage permission already held, the gallery opens straight away with no
            // request round trip.
            GalleryPick.getInstance().setGalleryConfig(galleryConfig).open(activity);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 1001) {
            // Only one permission was requested with code 1001, so only the first entry of
            // grantResults is checked. A denial is only logged, and the gallery stays closed.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                LogUtil.e(TAG, "同意授权");
                GalleryPick.getInstance().setGalleryConfig(galleryConfig).open(activity);
            } else {
                LogUtil.e(TAG, "拒绝授权");
            }
        }
    }

    /***
     * 图库回调
     */
    private void initGallery() {
        iHandlerCallBack = new IHandlerCallBack() {
            @Override
            public void onStart() {
                LogUtil.e(TAG, "onStart: 开启");
            }

            @Override
            public void onSuccess(ArrayList<String> photoList) {
                LogUtil.e(TAG, "onSuccess: 返回数据");
                // Clearing the shared pathList before each result means one pick never carries
                // over as a preselection into the next pick.
                uploadImgs.clear();
                if (null != photoList) {
                    // Only the first photo is used, since the config limits selection to one. An
                    // mType outside "1"–"3" leaves all slots unchanged.
                    if (mType.equals("1")) {
                        mZhengPath = photoList.get(0);
                        GlideUtil.loadPicture(mZhengPath, mAddZhengImg);
                    } else if (mType.equals("2")) {
                        mFanPath = photoList.get(0);
                        GlideUtil.loadPicture(mFanPath, mFanImg);
                    } else if (mType.equals("3")) {
                        mShouPath = photoList.get(0);
                        GlideUtil.loadPicture(mShouPath, mShouImg);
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

    private void init() {
        // Selection is single with a maximum of one image, cropping is off, and the camera button
        // is shown. The provider authority must match the FileProvider declared for the app, or
        // camera capture cannot share its file.
        galleryConfig = new GalleryConfig.Builder()
                .imageLoader(new GlideImageLoader())// ImageLoader 加载框架
                .iHandlerCallBack(iHandlerCallBack)// 监听接口
                .provider("com.brivenix.worker.fileprovider")  // provider
                .pathList(uploadImgs)  // 记录已选的图片
                .multiSelect(false)   // 是否多选
                .multiSelect(false, 1)   // 配置是否多选的同时 配置多选数量
                .maxSize(1)  // 配置多选时 的多选数量
                .crop(false)             // 是否裁剪
                .crop(false, 1.0f, 1.0f, 500, 500)   // 配置裁剪功能的参数
                .isShowCamera(true)     // 是否显示相机按钮
                .filePath("/Gallery/Pictures")          // 图片存放路径
                .build();
    }

    /**
     * onBack
     */
    private void onActivityOk() {
        Bundle bundle = new Bundle();
        // The caller receives "update_operation" = "update" inside a Bundle stored as the "result"
        // extra.
        bundle.putString("update_operation", "update");
        Intent intent = new Intent();
        intent.putExtra("result", bundle);
        finishResult(intent);
    }
}
