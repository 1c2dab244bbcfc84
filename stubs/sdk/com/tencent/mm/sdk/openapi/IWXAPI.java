// Stand-in for the old WeChat SDK's IWXAPI (sign-in/payment service, no registry serves it): only what
// pay.wechat.AppRegister calls.
package com.tencent.mm.sdk.openapi;

public interface IWXAPI {

    /** Registers the app id with the WeChat client; answers whether it was accepted. */
    boolean registerApp(String appId);
}
