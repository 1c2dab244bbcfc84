// Stand-in for the WeChat OpenSDK's IWXAPIEventHandler (payment service, see WXAPIFactory): receives what
// WeChat hands back to the app's wxapi entry screens.
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

public interface IWXAPIEventHandler {

    void onReq(BaseReq req);

    void onResp(BaseResp resp);
}
