/*
 * Turns the ShareSDK login outcome for one platform into calls on a ThirdPartLoginCallback.
 * onComplete collects uid, name, two icon URLs and gender, reading them from the result map or the
 * platform's stored user data depending on shareType, then calls success; onError and onCancel
 * pass the platform straight on to error and cancel.
 */
package com.veltevo;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

public class ThirdPartLoginListener implements PlatformActionListener {

    /**
     * Fixed at construction; it alone chooses which branch of onComplete reads the profile fields.
     */
    private ShareType shareType;
    private ThirdPartLoginCallback thirdPartLoginCallback;

    public ThirdPartLoginListener(ShareType shareType_, ThirdPartLoginCallback thirdPartLoginCallback_){
        this.shareType = shareType_;
        this.thirdPartLoginCallback = thirdPartLoginCallback_;
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        // With a null callback, completion, error and cancel are all silently dropped.
        if (thirdPartLoginCallback != null) {
            // Defaults of "" remain for any field a branch skips, so a Sina login always reports
            // gender as "".
            String uid ="";
            String userName = "";
            String userIcon = "";
            String userIconSmall = "";
            String gender = "";
            if (shareType == ShareType.QQ) {
                uid = platform.getDb().getUserId();
                userName = (String) hashMap.get("nickname");
                userIcon = (String) hashMap.get("figureurl_qq_2");
                userIconSmall = (String) hashMap.get("figureurl_qq_1");
                // The map must hold a non-null gender here, or toString throws before success is
                // reached.
                gender = QQgenter(hashMap.get("gender").toString());
            } else if(shareType == ShareType.Wechat)  {
                // Wechat takes its uid from the map's unionid, not from the platform's stored user
                // id.
                uid = (String) hashMap.get("unionid");
                userName = (String) hashMap.get("nickname");
                userIcon = (String) hashMap.get("headimgurl");
                userIconSmall = (String) hashMap.get("headimgurl");
                gender = (String) hashMap.get("sex");
            } else if(shareType == ShareType.Sina){
                uid = platform.getDb().getUserId();
                userName = platform.getDb().getUserName();
                userIcon = platform.getDb().getUserIcon();
                userIconSmall = platform.getDb().getUserIcon();
            }

            // Also reached when shareType is none of the three, with every field still "".
            thirdPartLoginCallback.success(uid, userName, userIcon, userIconSmall, gender, shareType);
        }
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        if (thirdPartLoginCallback != null) {
            thirdPartLoginCallback.error(platform, throwable);
        }
    }

    @Override
    public void onCancel(Platform platform, int i) {
        if (thirdPartLoginCallback != null) {
            thirdPartLoginCallback.cancel(platform);
        }
    }

    // Maps QQ's gender text to "1" (male), "2" (female) or "" otherwise
    public static String QQgenter(String gender) {
        String result = "";
        // gender must not be null; any other text yields "".
        if (gender.equals("男")) {
            result = "1";
        } else if(gender.equals("女")) {
            result = "2";
        } 

        return result;
    }
}
