package com.dream.life.library.glide.cache;

import android.content.Context;
import android.os.Environment;

import com.dream.life.library.utils.AppManagerUtil;

import java.io.File;

/**
 * The app's cache folders (images, user heads, videos, voices), inside the external cache dir
 * when storage is mounted, else the internal one. Each getter creates its folder if needed.
 * Needs the Application held by {@link AppManagerUtil}.
 */
public class CachePath {

    private static final CachePath INSTANCE = new CachePath();

    private CachePath() {
    }

    public static CachePath getInstance() {
        return INSTANCE;
    }

    public String getImageCachePath() {
        return dir("image");
    }

    public String getUserHeadCachePath() {
        return dir("head");
    }

    public String getVideoCachePath() {
        return dir("video");
    }

    public String getVoiceCachePath() {
        return dir("voice");
    }

    private String dir(String name) {
        Context context = AppManagerUtil.getInstance().getApplication();
        File root = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            root = context.getExternalCacheDir();
        }
        if (root == null) {
            root = context.getCacheDir();
        }
        File dir = new File(root, name);
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
