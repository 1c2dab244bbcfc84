// Stand-in for the ZoomPreviewPicture preview library (com.previewlibrary), which no reachable
// registry serves: one picture to preview, by its URL.
package com.previewlibrary.enitity;

public class ThumbViewInfo {

    private final String url;

    public ThumbViewInfo(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
