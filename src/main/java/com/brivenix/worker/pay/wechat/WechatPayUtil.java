/*
 * Holds the WeChat app id used for registration, plus mutable merchant settings.
 */
package com.brivenix.worker.pay.wechat;

public class WechatPayUtil {

    public static final String APP_ID = "YOUR_WECHAT_APP_ID";

    public static String MCH_ID = "";

    public static String API_KEY="";
}
