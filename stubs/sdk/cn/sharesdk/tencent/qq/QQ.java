// Stand-in for ShareSDK's QQ platform (see cn.sharesdk.framework.Platform): shares through the QQ app.
package cn.sharesdk.tencent.qq;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.tencent.qzone.QQClientNotExistException;

public class QQ extends Platform {
    public static final String NAME = "QQ";

    public QQ() {
        super(NAME, "com.tencent.mobileqq");
    }

    @Override
    protected Throwable clientMissing() {
        return new QQClientNotExistException();
    }

    public static class ShareParams extends Platform.ShareParams {
    }
}
