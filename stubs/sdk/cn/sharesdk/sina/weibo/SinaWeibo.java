// Stand-in for ShareSDK's Sina Weibo platform (see cn.sharesdk.framework.Platform): shares through the Weibo app.
package cn.sharesdk.sina.weibo;

import cn.sharesdk.framework.Platform;

public class SinaWeibo extends Platform {
    public static final String NAME = "SinaWeibo";

    public SinaWeibo() {
        super(NAME, "com.sina.weibo");
    }

    @Override
    protected Throwable clientMissing() {
        return new IllegalStateException("WeiboClientNotExist");
    }

    public static class ShareParams extends Platform.ShareParams {
    }
}
