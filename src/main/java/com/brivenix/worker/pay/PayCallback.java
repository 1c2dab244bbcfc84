/*
 * Declares the shared payment result callback: a pay type, a SUCCESS or ERROR status, and an extra
 * payload.
 */
package com.brivenix.worker.pay;

public abstract class PayCallback {

    public static final int SUCCESS = 1;
    public static final int ERROR = 0;

    public enum PayType{
        Alipay, Wechat, Uppay
    }

    public abstract void onPayCallback(PayType payType, int status, Object object);
}
