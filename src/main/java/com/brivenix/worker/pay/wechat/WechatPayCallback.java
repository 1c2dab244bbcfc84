/*
 * Relays payment results through app-local broadcasts: a sender calls sendSuccessBroadcast or
 * sendErrorBroadcast, which put a status and a code into an intent carrying ACTION, and a
 * registered instance turns that intent into a PayCallback call typed Wechat. The instance must be
 * passed to register before the result is sent for it to arrive, and to unregister when it is no
 * longer needed. The callback given to setPayCallback is what onReceive forwards to.
 */
package com.brivenix.worker.pay.wechat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.brivenix.worker.pay.PayCallback;

public class WechatPayCallback extends BroadcastReceiver {

    //错误定义
    private static final int SUCCESS = 1;
    /**
     * These private values equal PayCallback.SUCCESS and PayCallback.ERROR numerically, so a
     * status read in onReceive maps straight onto the public constants.
     */
    private static final int ERROR = 0;

    //广播动作
    public static final String ACTION = "com.daqing.medical.intent.action.pay";

    //状态标识
    private static final String STATUS_KEY = "status_key";
    private static final String CODE_KEY = "code_key";

    //支付回调
    private PayCallback payCallback;

    /**
     * 注册广播接收者
     *
     * @param context  context
     * @param receiver 接受者
     */
    public static void register(Context context, WechatPayCallback receiver) {
        //注册广播
        IntentFilter pIntentFilter = new IntentFilter();
        pIntentFilter.addAction(ACTION);

        // LocalBroadcastManager keeps the broadcast inside this app's process, so only the two
        // send methods here, or other in-app senders of ACTION, reach the receiver.
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, pIntentFilter);
    }

    /**
     * 注销广播接收者
     *
     * @param context  context
     * @param receiver 接收者
     */
    public static void unregister(Context context, WechatPayCallback receiver) {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
    }

    /**
     * 发送成功广播
     *
     * @param context context
     * @param code    错误码
     */
    public static void sendSuccessBroadcast(Context context, int code) {
        Intent pIntent = new Intent(ACTION);
        pIntent.putExtra(STATUS_KEY, SUCCESS);
        pIntent.putExtra(CODE_KEY, code);

        LocalBroadcastManager.getInstance(context).sendBroadcast(pIntent);
    }

    /**
     * 发送失败广播
     *
     * @param context context
     * @param code    错误码
     */
    public static void sendErrorBroadcast(Context context, int code) {
        Intent pIntent = new Intent(ACTION);
        pIntent.putExtra(STATUS_KEY, ERROR);
        pIntent.putExtra(CODE_KEY, code);

        LocalBroadcastManager.getInstance(context).sendBroadcast(pIntent);
    }

    /**
     * 设置支付回调
     *
     * @param payCallback 支付回调
     */
    public void setPayCallback(PayCallback payCallback) {
        this.payCallback = payCallback;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing status defaults to SUCCESS and a missing code to 0; any status other than 0 or
        // 1 matches no case and is dropped without a callback.
        int status = intent.getIntExtra(STATUS_KEY, SUCCESS);
        int code = intent.getIntExtra(CODE_KEY, 0);

        switch (status) {
            //失败
            case ERROR:
                // With no callback set, the result is simply discarded.
                if (payCallback != null)
                    payCallback.onPayCallback(PayCallback.PayType.Wechat, PayCallback.ERROR, code);
                break;

            //成功
            case SUCCESS:
                if (payCallback != null)
                    payCallback.onPayCallback(PayCallback.PayType.Wechat, PayCallback.SUCCESS, code);
                break;
        }
    }

}
