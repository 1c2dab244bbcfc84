/*
 * Holds one listbao entry: an int id, a created_at string, an amount string and a remark, all
 * read-only after parsing.
 */
package com.brivenix.worker.bean;

/**
 * One element of /v1/center/listbao: {id, created_at, money, remark}.
 */
public class WalletSecuityBean {

    private int id;
    private String created_at;
    private String money;
    private String remark;

    public int getId() {
        return id;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getMoney() {
        return money;
    }

    public String getRemark() {
        return remark;
    }
}
