/*
 * Builds a WeChat OpenSDK PayReq from fields the server already signed and hands it to the WeChat
 * app. The method returns right after sending and yields no result itself.
 */
package com.brivenix.worker.pay;

import android.content.Context;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 调起第三方支付: 微信支付的结果由 wxapi.WXPayEntryActivity 经 WechatPayCallback 广播回来
 */
public class PayUtils {

    /**
     * 用服务器签好的预支付单调起微信支付
     */
    public static void wechatPay(Context context, String appId, String prepayId, String partnerId,
                                 String nonceStr, String timeStamp, String sign) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId);
        // Registers the app id with WeChat before the request is sent.
        api.registerApp(appId);
        PayReq req = new PayReq();
        req.appId = appId;
        req.partnerId = partnerId;
        req.prepayId = prepayId;
        req.nonceStr = nonceStr;
        req.timeStamp = timeStamp;
        // A fixed package value for the app-payment request. It must match what the server signed.
        req.packageValue = "Sign=WXPay";
        req.sign = sign;
        api.sendReq(req);
    }
}
