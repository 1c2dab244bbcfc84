/*
 * Holds the logged-in worker as plain fields for JSON storage. The LoginBean constructor copies
 * the four login fields, and the setters change single fields afterwards.
 */
package com.brivenix.worker.bean;

/**
 * The logged-in worker, kept in Hawk under "user" as Gson JSON.
 */
public class UserBean {

    private String accessToken;
    private int id;
    private String cellphone;
    /**
     * An int flag copied as-is from the login reply. This class gives its values no meaning.
     */
    private int is_set_play_password;

    /**
     * The no-argument constructor lets Gson rebuild the object from stored JSON without a
     * LoginBean.
     */
    public UserBean() {
    }

    public UserBean(LoginBean loginBean) {
        this.accessToken = loginBean.getAccessToken();
        this.id = loginBean.getId();
        this.cellphone = loginBean.getCellphone();
        this.is_set_play_password = loginBean.getIs_set_play_password();
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Cellphone has a setter but no getter here, so it goes into the JSON but is not read back
     * through this class.
     */
    public void setCellphone(String cellphone) {
        this.cellphone = cellphone;
    }

    public int getIs_set_play_password() {
        return is_set_play_password;
    }

    public void setIs_set_play_password(int is_set_play_password) {
        this.is_set_play_password = is_set_play_password;
    }
}
