// Stand-in for the ZoomPreviewPicture preview library (com.previewlibrary), which no reachable
// registry serves. start() opens the app's own full-screen viewer, com.brivenix.worker.base.ImageActivity,
// with the pictures' URLs at the current index; that viewer always shows a number indicator and
// pages one picture at a time, so setType and setSingleFling change nothing.
package com.previewlibrary;

import android.app.Activity;

import com.brivenix.worker.base.ImageActivity;
import com.previewlibrary.enitity.ThumbViewInfo;

import java.util.ArrayList;
import java.util.List;

public class GPreviewBuilder {

    public enum IndicatorType {
        Number
    }

    private final Activity activity;
    private final ArrayList<String> urls = new ArrayList<>();
    private int currentIndex = 0;

    private GPreviewBuilder(Activity activity) {
        this.activity = activity;
    }

    public static GPreviewBuilder from(Activity activity) {
        return new GPreviewBuilder(activity);
    }

    public GPreviewBuilder setData(List<ThumbViewInfo> data) {
        urls.clear();
        for (ThumbViewInfo info : data) {
            urls.add(info.getUrl());
        }
        return this;
    }

    public GPreviewBuilder setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
        return this;
    }

    public GPreviewBuilder setSingleFling(boolean singleFling) {
        return this;
    }

    public GPreviewBuilder setType(IndicatorType type) {
        return this;
    }

    public void start() {
        ImageActivity.open(activity, currentIndex, urls);
    }
}
