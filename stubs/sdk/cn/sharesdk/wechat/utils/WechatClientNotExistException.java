// Stand-in for ShareSDK's error "the WeChat app is not installed" (see cn.sharesdk.framework.Platform).
package cn.sharesdk.wechat.utils;

public class WechatClientNotExistException extends RuntimeException {
}
