/*
 * Settings screen offering cache clearing, an update check, a phone call, the feedback screen and
 * logout. initActivity fills the cache-size label through onSetData, which sums the same four
 * cache directories that the clear action later deletes. Clearing shows a loading overlay and
 * starts a thread that sends message 1200 through mHandler after two seconds; onHandlerMessage
 * then restores the content and writes "0B". Logout runs only after the confirmation dialog from
 * onExitDialog: it drops the token and stored login keys, then opens LoginActivity.
 */
package com.brivenix.worker.activities.mine.set;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivenix.worker.R;
import com.brivenix.worker.activities.auth.LoginActivity;
import com.brivenix.worker.base.AppApplication;
import com.brivenix.worker.base.BaseActivity;
import com.brivenix.worker.jpush.AlisaUtlis;
import com.brivenix.worker.utlis.CallPhone;
import com.dream.life.library.glide.cache.CachePath;
import com.dream.life.library.http.Http;
import com.dream.life.library.utils.AppManagerUtil;
import com.dream.life.library.utils.DataUtlisClean;
import com.dream.life.library.widget.TipLayout;
import com.lx.halsoft.elder.brother.hawk.Hawk;
import com.tencent.bugly.beta.Beta;

/**
 * 设置
 */
public class MineSetttingAty extends BaseActivity {
    @BindView(R.id.title_toolbar)
    RelativeLayout mToolBar;
    @BindView(R.id.tipLayout)
    TipLayout mTipLayout;
    @BindView(R.id.mine_setting_ban)
    TextView mBanTv;
    @BindView(R.id.mine_setting_clear_tv)
    TextView mClearTv;

    /**
     * Reassigned from CachePath.getInstance() by both onSetData and the clear action, so it only
     * holds whatever that call last returned.
     */
    CachePath mCache;
    /**
     * Created on the first exit dialog and reused afterwards; each call overwrites its title,
     * message and both listeners before showing.
     */
    AlertDialog.Builder exceptionBuilder = null;

    /**
     * The message's what value is not checked, so any message reaching this handler hides the
     * overlay and sets the label to "0B".
     */
    @Override
    protected void onHandlerMessage(Message msg) {
        super.onHandlerMessage(msg);
        mTipLayout.showContent();
        mClearTv.setText("0B");
    }

    @Override
    public int getLayoutId() {
        return R.layout.ms_activity_mine_setting;
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        setTooler(mToolBar, "系统设置");
        // Runs before the label is shown, so the screen opens with the current total size of the
        // four cache directories.
        onSetData();
        mBanTv.setText(AppApplication.getInstance().getlocalName());
    }

    @OnClick({R.id.mine_setting_clear_layout, R.id.mine_setting_detection_layout, R.id.mine_seting_call_layout, R.id.mine_setting_feek_layout, R.id.mine_setting_exit})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.mine_setting_clear_layout:  // 清除缓存
                // The guard compares the label's displayed text, so clearing is skipped only when
                // the label reads exactly "0B", as written by onHandlerMessage.
                if (!mClearTv.getText().toString().equals("0B")) {
                    mCache = CachePath.getInstance();
                    // Same four paths, in the same order, as in onSetData; keep the lists matched
                    // or the label will not reflect what is deleted.
                    String[] mPaths = new String[]{mCache.getImageCachePath(), mCache.getUserHeadCachePath(), mCache.getVideoCachePath(), mCache.getVoiceCachePath()};
                    DataUtlisClean.clearAllCache(getApplication(), mPaths);
                    mTipLayout.showLoadingTransparent();
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // A fixed two-second wait, not tied to the end of clearAllCache;
                                // if the thread is interrupted, no message is sent and the loading
                                // overlay stays up.
                                Thread.sleep(2000);
                                mHandler.sendEmptyMessage(1200);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }).start();
                }
                break;
            case R.id.mine_setting_detection_layout:  // 版本检测
                Beta.checkUpgrade();
                break;
            case R.id.mine_seting_call_layout:  // 拨打
                // Hands the fixed number string to CallPhone.call.
                CallPhone.call(activity, "000-00000000");
                break;
            case R.id.mine_setting_feek_layout:  // 意见反馈
                // Opens the feedback screen through the base helper, with no bundle.
                startActivity(null, MineFeekbackAty.class);
                break;
            case R.id.mine_setting_exit:  // 退出登录
                // Logout does not start here; it starts only from the dialog's positive button.
                onExitDialog("提示", "你确认要退出吗？");
                break;
        }
    }

    private void logout() {
        if (mTipLayout != null) {
            mTipLayout.showLoadingTransparent();
        }
        // This thread only hides the loading view, on the UI thread, after two seconds. It does not
        // wait for the logout steps below, which are posted to the UI thread right away.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // Checked again because the field is read two seconds after logout began.
                if (mTipLayout != null) {
                    mTipLayout.post(new Runnable() {
                        @Override
                        public void run() {
                            mTipLayout.showContent();
                        }
                    });
                }
            }
        }).start();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //取消所有激光推送注册
                AlisaUtlis.getAlisaData(activity,Http.token,false);
                Http.token = "";
                // Four stored keys are removed together with the in-memory token, so a later
                // launch finds no saved session.
                Hawk.remove("perfect_service_key");
                Hawk.remove("user");
                Hawk.remove("token");
                Hawk.remove("login_username");
                // LoginActivity is started first, then LoginActivity.class is handed to
                // finishAllActivityExceptMainActivity to close the rest of the stack.
                activity.startActivity(new Intent(activity,LoginActivity.class));
                AppManagerUtil.getInstance().finishAllActivityExceptMainActivity(LoginActivity.class);
            }
        });
    }

    private void onExitDialog(String title, String content) {
        try {
            if (exceptionBuilder == null) {
                exceptionBuilder = new AlertDialog.Builder(activity);
            }
            exceptionBuilder.setTitle(title);
            exceptionBuilder.setMessage(content);
            exceptionBuilder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    logout();
                }
            });
            exceptionBuilder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            // With cancel disabled, the back key or a touch outside cannot dismiss it; only "确定"
            // or "取消" closes it.
            exceptionBuilder.setCancelable(false);
            exceptionBuilder.create().show();

        } catch (Exception e) {
        }


    }

    /**
     * The label gets whatever getTotalCacheSize returns for the four paths; if that throws, the
     * label keeps its previous text.
     */
    public void onSetData() {
        mCache = CachePath.getInstance();
        String[] mPaths = new String[]{mCache.getImageCachePath(), mCache.getUserHeadCachePath(), mCache.getVideoCachePath(), mCache.getVoiceCachePath()};
        try {
            mClearTv.setText( DataUtlisClean.getTotalCacheSize(getApplication(),mPaths));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
