/*
 * Lets the user sign on a SingerView, saves the drawing as an image file, uploads the file, and
 * then reports the returned key to the server. The next button saves the file to a path from
 * SDCardUtil and posts message 0x1100 with that path. The handler uploads the file through
 * UpLoadUtli and passes the first key to upLoadSignPic, which calls getAddAccept. On success,
 * message 1 deletes the local file, posts UPDATE_RENZHENG_DATA on EventBus and finishes. The mPath
 * field links the two handler branches. onWebOperation asks for confirmation before leaving
 * without signing.
 */
package com.brivenix.worker.activities.mine.edit;

import android.app.AlertDialog;
import android.content.DialogInterface;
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
import com.brivenix.worker.api.MasterApi;
import com.brivenix.worker.base.BaseActivity;
import com.brivenix.worker.contance.EventBusConst;
import com.brivenix.worker.utlis.CallPhone;
import com.brivenix.worker.utlis.UpLoadUtli;
import com.dream.life.library.http.CallBack;
import com.dream.life.library.http.Http;
import com.dream.life.library.tool.EventCenter;
import com.dream.life.library.utils.CheckUtil;
import com.dream.life.library.utils.LogUtil;
import com.dream.life.library.utils.SDCardUtil;
import com.dream.life.library.utils.ToastUtil;
import com.dream.life.library.widget.SingerView;
import com.dream.life.library.widget.TipLayout;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 规范认可手写界面
 */
public class PersonalSptyNextAty extends BaseActivity {
    /**
     * 手写签名控件
     */
    @BindView(R.id.personal_specify_singerview)
    SingerView mPathView;
    @BindView(R.id.right_btn)
    TextView mRightBtn;
    @BindView(R.id.tipLayout)
    TipLayout tipLayout;
    @BindView(R.id.title_toolbar)
    RelativeLayout toolbar;
    /**
     * Kept between calls of onWebOperation; both dialog buttons null it, so each later call builds
     * a fresh builder.
     */
    private AlertDialog.Builder exceptionBuilder;


    /**
     * 签名图片的本地路径
     */
    private String mPath = "";

    @Override
    protected void onHandlerMessage(Message msg) {
        super.onHandlerMessage(msg);

        // 0x1100 is the value the next button sends along with the saved image path.
        if (msg.what == 0x1100) {
            // Storing the path in the field is what lets the message-1 branch find the file to
            // delete; the click handler only had it in a local of the same name.
            mPath = (String) msg.obj;
            if (mPath != null) {
                if (tipLayout != null) {
                    // The transparent loading layer stays up until a callback calls showContent,
                    // either on upload failure or in the server request's success or fail
                    // callback.
                    tipLayout.showLoadingTransparent();
                }
                UpLoadUtli.uploadPath(activity, mPath, new UpLoadUtli.UploadCallback() {
                    @Override
                    public void complete(List<String> key) {
                        //将签名上传
                        if (key != null) {
                            // Only the first returned key is sent to the server. A null result
                            // hides the loading layer, shows 上传失败 and leaves the user on this
                            // screen.
                            upLoadSignPic(key.get(0));
                        } else {
                            tipLayout.showContent();
                            activity.showMessage("上传失败");
                        }
                    }
                });

            }
        } else if (msg.what == 1) {
            // Message 1 is sent only from the success callback of upLoadSignPic, so mPath here is
            // the file saved by the latest next-button tap.
            File file = new File(mPath);
            if (file.exists()) {
                file.delete();
            }
            // Subscribers listening for UPDATE_RENZHENG_DATA get the signal to refresh
            // certification data before this screen closes.
            EventBus.getDefault().post(new EventCenter<>(EventBusConst.UPDATE_RENZHENG_DATA));
            finish();
        }
    }




    /**
     * 向服务器发送请求
     *
     * @param path 上传成功后，返回的地址
     */
    private void upLoadSignPic(final String path) {
        // Copies the current static Http.token into the inherited token field, which is sent with
        // the uploaded key.
        token = Http.token;
        JSONObject jsb = new JSONObject();
        try {
            jsb.put("accessToken", token);
            jsb.put("img_signature", path);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Logs the key at error level so it appears in filtered logs.
        LogUtil.e("---------规范认可-----------" + path);
        //上传
        Http.http.createApi(MasterApi.class)
                .getAddAccept(token, path)
                .compose(bindToLifecycle())
                .compose(applySchedulers())
                .subscribe(newSubscriber(new CallBack() {
                    @Override
                    public void success(String respone) {
                        tipLayout.showContent();
                        ToastUtil.showShortToast(activity, "上传成功");
                        // Finishing is routed through the handler, so the file deletion, the event
                        // and finish all happen in onHandlerMessage; onDestroy drops this message
                        // if it is still pending.
                        mHandler.sendEmptyMessage(1);
                    }

                    @Override
                    public void fail(Object errorMessage) {
                        tipLayout.showContent();
                        // The loading layer is hidden on every failure, so the user can tap next
                        // again; the error text is shown only when CheckUtil.isNull does not
                        // reject it.
                        if (!CheckUtil.isNull(errorMessage)) {
                            activity.showMessage(errorMessage);
                        }
                    }
                }));

    }


    @Override
    public int getLayoutId() {
        return R.layout.ms_activity_personal_specify_electronic;
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        setTooler(toolbar, "规范认可");
        //右上角客服按钮
        mRightBtn.setVisibility(View.VISIBLE);
        mRightBtn.setText("客服");
    }


    @OnClick({R.id.right_btn, R.id.personal_specityfy_next_bgui, R.id.personal_specify_clear_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.right_btn:
                //拨打客服电话
                CallPhone.call(activity,"000-00000000");
                break;
            case R.id.personal_specityfy_next_bgui:  //点击下一步按钮
                // The signature is saved only after the user has drawn on the view; otherwise a
                // toast says no signature was given.
                if (mPathView.getTouched()) {
                    // Each tap gets a new image path into a local that shadows the field; the
                    // field is set only when the handler receives 0x1100.
                    String mPath = SDCardUtil.getSysImgPath();

                    try {
                        // On IOException, break skips posting the message, so no upload starts and
                        // only the 签名保存失败 toast appears.
                        mPathView.save(mPath, true, 10);
                    } catch (IOException e) {
                        e.printStackTrace();
                        ToastUtil.showShortToast(activity, "签名保存失败");
                        break;
                    }

                    // The upload starts from the handler on a later pass of the message loop, not
                    // inside this click.
                    Message msg = mHandler.obtainMessage();
                    msg.what = 0x1100;
                    msg.obj = mPath;
                    mHandler.sendMessage(msg);

                } else {
                    ToastUtil.showShortToast(activity, "你还没有签名");
                }

                break;
            case R.id.personal_specify_clear_tv:
                // Resets the pen to black and the background to white before wiping the drawing.
                mPathView.setPenColor(Color.BLACK);
                mPathView.setBackColor(Color.WHITE);
                mPathView.clear();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes only pending message 1, so the delete, event and finish sequence cannot run
        // after destruction.
        mHandler.removeMessages(1);
    }

    @Override
    public void onWebOperation() {
        super.onWebOperation();
        try {
            if (exceptionBuilder == null) {
                exceptionBuilder = new AlertDialog.Builder(activity);
            }
            exceptionBuilder.setTitle("提示");
            exceptionBuilder.setMessage("你是否要退出规范认可,需要重新认证哦？");
            exceptionBuilder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    exceptionBuilder = null;
                    finish();
                }
            });
            exceptionBuilder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    exceptionBuilder = null;
                }
            });
            exceptionBuilder.setCancelable(false);
            exceptionBuilder.create().show();
        } catch (Exception ex) {
        }
    }

    /**
     * Puts "update_operation" = "update" in a Bundle stored under the key "result" and hands the
     * Intent to finishResult.
     */
    private void onActivityOk() {
        Bundle bundle = new Bundle();
        bundle.putString("update_operation", "update");
        Intent intent = new Intent();
        intent.putExtra("result", bundle);
        finishResult(intent);
    }
}
