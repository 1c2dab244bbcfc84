package com.brivenix.worker.bean;

/**
 * Reply of /v1/index/uptoken.
 * uptoken : Qiniu upload token
 */
public class QiNiuToken {

    private String uptoken;

    public String getUptoken() {
        return uptoken;
    }
}
