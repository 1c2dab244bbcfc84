/*
 * Exposes its three reply fields through getters only; nothing here changes them after parsing.
 */
package com.brivenix.worker.bean;

/**
 * Reply of /v1/worker/register: {accessToken, cellphone, id}.
 */
public class RegisterBean {

    private String accessToken;
    private String cellphone;
    private int id;

    public String getAccessToken() {
        return accessToken;
    }

    public String getCellphone() {
        return cellphone;
    }

    public int getId() {
        return id;
    }
}
