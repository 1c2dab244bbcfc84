package com.dream.life.library.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Storage paths. Needs the Application held by {@link AppManagerUtil}.
 */
public final class SDCardUtil {

    private SDCardUtil() {
    }

    /**
     * Path of a new, not yet existing PNG file in the app's pictures folder (external storage when
     * mounted, else internal); the folder is created.
     */
    public static String getSysImgPath() {
        Context context = AppManagerUtil.getInstance().getApplication();
        File dir = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        }
        if (dir == null) {
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        dir.mkdirs();
        return new File(dir, "IMG_" + System.currentTimeMillis() + ".png").getAbsolutePath();
    }
}
