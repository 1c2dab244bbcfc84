// Stand-in for ShareSDK's per-platform account store (see ShareSDK). The stand-in signs no one in, so it
// holds an account only while something put one there; removeAccount empties it.
package cn.sharesdk.framework;

public class PlatformDb {

    String userId;
    String userName;
    String userIcon;

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserIcon() {
        return userIcon;
    }
}
