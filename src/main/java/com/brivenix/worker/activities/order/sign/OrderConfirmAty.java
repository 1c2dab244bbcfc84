/*
 * Runs the screen where a worker confirms a finished order: the worker picks one confirmation mode
 * from a list built from a string array, fills up to three photo grids and a single receipt image,
 * enters a code, and submits. Every picker shares one gallery callback, and the string field mType
 * records whether the grid or receipt being edited is "1" to "4" so that gallery results and
 * preview events go back to it. Submitting first checks the inputs against the selected mode
 * index. It then runs a chain of handler messages that uploads each image set, stores the returned
 * keys, and finally posts everything to the finish API. On success it broadcasts an EventBus event
 * and closes.
 */
package com.brivenix.worker.activities.order.sign;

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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivenix.worker.R;
import com.brivenix.worker.adapter.ChoosePicAdapter;
import com.brivenix.worker.api.MasterApi;
import com.brivenix.worker.base.BaseActivity;
import com.brivenix.worker.base.ImageGridAty;
import com.brivenix.worker.bean.ConfirmEnity;
import com.brivenix.worker.contance.EventBusConst;
import com.brivenix.worker.utlis.CallPhone;
import com.brivenix.worker.utlis.UpLoadUtli;
import com.dream.life.library.adapter.BaseAdapterHelper;
import com.dream.life.library.adapter.QuickAdapter;
import com.dream.life.library.glide.GlideUtil;
import com.dream.life.library.http.CallBack;
import com.dream.life.library.http.Http;
import com.dream.life.library.tool.EventCenter;
import com.dream.life.library.utils.CheckUtil;
import com.dream.life.library.utils.LogUtil;
import com.dream.life.library.utils.ToastUtil;
import com.dream.life.library.widget.NListView;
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
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 确认完工界面
 */

public class OrderConfirmAty extends BaseActivity {

    @BindView(R.id.title_toolbar)
    RelativeLayout mToolBar;
    @BindView(R.id.order_confirm_after_verification_recylce)
    RecyclerView mVerifyRecycle;
    @BindView(R.id.order_confirm_yes_recycle)
    RecyclerView mYesRecycle;
    @BindView(R.id.order_confirm_position_recycle)
    RecyclerView mPosiRecycleView;
    @BindView(R.id.order_confirm_service_receipt_img)
    ImageView mReceiptImg;
    @BindView(R.id.order_confirm_nlist)
    NListView mConfirmListView;
    @BindView(R.id.order_confirm_veritfy_layout)
    LinearLayout mVeriftLayout;
    @BindView(R.id.order_confirm_code_edit)
    EditText mCodeEdit;
    @BindView(R.id.tipLayout)
    TipLayout mTipLayout;
    @BindView(R.id.right_btn)
    TextView mRightBtn;

    private GridLayoutManager mGridLayoutManager;
    /**
     * Three picture grids share one setup: completion photos (mPicAdapter), verification photos
     * (mVerityAdapter) and position photos (mPositionAdapter), each with four columns and a
     * 12-image limit.
     */
    private ChoosePicAdapter mPicAdapter = null;
    private GridLayoutManager mVerManager;
    private ChoosePicAdapter mVerityAdapter = null;
    private GridLayoutManager mPosiManager;
    private ChoosePicAdapter mPositionAdapter = null;
    private GalleryConfig galleryConfig;
    private IHandlerCallBack iHandlerCallBack;
    /**
     * Request code passed to requestPermissions for the storage permission and matched again in
     * onRequestPermissionsResult.
     */
    private final int PERMISSIONS_REQUEST_READ_CONTACTS = 12;
    private String TAG = "OrderNormalFg";
    /**
     * Target of the current gallery or preview action: "1" is completion photos, "2" is
     * verification photos, "3" is position photos and "4" is the receipt. onSuccess parses it as
     * an int and onEventComing compares it as a string.
     */
    private String mType = "";
    private String[] mConfirms = null;
    private List<ConfirmEnity> mConfirmData = new ArrayList<>();
    private QuickAdapter<ConfirmEnity> mConfirmAdapter = null;
    private String mServiceImg = "";
    /**
     * Index of the checked confirmation mode, or -1 until one is chosen. Modes 0 and 1 require
     * verification photos, modes 2 and 3 forbid them, and the index is sent as verify_type.
     */
    private int mPosInde = -1;
    /**
     * Snapshots of the grids' paths, taken when the inputs pass validation and read later by the
     * upload steps in onHandlerMessage.
     */
    private ArrayList<String> mMasterPaths = null;
    private ArrayList<String> mVerityPaths = null;
    private ArrayList<String> mPosPaths = null;
    private String waybill_id = "";   //订单id
    private String code = "";         //系统消息验证码
    private String pic_qs = "";       //签收单
    private String pic_wg = "";       //完工照片
    private String pic_hx = "";       //核销照片
    private String pic_hp = "";       //货品
    /**
     * String form of mPosInde, set just before the finish request.
     */
    private String verify_type = "";


	@Override
	public void onGetBundle(Bundle bundle) {
		super.onGetBundle(bundle);
		waybill_id = bundle.getString("grab_order_key");
	}

    @Override
    public int getLayoutId() {
        return R.layout.ms_activity_order_confirm;
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        setTooler(mToolBar, "确认完工");

        mRightBtn.setVisibility(View.VISIBLE);
        mRightBtn.setText("客服");
        mRightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CallPhone.call(activity, "000-12345678");
            }
        });

        // initData must run before initConfirmNlistAdapter because the list adapter wraps
        // mConfirmData, and initGallery creates the shared iHandlerCallBack that every later
        // gallery config attaches.
        initData();

        initGallery();

        initRecycleAdapter();

        initVityRecycleAdapter();

        initPoiRecycleAdapter();

        initConfirmNlistAdapter();
    }

    /**
     * 自定义完工方式数据
     */
    private void initConfirmNlistAdapter() {
        // Each row shows a mode name and a checkbox whose selected state mirrors the item's check
        // flag.
        mConfirmAdapter = new QuickAdapter<ConfirmEnity>(activity, R.layout.ms_item_register_choose_type, mConfirmData) {
            @Override
            protected void convert(final BaseAdapterHelper helper, ConfirmEnity item) {
                ImageView imageView = helper.getView(R.id.ms_item_register_choose_type_checkbox);
                TextView chooseTv = helper.getView(R.id.ms_item_register_choose_type_tv);
                LinearLayout mItemLayout = helper.getView(R.id.item_choose_type_layout);
                chooseTv.setText(item.getmName());
                if (item.isCheck()) {
                    imageView.setSelected(true);
                } else {
                    imageView.setSelected(false);
                }
                // Both the row and the checkbox call onSetCheck with the row's position, so
                // tapping either one selects that mode.
                mItemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onSetCheck(helper.getPosition());
                    }
                });
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onSetCheck(helper.getPosition());
                    }
                });
            }
        };
        mConfirmListView.setAdapter(mConfirmAdapter);
    }

    /**
     * Keeps the choice single-select: only the clicked row stays checked and every other row is
     * unchecked. It then redraws the list, recomputes mPosInde and shows or hides the verification
     * section to match.
     */
    private void onSetCheck(int position) {
        if (mConfirmAdapter != null) {
            List<ConfirmEnity> confirmEnities = mConfirmAdapter.getData();
            for (int i = 0; i < confirmEnities.size(); i++) {
                if (position == i) {
                    confirmEnities.get(i).setCheck(true);
                } else {
                    confirmEnities.get(i).setCheck(false);
                }
            }
        }
        mConfirmAdapter.notifyDataSetChanged();

        // After the first loop only the clicked row is checked, so this pass sets mPosInde to that
        // position. For example, a click on row 2 gives mPosInde 2.
        if (mConfirmAdapter != null) {
            List<ConfirmEnity> confirmEnities = mConfirmAdapter.getData();
            for (int i = 0; i < confirmEnities.size(); i++) {
                if (confirmEnities.get(i).isCheck()) {
                    mPosInde = i;
                }
            }
        }
        // Modes 0 and 1 show the verification section. Modes 2 and 3 empty the verification grid
        // and hide the section; any other index changes neither.
        switch (mPosInde) {
            case 0:
            case 1:
                mVeriftLayout.setVisibility(View.VISIBLE);
                break;
            case 2:
            case 3:
                //清空核销
                if (mVerityAdapter != null) {
                    // Emptying the grid matters because upLoadPicData rejects modes 2 and 3 with
                    // "请删除核销照片" while the grid still holds photos.
                    mVerityAdapter.ClearAllData();
                }
                mVerityAdapter.notifyDataSetChanged();
                mVeriftLayout.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 数据处理
     */
    private void initData() {
        //取出数组
        mConfirms = activity.getResources().getStringArray(R.array.order_confirm_array_item);
        // One unchecked entry per array item, with the array index as id, so a row's list position
        // equals the mode index later sent as verify_type.
        for (int k = 0; k < mConfirms.length; k++) {
            ConfirmEnity enity = new ConfirmEnity();
            enity.setId(k);
            enity.setmName(mConfirms[k]);
            enity.setCheck(false);
            mConfirmData.add(enity);
        }
    }

    /**
     * 位置图片的Adapter
     */
    private void initPoiRecycleAdapter() {
        // The overrides return -1, and the real limit of 12 is set through setMaxImgCount just
        // below.
        mPositionAdapter = new ChoosePicAdapter(activity) {
            @Override
            public int getAddBtnImgRes() {
                return -1;
            }

            @Override
            public int maxImgCount() {
                return -1;
            }
        };
        mPositionAdapter.setMaxImgCount(12);
        mPosiManager = new GridLayoutManager(activity, 4);
        mPosiRecycleView.setLayoutManager(mPosiManager);
        mPosiRecycleView.setHasFixedSize(true);
        mPosiRecycleView.setAdapter(mPositionAdapter);
        // The add button passes the grid's current paths in as the gallery's preselected list. The
        // target is set to "3", the config is built, and then the permission check opens the
        // gallery.
        mPositionAdapter.setmOnClickBlum(new ChoosePicAdapter.setOnClicklBlum() {
            @Override
            public void callBack(ArrayList<String> uploadImgs) {
                mType = "3";
                allBaseGalleryConfig(uploadImgs);
                galleryConfig.getBuilder().multiSelect(true).maxSize(12).build();
                initPermissions();
            }
        });
        // Sets mType before opening the full-screen preview, so an UPDATE_PIC_DATA event that
        // arrives later is applied to this grid in onEventComing.
        mPositionAdapter.setOnClickShowcasing(new ChoosePicAdapter.onClickShowcasing() {
            @Override
            public void onCallBack(int position, ArrayList<String> showImgs) {
                mType = "3";
                ImageGridAty.open(activity,position,showImgs);
            }
        });
    }

    /**
     * 核销图片的Adapter
     */
    private void initVityRecycleAdapter() {
        mVerityAdapter = new ChoosePicAdapter(activity) {
            @Override
            public int getAddBtnImgRes() {
                return -1;
            }

            @Override
            public int maxImgCount() {
                return -1;
            }
        };
        mVerityAdapter.setMaxImgCount(12);
        mVerManager = new GridLayoutManager(activity, 4);
        mVerifyRecycle.setLayoutManager(mVerManager);
        mVerifyRecycle.setHasFixedSize(true);
        mVerifyRecycle.setAdapter(mVerityAdapter);
        // Same flow as the position grid, but it targets the verification grid with mType "2".
        mVerityAdapter.setmOnClickBlum(new ChoosePicAdapter.setOnClicklBlum() {
            @Override
            public void callBack(ArrayList<String> uploadImgs) {
                mType = "2";
                allBaseGalleryConfig(uploadImgs);
                galleryConfig.getBuilder().multiSelect(true).maxSize(12).build();
                initPermissions();
            }
        });
        mVerityAdapter.setOnClickShowcasing(new ChoosePicAdapter.onClickShowcasing() {
            @Override
            public void onCallBack(int position, ArrayList<String> showImgs) {
                mType = "2";
                ImageGridAty.open(activity,position,showImgs);
            }
        });
    }

    /**
     * 完工图片Adapter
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
        mGridLayoutManager = new GridLayoutManager(activity, 4);//四列
        mYesRecycle.setLayoutManager(mGridLayoutManager);
        mYesRecycle.setHasFixedSize(true);
        mYesRecycle.setAdapter(mPicAdapter);
        // Same flow as the other grids, but it targets the completion grid with mType "1".
        mPicAdapter.setmOnClickBlum(new ChoosePicAdapter.setOnClicklBlum() {
            @Override
            public void callBack(ArrayList<String> uploadImgs) {
                mType = "1";
                allBaseGalleryConfig(uploadImgs);
                galleryConfig.getBuilder().multiSelect(true).maxSize(12).build();
                initPermissions();
            }
        });
        mPicAdapter.setOnClickShowcasing(new ChoosePicAdapter.onClickShowcasing() {
            @Override
            public void onCallBack(int position, ArrayList<String> showImgs) {
                mType = "1";
                ImageGridAty.open(activity,position,showImgs);
            }
        });
    }

    /**
     * 请求权限
     */
    private void initPermissions() {
        // galleryConfig must already be built by the caller, because it is used both here and
        // after the permission result. When the permission is granted the gallery opens at once.
        // When a rationale should be shown, only a toast appears. Otherwise the permission is
        // requested.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            LogUtil.e(TAG, "需要授权 ");
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                LogUtil.e(TAG, "拒绝过了");
                ToastUtil.showShortToast(activity, "请在 设置-应用管理 中开启此应用的储存授权。");
            } else {
                LogUtil.e(TAG, "进行授权");
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSIONS_REQUEST_READ_CONTACTS);
            }
        } else {
            LogUtil.e(TAG, "不需要授权 ");
            GalleryPick.getInstance().setGalleryConfig(galleryConfig).open(activity);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // On a grant, opens the gallery with the config kept from the action that asked for it. A
        // denial is only logged, so the user has to tap again.
        if (requestCode == PERMISSIONS_REQUEST_READ_CONTACTS) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //同意授权
                LogUtil.e(TAG, "同意授权");
                GalleryPick.getInstance().setGalleryConfig(galleryConfig).open(activity);
            } else {
                /**
                 * 拒绝授权处理
                 */
                LogUtil.e(TAG, "拒绝授权");
            }
        }
    }

    private void initGallery() {
        // Single callback attached to every gallery config. onSuccess sends the chosen photos to
        // the grid or receipt named by mType.
        iHandlerCallBack = new IHandlerCallBack() {
            @Override
            public void onStart() {
                LogUtil.e(TAG, "onStart: 开启");
            }

            @Override
            public void onSuccess(ArrayList<String> photoList) {
                LogUtil.e(TAG, "onSuccess: 返回数据");
                // For "1" to "3", the selected list replaces the grid's contents; since the grid's
                // own paths were preselected, this keeps or removes earlier photos. For "4", only
                // the first path is kept as the receipt and shown in the image view.
                switch (Integer.parseInt(mType)) {
                    case 1:
                        if (photoList != null) {
                            mPicAdapter.setData(photoList);
                        }
                        break;
                    case 2:
                        if (photoList != null) {
                            mVerityAdapter.setData(photoList);
                        }
                        break;
                    case 3:
                        if (photoList != null) {
                            mPositionAdapter.setData(photoList);
                        }
                        break;
                    case 4:
                        //服务签收单
                        mServiceImg = photoList.get(0);
                        GlideUtil.loadHead(mServiceImg, mReceiptImg);
                        break;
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
     * A tap on the receipt image sets the target to "4" and opens a one-image picker; the bottom
     * button starts the submit flow.
     */
    @OnClick({R.id.order_confirm_service_receipt_img, R.id.order_confirm_bgui})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.order_confirm_service_receipt_img:
                mType = "4";
                setSinglePic();
                break;
            case R.id.order_confirm_bgui:
                //提交数据
                upLoadPicData();
                break;
        }
    }

    /**
     * 上传图片
     */
    private void upLoadPicData() {
        // Checks run in this order: code, receipt image, chosen mode, then the photo rules for
        // that mode. The first failure shows a toast and nothing is uploaded.
        code = mCodeEdit.getText().toString().trim();
        // Recomputes the mode from the check flags; it stays -1 if no row has ever been checked.
        if (mConfirmAdapter != null) {
            List<ConfirmEnity> confirmEnityList = mConfirmAdapter.getData();
            for (int i = 0; i < confirmEnityList.size(); i++) {
                if (confirmEnityList.get(i).isCheck()) {
                    mPosInde = i;
                }
            }
        }

        if (CheckUtil.isNull(code)) {
            ToastUtil.showShortToast(activity, "请填写验证码");
        } else if (CheckUtil.isNull(mServiceImg)) {
            ToastUtil.showShortToast(activity, "请上传服务签收单照片");
        } else if (mPosInde == -1) {
            ToastUtil.showShortToast(activity, "请选择核销方式");
        } else {
            if (mPicAdapter != null) {
                mMasterPaths = mPicAdapter.getdata();
            }
            if (mVerityAdapter != null) {
                mVerityPaths = mVerityAdapter.getdata();
            }
            if (mPositionAdapter != null) {
                mPosPaths = mPositionAdapter.getdata();
            }


            // Modes 0 and 1 need both completion and verification photos, and modes 2 and 3 need
            // completion photos and an empty verification grid. Position photos are optional in
            // every mode. For example, mode 2 with one verification photo returns with "请删除核销照片".
            switch (mPosInde) {
                case 0:
                    // A list counts as missing when CheckUtil.isNull reports it or when it is
                    // empty.
                    if (CheckUtil.isNull(mMasterPaths) || mMasterPaths != null && mMasterPaths.size() == 0) {
                        ToastUtil.showShortToast(activity, "请上传完工照片");
                        return;
                    }
                    if (CheckUtil.isNull(mVerityPaths) || mVerityPaths != null && mVerityPaths.size() == 0) {
                        ToastUtil.showShortToast(activity, "请上传核销照片");
                        return;
                    }
                    break;
                case 1:
                    if (CheckUtil.isNull(mMasterPaths) || mMasterPaths != null && mMasterPaths.size() == 0) {
                        ToastUtil.showShortToast(activity, "请上传完工照片");
                        return;
                    }
                    if (CheckUtil.isNull(mVerityPaths) || mVerityPaths != null && mVerityPaths.size() == 0) {
                        ToastUtil.showShortToast(activity, "请上传核销照片");
                        return;
                    }
                    break;
                case 2:
                    if (CheckUtil.isNull(mMasterPaths) || mMasterPaths != null && mMasterPaths.size() == 0) {
                        ToastUtil.showShortToast(activity, "请上传完工照片");
                        return;
                    }
                    if (mVerityPaths != null && mVerityPaths.size() != 0) {
                        ToastUtil.showShortToast(activity, "请删除核销照片");
                        return;
                    }
                    break;
                case 3:
                    if (CheckUtil.isNull(mMasterPaths) || mMasterPaths != null && mMasterPaths.size() == 0) {
                        ToastUtil.showShortToast(activity, "请上传完工照片");
                        return;
                    }
                    if (mVerityPaths != null && mVerityPaths.size() != 0) {
                        ToastUtil.showShortToast(activity, "请删除核销照片");
                        return;
                    }
                    break;
            }
            //提交数据
            if (mTipLayout != null) {
                mTipLayout.showLoadingTransparent();
            }

            // Starts the upload chain at step 0 in onHandlerMessage; the loading overlay stays up
            // until a step fails or the finish request returns.
            mHandler.sendEmptyMessage(0);
        }
    }

    @Override
    protected void onHandlerMessage(Message msg) {
        super.onHandlerMessage(msg);
        switch (msg.what) {
            // The uploads run as a chain of handler messages, 0 to 4: receipt, completion photos,
            // verification photos, position photos, then the submit. Each step posts the next one
            // only when its upload callback gets a non-null key list. If a callback gets null, no
            // later step runs and the order is not submitted; the loading overlay goes and the user
            // is told the upload failed, so he can submit again.
            case 0:
                //上传服务签收单
                UpLoadUtli.uploadPath(activity, mServiceImg, new UpLoadUtli.UploadCallback() {
                    @Override
                    public void complete(List<String> key) {
                        if (key != null) {
                            // The receipt is a single path, so only the first returned key is
                            // stored.
                            pic_qs = key.get(0);
                            mHandler.sendEmptyMessage(1);
                        } else {
                            onUploadFailed();
                        }
                    }
                });
                break;
            case 1:
                //上传完工照片
                UpLoadUtli.uploadPaths(activity, mMasterPaths, new UpLoadUtli.UploadCallback() {
                    @Override
                    public void complete(List<String> key) {
                        if (key != null) {
                            // Several keys are joined into one comma-separated string for the
                            // request.
                            pic_wg = getSplitString(key);
                            mHandler.sendEmptyMessage(2);
                        } else {
                            onUploadFailed();
                        }
                    }
                });
                break;
            case 2:
                //上传核销照片
                if (CheckUtil.isNull(mVerityPaths) || mVerityPaths != null && mVerityPaths.size() == 0) {
                    //没有核销照片
                    pic_hx = "";
                    // An empty verification grid skips the upload, sends an empty pic_hx and still
                    // moves on to step 3, which is the path taken by modes 2 and 3.
                    mHandler.sendEmptyMessage(3);
                } else {
                    //有核销凭证
                    UpLoadUtli.uploadPaths(activity, mVerityPaths, new UpLoadUtli.UploadCallback() {
                        @Override
                        public void complete(List<String> key) {
                            if (key != null) {
                                pic_hx = getSplitString(key);
                                mHandler.sendEmptyMessage(3);
                            } else {
                                onUploadFailed();
                            }
                        }
                    });
                }
                break;
            case 3:
                //上传货品照照片
                if (CheckUtil.isNull(mPosPaths) || mPosPaths != null && mPosPaths.size() == 0) {
                    //没有货品照照片
                    pic_hp = "";
                    // With no position photos, pic_hp is sent empty and the chain goes straight to
                    // the submit step.
                    mHandler.sendEmptyMessage(4);
                } else {
                    //有货品照照片
                    UpLoadUtli.uploadPaths(activity, mPosPaths, new UpLoadUtli.UploadCallback() {
                        @Override
                        public void complete(List<String> key) {
                            if (key != null) {
                                pic_hp = getSplitString(key);
                                mHandler.sendEmptyMessage(4);
                            } else {
                                onUploadFailed();
                            }
                        }
                    });
                }
                break;
            case 4:
                //提交完工订单
                getOrderFinish();
                break;
        }
    }

    private void onUploadFailed() {
        mTipLayout.showContent();
        showMessage("上传失败");
    }

    /**
     * 只选择单张图片
     */
    private void setSinglePic() {
        // Starts from an empty preselection and allows one image, so onSuccess case 4 receives at
        // most one path.
        ArrayList<String> mData = new ArrayList<>();
        allBaseGalleryConfig(mData);
        galleryConfig.getBuilder().pathList(mData).multiSelect(true).maxSize(1).build();
        initPermissions();
    }

    /**
     * 图库基础配置
     *
     * @param uploadImgs
     */
    private void allBaseGalleryConfig(ArrayList<String> uploadImgs) {
        // A fresh config replaces the previous one on every call, and callers adjust it further
        // through getBuilder(). Each config carries the shared iHandlerCallBack, so results arrive
        // in onSuccess.
        galleryConfig = new GalleryConfig.Builder()
                .imageLoader(new GlideImageLoader())    // ImageLoader 加载框架（必填）
                .iHandlerCallBack(iHandlerCallBack)     // 监听接口（必填）
                .provider("com.brivenix.worker.fileprovider")   // provider (必填)
                .pathList(uploadImgs)                   // 记录已选的图片
                .multiSelect(false)                     // 是否多选   默认：false
                .multiSelect(false, 12)   // 配置是否多选的同时 配置多选数量   默认：false ， 9
                .maxSize(12)                             // 配置多选时 的多选数量。    默认：9
                .crop(false)                             // 快捷开启裁剪功能，仅当单选 或直接开启相机时有效
                .crop(false, 1 , 1 , 500, 500)   // 配置裁剪功能的参数，   默认裁剪比例 1:1
                .isShowCamera(true)                     // 是否显示相机按钮  默认：false
                .filePath("/Gallery/Pictures")          // 图片存放路径
                .build();
    }

    /**
     * 字符拼接
     *
     * @param mData
     */
    private String getSplitString(List<String> mData) {
        // Joins keys with commas and no trailing comma: ["a","b","c"] gives "a,b,c", a single key
        // is returned as it is, and an empty list gives "".
        String s = "";
        if (mData.size() == 1) {
            s = mData.get(0);
        } else {
            StringBuffer bf = new StringBuffer("");
            for (ListIterator<String> listIterator = mData.listIterator(); listIterator.hasNext(); ) {
                // Reading nextIndex before next() tells whether the current element is the last
                // one, which is the one element appended without a comma.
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
     * 提交订单完工
     */
    private void getOrderFinish() {
        token = Http.token;
        // Sends the mode index as text; for example, mode 1 becomes "1".
        verify_type = String.valueOf(mPosInde);

        HashMap<String, Object> mHashMap = new HashMap<>();
        mHashMap.put("accessToken", token);
        mHashMap.put("waybill_id", waybill_id);
        mHashMap.put("code", code);
        mHashMap.put("pic_qs", pic_qs);
        mHashMap.put("pic_wg", pic_wg);
        mHashMap.put("pic_hx", pic_hx);
        mHashMap.put("pic_hp", pic_hp);
        mHashMap.put("verify_type", verify_type);
        //打印json
        JSONObject jsb = new JSONObject();
        try {
            jsb.put("waybill_id", waybill_id);
            jsb.put("code", code);
            jsb.put("pic_qs", pic_qs);
            jsb.put("pic_wg", pic_wg);
            jsb.put("pic_hx", pic_hx);
            jsb.put("pic_hp", pic_hp);
            jsb.put("verify_type", verify_type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUtil.e("-----------json---------" + jsb.toString());

        // The request is bound to the activity lifecycle. On success the overlay is hidden, the
        // UPDATE_YUYUE_CODE event is posted to subscribers and the screen closes. On failure the
        // overlay is hidden and any non-null error message is shown.
        Http.http.createApi(MasterApi.class).getOrderFinishData(mHashMap).compose(bindToLifecycle())
                .compose(applySchedulers()).subscribe(newSubscriber(new CallBack() {
            @Override
            public void success(String respone) {
                mTipLayout.showContent();
                ToastUtil.showShortToast(activity, "提交成功");
                EventBus.getDefault().post(new EventCenter<>(EventBusConst.UPDATE_YUYUE_CODE));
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
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {
        super.onEventComing(eventCenter);
        // The path list carried by the event replaces the contents of the grid named by mType. A
        // value of "4" or any other value is ignored.
        if (eventCenter.getEventCode() == EventBusConst.UPDATE_PIC_DATA) {
            ArrayList<String> mPathLists = (ArrayList<String>) eventCenter.getData();
            if ("1".equals(mType)) {
                mPicAdapter.setData(mPathLists);
            } else if ("2".equals(mType)) {
                mVerityAdapter.setData(mPathLists);
            }else if ("3".equals(mType)) {
                mPositionAdapter.setData(mPathLists);
            }
        }
    }
}
