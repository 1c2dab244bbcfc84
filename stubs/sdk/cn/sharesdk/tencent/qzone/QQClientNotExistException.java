// Stand-in for ShareSDK's error "the QQ app is not installed" (see cn.sharesdk.framework.Platform); it has no message.
package cn.sharesdk.tencent.qzone;

public class QQClientNotExistException extends RuntimeException {
}
