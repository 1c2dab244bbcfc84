/*
 * Turns app broadcasts into dialogs on the top activity: a logout broadcast raises a
 * non-cancelable logout prompt, and a push broadcast raises a top-of-screen order dialog that
 * leads to JpushDetalisAty. The receivers read their extras, fetch the top activity from
 * AppManagerUtil, and only when it is a BaseActivity call the single shared manager. The manager
 * posts the dialog work to a main-looper Handler, so it runs on the UI thread. The logout path
 * shares isOpen and exceptionBuilder between calls, while the order path keeps only the latest
 * dialog in a field.
 */
package com.brivenix.worker.sys;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.view.View;

import com.brivenix.worker.JpushDetalisAty;
import com.brivenix.worker.R;
import com.brivenix.worker.activities.auth.LoginActivity;
import com.brivenix.worker.base.BaseActivity;
import com.brivenix.worker.jpush.AlisaUtlis;
import com.dream.life.library.http.Http;
import com.dream.life.library.utils.AppManagerUtil;
import com.dream.life.library.utils.CheckUtil;
import com.dream.life.library.utils.LogUtil;
import com.lx.halsoft.elder.brother.hawk.Hawk;

public class RecevierManager {
    /**
     * Prefix shared by both actions; receivers compare the full action with equals, so any other
     * suffix is ignored.
     */
    private static final String ACTION = "com.brivenix.worker.intent.action.";
    /**
     * Senders must use these exact actions, e.g. ACTION_LOGOUT is
     * "com.brivenix.worker.intent.action.login".
     */
    private static final String ACTION_NOTITY = ACTION + "jpush";
    private static final String ACTION_LOGOUT = ACTION + "login";
    /**
     * Every path that sets isOpen back to true also nulls this builder, so each logout dialog that
     * is shown starts from a new builder bound to that call's activity.
     */
    private AlertDialog.Builder exceptionBuilder;
    /**
     * False while a logout dialog is up; OK sets it back for the next session, as does a dialog
     * that fails to show.
     */
    private boolean isOpen = true;

    /**
     * The holder creates the instance only when getInstance first loads this class, and JVM class
     * initialisation makes that lazy creation happen once.
     */
    private static final class ReceiverManagerHolder {
        public static RecevierManager instance = new RecevierManager();
    }

    public static RecevierManager getInstance() {
        // Every receiver goes through this one instance, so isOpen and the order dialog field are
        // shared across all broadcasts.
        return ReceiverManagerHolder.instance;
    }

    /**
     * Private, so getInstance is the only way to obtain the manager.
     */
    private RecevierManager() {

    }

    /**
     * Handles ACTION_LOGOUT; its fields keep the last title and content it read.
     */
    public static class LoginReceiver extends BroadcastReceiver {
        private static final String KEY_TITLE = "title";
        private static final String KEY_CONTENT = "content";
        private String title;
        private String content;

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(ACTION_LOGOUT)) {
                title = intent.getStringExtra(KEY_TITLE);
                content = intent.getStringExtra(KEY_CONTENT);
                // Extras judged null by CheckUtil.isNull are replaced by default texts.
                title = CheckUtil.isNull(title) ? "提示" : title;
                content = CheckUtil.isNull(content) ? "退出当前账号" : content;
                Activity activity = AppManagerUtil.getInstance().getPopActivity();
                // Nothing is shown when there is no top activity or it is not a BaseActivity; the
                // broadcast is then lost.
                if (activity != null && activity instanceof BaseActivity) {
                    BaseActivity baseActivity = (BaseActivity) activity;
                    RecevierManager.getInstance().logout(baseActivity, title, content);
                }
            }
        }
    }

    /**
     * Handles ACTION_NOTITY and reads the push detail and id extras under the same keys that
     * onShowDialog later puts into the bundle for JpushDetalisAty.
     */
    public static class JplushOrderReceiver extends BroadcastReceiver {
        private static final String KEY_TITLE = "title";
        private static final String KEY_CONTENT = "content";
        private String title;
        private String content;
        private String mJpushDetalis = "";
        private String mid = "";

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(ACTION_NOTITY)) {
                title = intent.getStringExtra(KEY_TITLE);
                content = intent.getStringExtra(KEY_CONTENT);
                mJpushDetalis = intent.getStringExtra("jpush_detalis_key");
                // Title and content are normalised as in LoginReceiver but never passed on; only
                // the detail and the id reach loginOrder.
                title = CheckUtil.isNull(title) ? "提示" : title;
                content = CheckUtil.isNull(content) ? "退出当前账号" : content;
                mid = intent.getStringExtra("jpush_delias_id_key");
                Activity activity = AppManagerUtil.getInstance().getPopActivity();
                if (activity != null && activity instanceof BaseActivity) {
                    BaseActivity baseActivity = (BaseActivity) activity;
                    RecevierManager.getInstance().loginOrder(baseActivity, mJpushDetalis, mid);
                }
            }
        }
    }

    /**
     * Only logs when it gets ACTION_LOGOUT; it shows no dialog.
     */
    public static class ChatReciver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(ACTION_LOGOUT)) {
                LogUtil.e("---------------接受到了-------");
            }
        }
    }

    /**
     * The latest order dialog; each new order dialog replaces it. The click listeners are built
     * before show() returns, so each dismisses its own dialog through a holder set after show().
     */
    private com.dream.life.library.dialog.AlertDialog dialog = null;

    /**
     * Posting to the main-looper handler builds the dialog on the main thread, whichever thread
     * calls this method.
     */
    public void loginOrder(BaseActivity activity, String mOrderDialis, String mid) {
        handler.post(new Runnable() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void run() {
                onShowDialog(activity, mOrderDialis, mid);
            }
        });
    }

    private void onShowDialog(final BaseActivity activity, String mOrderDialis, String mId) {
        final com.dream.life.library.dialog.AlertDialog[] own = new com.dream.life.library.dialog.AlertDialog[1];
        // Assigning the field does not dismiss an order dialog already on screen; each one stays
        // until its own close button or body is tapped.
        dialog = new com.dream.life.library.dialog.AlertDialog.Builder(activity,
                R.style.activity_show_dialog_style)
                .setContentView(R.layout.dialog_global_jpush_detalis)
                .setOnClickListener(R.id.dialog_msg_kuang_layout, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog is dismissed before JpushDetalisAty starts, and the detail
                        // and id are forwarded under the keys the receiver read them from.
                        own[0].dismiss();
                        Bundle bundle = new Bundle();
                        bundle.putString("jpush_detalis_key", mOrderDialis);
                        bundle.putString("jpush_delias_id_key", mId);
                        activity.startActivity(bundle, JpushDetalisAty.class);
                    }
                })
                .setCancelable(true)
                .setOnClickListener(R.id.dialog_msg_kuang_close, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        own[0].dismiss();
                    }
                }).fullWidth()
                .fromBottom(false).fromTop(true) //可以调整位置
                .show();
        own[0] = dialog;
    }

    /**
     * Used only for post; handleMessage adds nothing to the base Handler behaviour.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    /**
     * Shows at most one logout dialog at a time; since the dialog is not cancelable, its OK button
     * is the only way to close it.
     */
    public void logout(final BaseActivity activity, String title, String content) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Further logout broadcasts are ignored while the dialog is shown.
                if (isOpen) {
                    isOpen = false;
                    try {
                        // The builder is kept across calls and cleared when OK is pressed or the
                        // dialog fails to show.
                        if (exceptionBuilder == null)
                            exceptionBuilder = new AlertDialog.Builder(activity);
                        exceptionBuilder.setTitle(title);
                        exceptionBuilder.setMessage(content);
                        exceptionBuilder.setPositiveButton(R.string.ok,
                                new DialogInterface.OnClickListener() {
                                    public void onClick(
                                            DialogInterface dialog,
                                            int which) {
                                        dialog.dismiss();
                                        exceptionBuilder = null;
                                        isOpen = true;
                                        // Http.token is evaluated as an argument here, before it
                                        // is cleared below, so the alias call still receives the
                                        // old token.
                                        AlisaUtlis.getAlisaData(activity, Http.token, false);
                                        // Clears the stored session entries, then the in-memory
                                        // token.
                                        Hawk.remove("perfect_service_key");
                                        Hawk.remove("token");
                                        Hawk.remove("user");
                                        Hawk.remove("login_username");
                                        Http.token = "";
                                        // Finishes the tracked activities, then starts
                                        // LoginActivity from the activity held by this call.
                                        AppManagerUtil.getInstance().finishAllActivity();
                                        activity.startActivity(null, LoginActivity.class);
                                    }
                                });
                        exceptionBuilder.setCancelable(false);
                        exceptionBuilder.create().show();
                    } catch (Exception e) {
                        e.printStackTrace();
                        exceptionBuilder = null;
                        isOpen = true;
                    }
                }
            }
        });
    }
}
