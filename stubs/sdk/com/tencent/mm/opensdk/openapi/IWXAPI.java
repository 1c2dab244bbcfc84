// Stand-in for the WeChat OpenSDK's IWXAPI (payment service, see WXAPIFactory): the members the app calls.
package com.tencent.mm.opensdk.openapi;

import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public interface IWXAPI {

    boolean registerApp(String appId);

    /** Hands a request to WeChat; the answer comes back later to the app's wxapi entry screen. */
    boolean sendReq(BaseReq req);

    /** Passes WeChat's answer carried by intent to handler; false when the intent carries none. */
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
