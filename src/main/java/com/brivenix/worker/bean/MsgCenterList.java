package com.brivenix.worker.bean;

/**
 * One element of /v1/order/message-lists.
 * updated_at : epoch seconds, "0" when not set
 * is_read : "2" once read
 */
public class MsgCenterList {

    private String id;
    private String title;
    private String content;
    private String updated_at;
    private String is_read;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public String getIs_read() {
        return is_read;
    }
}
