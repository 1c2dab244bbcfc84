/*
 * Receives a payment result from the WeChat SDK. onCreate and onNewIntent pass the intent to an
 * IWXAPI built with WechatPayUtil.APP_ID, which calls onResp. onResp sends the error code as a
 * success or error broadcast through WechatPayCallback and then closes the page. An intent the API
 * does not handle closes the page at once.
 */
package com.brivenix.worker.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.brivenix.worker.pay.wechat.WechatPayCallback;
import com.brivenix.worker.pay.wechat.WechatPayUtil;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信按约定回调的支付结果页: 把结果以本地广播交给 WechatPayCallback 后关闭
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, WechatPayUtil.APP_ID);
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Storing the new intent makes later getIntent calls see the newest result when this
        // instance is reused.
        setIntent(intent);
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // An errCode of 0 counts as success; any other value goes out as an error broadcast
        // carrying that code.
        if (resp.errCode == 0) {
            WechatPayCallback.sendSuccessBroadcast(this, resp.errCode);
        } else {
            WechatPayCallback.sendErrorBroadcast(this, resp.errCode);
        }
        finish();
    }
}
