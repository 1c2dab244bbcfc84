/*
 * Holds the banner list; each BannerBean pairs an image address with a link, both read through
 * getters and null when missing.
 */
package com.brivenix.worker.bean;

import java.util.List;

/**
 * Reply of /v1/order/index.
 * banner : [{banner : image url, url : link}]
 */
public class HomeBannerBean {

    private List<BannerBean> banner;

    public List<BannerBean> getBanner() {
        return banner;
    }

    public static class BannerBean {

        private String banner;
        private String url;

        public String getBanner() {
            return banner;
        }

        public String getUrl() {
            return url;
        }
    }
}
