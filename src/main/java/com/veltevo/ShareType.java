/*
 * Share and login targets; ShareDialog and ShareSdkUtil branch on these values to choose a
 * platform.
 */
package com.veltevo;

public enum ShareType {
    Sina, QQ, QZone, Wechat, WechatMoment
}
