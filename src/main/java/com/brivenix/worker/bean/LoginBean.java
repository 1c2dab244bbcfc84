package com.brivenix.worker.bean;

/**
 * Reply of /v1/worker/login. Field names are the JSON keys; UserBean copies all four.
 */
public class LoginBean {

    private String accessToken;
    private int id;
    private String cellphone;
    private int is_set_play_password;

    public String getAccessToken() {
        return accessToken;
    }

    public int getId() {
        return id;
    }

    public String getCellphone() {
        return cellphone;
    }

    public int getIs_set_play_password() {
        return is_set_play_password;
    }
}
