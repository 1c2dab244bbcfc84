package com.brivenix.worker.bean;

/**
 * One element of /v1/order/message.
 * type : 1 system, 2 order, 3 shop
 * typeName, content, created_at : shown as sent
 */
public class MessageBean {

    private int type;
    private String typeName;
    private String content;
    private String created_at;

    public int getType() {
        return type;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getContent() {
        return content;
    }

    public String getCreated_at() {
        return created_at;
    }
}
