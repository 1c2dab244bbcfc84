package com.brivenix.worker.bean;

/**
 * What a web page shares through java_url.show(json): {title, url, content, iamge}.
 */
public class TitleUrlBean {

    private String title;
    private String url;
    private String content;
    private String iamge;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getContent() {
        return content;
    }

    public String getIamge() {
        return iamge;
    }
}
