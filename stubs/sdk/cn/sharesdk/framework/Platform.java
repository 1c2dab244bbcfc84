// Stand-in for ShareSDK's Platform (a sign-in/share service, see ShareSDK). share() hands the content to the
// platform's client app on this device with an ACTION_SEND intent and reports onComplete; without that app
// installed it reports onError with the platform's "client not installed" exception. Sign-in (showUser) has
// no service behind it: it reports the same missing-client error, or an error saying sign-in is unavailable.
// Results reach the listener on the main looper.
package cn.sharesdk.framework;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public abstract class Platform {

    public static final int SHARE_WEBPAGE = 4;
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    private final String name;
    private final String clientPackage;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    protected Platform(String name, String clientPackage) {
        this.name = name;
        this.clientPackage = clientPackage;
    }

    /** The exception this platform reports when its client app is missing. */
    protected abstract Throwable clientMissing();

    public String getName() {
        return name;
    }

    public PlatformDb getDb() {
        return db;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /** The stand-in has no web sign-in to fall back on, so the choice changes nothing. */
    public void SSOSetting(boolean disabled) {
    }

    public boolean isAuthValid() {
        return db.userId != null;
    }

    public void removeAccount(boolean clearCookies) {
        db.userId = null;
        db.userName = null;
        db.userIcon = null;
    }

    public void share(ShareParams params) {
        Context context = ShareSDK.context;
        if (!installed(context)) {
            error(ACTION_SHARE, clientMissing());
            return;
        }
        String text = params.text == null ? "" : params.text;
        String link = params.url != null ? params.url : params.titleUrl;
        Intent send = new Intent(Intent.ACTION_SEND).setPackage(clientPackage).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, params.title)
                .putExtra(Intent.EXTRA_TEXT, link == null ? text : text + "\n" + link)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (params.imageUrl != null) {
            send.putExtra("image_url", params.imageUrl);
        }
        try {
            context.startActivity(send);
        } catch (RuntimeException e) {
            error(ACTION_SHARE, e);
            return;
        }
        final HashMap<String, Object> result = new HashMap<>();
        result.put("title", params.title);
        result.put("url", link);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onComplete(Platform.this, ACTION_SHARE, result);
                }
            }
        });
    }

    public void showUser(String account) {
        error(ACTION_USER_INFOR, installed(ShareSDK.context) ? new IllegalStateException(name + " sign-in is not available") : clientMissing());
    }

    private boolean installed(Context context) {
        try {
            context.getPackageManager().getPackageInfo(clientPackage, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private void error(final int action, final Throwable throwable) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onError(Platform.this, action, throwable);
                }
            }
        });
    }

    public static class ShareParams {
        String title;
        String titleUrl;
        String text;
        String imageUrl;
        String url;
        int shareType;

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTitleUrl(String titleUrl) {
            this.titleUrl = titleUrl;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }
    }
}
