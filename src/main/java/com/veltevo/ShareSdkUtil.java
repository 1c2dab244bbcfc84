/*
 * Static entry points around ShareSDK. init initializes the SDK with a context, and share opens a
 * new ShareDialog preset with the title, content and link. thirdPartLogin starts a user lookup on
 * a platform and routes the result to a ThirdPartLoginListener that holds the type and callback.
 */
package com.veltevo;

import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

public class ShareSdkUtil {
    public static void init(Context context) {
        ShareSDK.initSDK(context);
    }

    public static void share(Context context, String title, String content, String Link, ShareCallBack callBack) {
        ShareDialog dialog = new ShareDialog(context);
        dialog.title = title;
        dialog.content = content;
        dialog.link = Link;
        dialog.setShareCall(callBack);
        dialog.show();
    }

    public static void thirdPartLogin(ShareType type, ThirdPartLoginCallback callback) {
        // Only QQ, Wechat and Sina map to a platform; for QZone or WechatMoment the name stays
        // empty, nothing happens, and the callback is never called.
        String platName = "";
        if (type == ShareType.QQ) {
            platName = QQ.NAME;
        } else if (type == ShareType.Wechat) {
            platName = Wechat.NAME;
        } else if (type == ShareType.Sina) {
            platName = SinaWeibo.NAME;
        }
        if (!"".equals(platName)) {
            Platform pf = ShareSDK.getPlatform(platName);

            pf.setPlatformActionListener(new ThirdPartLoginListener(type, callback));
            pf.SSOSetting(false);
            // A still-valid authorization is removed first, before showUser asks for the user's
            // info.
            if (pf.isAuthValid()) {
                pf.removeAccount(true);
            }
            pf.showUser(null);
        }
    }
}
