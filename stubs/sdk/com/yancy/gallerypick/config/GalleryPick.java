// Stand-in for the GalleryPick photo picker (com.yancy.gallerypick), which no registry serves.
// It has no picker screen and no camera: open() keeps the pre-selected paths and adds the newest
// image files of the device's pictures folder (Environment.DIRECTORY_PICTURES on external storage,
// sub-folders included) until the configured count is reached, then hands the list to the
// config's IHandlerCallBack: onStart, onSuccess (onCancel if the list is empty, onError if storage
// is not readable), onFinish.
package com.yancy.gallerypick.config;

import android.app.Activity;
import android.os.Environment;

import com.yancy.gallerypick.inter.IHandlerCallBack;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class GalleryPick {

    private static final GalleryPick INSTANCE = new GalleryPick();
    private static final String[] IMAGE_SUFFIXES = {".jpg", ".jpeg", ".png", ".webp", ".gif", ".bmp"};

    private GalleryConfig galleryConfig;

    public static GalleryPick getInstance() {
        return INSTANCE;
    }

    public GalleryPick setGalleryConfig(GalleryConfig galleryConfig) {
        this.galleryConfig = galleryConfig;
        return this;
    }

    public void open(Activity activity) {
        if (galleryConfig == null || galleryConfig.getIHandlerCallBack() == null) {
            return;
        }
        IHandlerCallBack callBack = galleryConfig.getIHandlerCallBack();
        callBack.onStart();
        String state = Environment.getExternalStorageState();
        if (!Environment.MEDIA_MOUNTED.equals(state) && !Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
            callBack.onError();
            callBack.onFinish();
            return;
        }
        int maxCount = galleryConfig.getMaxCount();
        ArrayList<String> picked = new ArrayList<>();
        for (String path : galleryConfig.getPathList()) {
            if (picked.size() < maxCount && !picked.contains(path)) {
                picked.add(path);
            }
        }
        List<File> images = new ArrayList<>();
        collectImages(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), images);
        Collections.sort(images, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        for (File image : images) {
            if (picked.size() >= maxCount) {
                break;
            }
            if (!picked.contains(image.getAbsolutePath())) {
                picked.add(image.getAbsolutePath());
            }
        }
        if (picked.isEmpty()) {
            callBack.onCancel();
        } else {
            callBack.onSuccess(picked);
        }
        callBack.onFinish();
    }

    private static void collectImages(File dir, List<File> out) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                collectImages(file, out);
            } else if (isImage(file.getName())) {
                out.add(file);
            }
        }
    }

    private static boolean isImage(String name) {
        String lower = name.toLowerCase(Locale.ROOT);
        for (String suffix : IMAGE_SUFFIXES) {
            if (lower.endsWith(suffix)) {
                return true;
            }
        }
        return false;
    }
}
