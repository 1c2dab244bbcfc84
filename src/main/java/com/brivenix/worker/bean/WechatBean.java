/*
 * Carries the server-signed WeChat prepay fields, which match the parameters of
 * PayUtils.wechatPay. They must be passed on unchanged, because sign was computed over them.
 */
package com.brivenix.worker.bean;

/**
 * The "datas" object of /v1/center/wxpayencry: {appid, prepay_id, mch_id, noncestr, time, sign}.
 */
public class WechatBean {

    private String appid;
    private String prepay_id;
    private String mch_id;
    private String noncestr;
    private String time;
    private String sign;

    public String getAppid() {
        return appid;
    }

    public String getPrepay_id() {
        return prepay_id;
    }

    public String getMch_id() {
        return mch_id;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTime() {
        return time;
    }

    public String getSign() {
        return sign;
    }
}
