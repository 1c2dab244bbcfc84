/*
 * Receives push SDK broadcasts and branches on the intent action. Registration, rich-push
 * callbacks and connection changes are only logged. Custom messages and arriving notifications go
 * through processCustomMessage, which re-broadcasts the order id inside the app. A tapped
 * notification opens JpushDetalisAty with the id from the extras JSON and the alert text.
 * printBundle formats every extra for the first log line, and all of onReceive runs inside one try
 * block, so any exception is printed and the broadcast is dropped.
 */
package com.brivenix.worker.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.brivenix.worker.JpushDetalisAty;
import com.brivenix.worker.base.BaseActivity;
import com.dream.life.library.utils.AppManagerUtil;
import com.dream.life.library.utils.CheckUtil;
import com.dream.life.library.utils.LogUtil;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器
 */
public class MyReceiver extends BroadcastReceiver {
    /**
     * Log tag passed to the receiver's log calls.
     */
    private static final String TAG = "JIGUANG-Example";

    @Override
    public void onReceive(Context context, Intent intent) {

        // Catch-all for onReceive: a null extras bundle, bad casts or other runtime errors are
        // printed instead of escaping the receiver.
        try {

            Bundle bundle = intent.getExtras();
            // Extras are logged before the action is examined, so every broadcast, handled or not,
            // shows up in the log.
            LogUtil.e(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));

            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                // The registration ID is only logged here, not stored or sent anywhere.
                String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
                LogUtil.e(TAG, "[MyReceiver] 接收Registration Id : " + regId);

            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                LogUtil.e(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
                // Custom messages and arriving notifications share the same processCustomMessage
                // path.
                processCustomMessage(context, bundle);

            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                LogUtil.e(TAG, "[MyReceiver] 接收到推送下来的通知");
                // The notification ID and the package name are read only for logging.
                int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
                LogUtil.e(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);
                String packageName = AppManagerUtil.getInstance().getAppPackageName(context);
                LogUtil.e("-----------------" + packageName);

                processCustomMessage(context, bundle);

            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                LogUtil.e(TAG, "[MyReceiver] 用户点击打开了通知");

                String extras = bundle.getString("cn.jpush.android.EXTRA");
                // Starts empty so the detail screen still gets an id extra when the JSON has no
                // usable id.
                String mId = "";
                // Without extras nothing is opened; the tap is only logged.
                if (!CheckUtil.isNull(extras)) {

                    JSONObject jsb = null;
                    try {
                        jsb = new JSONObject(extras);
                        // isNull is true for both a missing key and a JSON null value, and either
                        // leaves mId empty.
                        if (!jsb.isNull("id")) {
                            mId = jsb.optString("id");
                        }

                        String mJplushDetalis = bundle.getString("cn.jpush.android.ALERT");
                        Intent other = new Intent(context, JpushDetalisAty.class);
                        other.putExtra("jpush_delias_id_key", mId);
                        other.putExtra("jpush_detalis_key", mJplushDetalis);
                        // NEW_TASK is required to start an activity from a receiver context;
                        // CLEAR_TOP closes activities above an existing JpushDetalisAty in the
                        // task.
                        other.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(other);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }


            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                LogUtil.e(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

            } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                // Defaults to false when the extra is absent.
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                LogUtil.w(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
            } else {
                LogUtil.e(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        // Builds one line per extra. The notification ID and the connection flag use their typed
        // getters, because getString on an int or boolean entry returns null.
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                // An empty extras string is skipped with an info log instead of reaching the JSON
                // parser.
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    LogUtil.i(TAG, "This message has no Extra data");
                    continue;
                }

                try {
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next();
                        // Each JSON field gets its own line under the outer key, e.g. {"id":"7"}
                        // gives "key:cn.jpush.android.EXTRA, value: [id - 7]".
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    // On bad JSON the extras lines are left out and the loop goes on with the
                    // remaining keys.
                    LogUtil.e(TAG, "Get message extra JSON error!");
                }

            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }

    // 推送带有订单 id 时发送广播
    private void processCustomMessage(Context context, Bundle bundle) {
        // The message text is only logged; the alert text is what gets forwarded.
        String message = bundle.getString("cn.jpush.android.MESSAGE");

        LogUtil.e(TAG, "---------processCustomMessage-------" + message);

        String extras = bundle.getString("cn.jpush.android.EXTRA");


        String mJplushDetalis = bundle.getString("cn.jpush.android.ALERT");


        // The broadcast goes out only when AppManagerUtil reports a current activity. The cast
        // throws, and onReceive catches it, if that activity is not a BaseActivity.
        BaseActivity activity = (BaseActivity) AppManagerUtil.getInstance().getPopActivity();

        if (activity != null) {
            Intent intent = new Intent();
            if (!CheckUtil.isNull(extras)) {
                try {
                    JSONObject jsonObject = new JSONObject(extras);
                    // has() also accepts an id holding JSON null, unlike the isNull check on the
                    // notification-tap path.
                    if (jsonObject.has("id")) {
                        // Uses the same extra keys for alert and id that the tap path passes to
                        // JpushDetalisAty, plus a fixed prompt under "content".
                        intent.setAction("com.brivenix.worker.intent.action.jpush");
                        intent.putExtra("content", "你有新的订单推送，请点击查看详情");
                        intent.putExtra("jpush_detalis_key", mJplushDetalis);
                        intent.putExtra("jpush_delias_id_key", jsonObject.optString("id"));
                        // Confined to this app (the receiver AppApplication registers), so no other app reads the id.
                        intent.setPackage(context.getPackageName());
                        context.sendBroadcast(intent);
                    }

                } catch (JSONException e) {
                    // Unparseable extras mean no broadcast is sent.
                    e.printStackTrace();
                }
            }
        }

    }

    // 打开自定义的Activity
    private static void startActivity(Context context, Bundle bundle, Class<?> cls) {
        // Opens cls in a new task and copies every push extra across when a bundle is given.
        Intent i = new Intent(context, cls);
        if (bundle != null) {
            i.putExtras(bundle);
        }
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
    }

}
