/*
 * Exposes showToast to page JavaScript. The first call posts a broadcast with the login action and
 * a content text extra through the context. Later calls on the same instance do nothing, because
 * the isfrist flag is cleared after that first send.
 */
package com.brivenix.worker.activities.home.shop;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.webkit.JavascriptInterface;

import com.brivenix.worker.base.BaseActivity;

public class JavaScriptMethods {
    private Handler mHandler = new Handler();
    private Context context;
    private BaseActivity activity;
    /**
     * This flag is read and cleared only inside runnables posted to mHandler, so its checks run
     * one at a time on that handler's thread.
     */
    private boolean isfrist = true;

    public JavaScriptMethods(Context context) {
        this.context = context;
        activity = (BaseActivity) this.context;
    }

    @JavascriptInterface
    public void showToast(final String json) {
        // 反射时候,JS那边是另外起的一个线程调用的我,所以我调用他的JS代码时候，也应该
        // 放在他的线程中运行
        mHandler.post(new Runnable() {

            @Override
            public void run() {
                // 只在第一次调用时发送登录广播
                if (isfrist) {
                    Intent intent = new Intent();
                    intent.setAction("com.brivenix.worker.intent.action.login");
                    intent.putExtra("content", "同一账号,在其他设备登录");
                    context.sendBroadcast(intent);
                    // Once this is cleared, this instance never sends the broadcast again, however
                    // many times the page calls showToast.
                    isfrist = false;
                }
            }
        });
    }
}
