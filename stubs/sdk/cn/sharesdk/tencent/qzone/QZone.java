// Stand-in for ShareSDK's QZone platform (see cn.sharesdk.framework.Platform): QZone shares go through the QQ app.
package cn.sharesdk.tencent.qzone;

import cn.sharesdk.framework.Platform;

public class QZone extends Platform {
    public static final String NAME = "QZone";

    public QZone() {
        super(NAME, "com.tencent.mobileqq");
    }

    @Override
    protected Throwable clientMissing() {
        return new QQClientNotExistException();
    }
}
