// Stand-in for the GalleryPick photo picker (com.yancy.gallerypick), which no registry serves:
// the picker's settings. Builder writes into one GalleryConfig, so getBuilder()...build() changes
// the existing config in place. Only the callback, the pre-selected paths, multi-select and the
// maximum count matter to the stand-in; it has no screen, camera or cropping, so the loader,
// provider, crop, camera and file-path settings are accepted and not used.
package com.yancy.gallerypick.config;

import com.yancy.gallerypick.inter.IHandlerCallBack;
import com.yancy.gallerypick.loader.GlideImageLoader;

import java.util.ArrayList;
import java.util.List;

public class GalleryConfig {

    private final Builder builder;
    private IHandlerCallBack iHandlerCallBack;
    private ArrayList<String> pathList = new ArrayList<>();
    private boolean multiSelect = false;
    private int maxSize = 9;

    private GalleryConfig(Builder builder) {
        this.builder = builder;
    }

    public Builder getBuilder() {
        return builder;
    }

    IHandlerCallBack getIHandlerCallBack() {
        return iHandlerCallBack;
    }

    ArrayList<String> getPathList() {
        return pathList;
    }

    /** How many paths one pick may return: 1 unless multi-select is on. */
    int getMaxCount() {
        return multiSelect ? maxSize : 1;
    }

    public static class Builder {

        private final GalleryConfig config = new GalleryConfig(this);

        public Builder imageLoader(GlideImageLoader imageLoader) {
            return this;
        }

        public Builder iHandlerCallBack(IHandlerCallBack iHandlerCallBack) {
            config.iHandlerCallBack = iHandlerCallBack;
            return this;
        }

        public Builder provider(String provider) {
            return this;
        }

        public Builder pathList(List<String> pathList) {
            config.pathList = pathList == null ? new ArrayList<String>() : new ArrayList<>(pathList);
            return this;
        }

        public Builder multiSelect(boolean multiSelect) {
            config.multiSelect = multiSelect;
            return this;
        }

        public Builder multiSelect(boolean multiSelect, int maxSize) {
            config.multiSelect = multiSelect;
            config.maxSize = maxSize;
            return this;
        }

        public Builder maxSize(int maxSize) {
            config.maxSize = maxSize;
            return this;
        }

        public Builder crop(boolean crop) {
            return this;
        }

        public Builder crop(boolean crop, float aspectRatioX, float aspectRatioY, int maxWidth, int maxHeight) {
            return this;
        }

        public Builder isShowCamera(boolean isShowCamera) {
            return this;
        }

        public Builder isOpenCamera(boolean isOpenCamera) {
            return this;
        }

        public Builder filePath(String filePath) {
            return this;
        }

        public GalleryConfig build() {
            return config;
        }
    }
}
