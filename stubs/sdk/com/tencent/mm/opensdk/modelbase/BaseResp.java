// Stand-in for the WeChat OpenSDK's BaseResp (payment service, see openapi.WXAPIFactory): WeChat's answer,
// errCode 0 for success, another value for failure.
package com.tencent.mm.opensdk.modelbase;

public class BaseResp {

    public int errCode;
    public String errStr;
}
