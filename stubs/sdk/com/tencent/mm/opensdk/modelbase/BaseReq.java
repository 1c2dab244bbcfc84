// Stand-in for the WeChat OpenSDK's BaseReq (payment service, see openapi.WXAPIFactory): the base of what
// the app sends to WeChat.
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
}
