/*
 * Holds a single name string, read and written through plain accessors.
 */
package com.brivenix.worker.bean;

public class QuoAtionEnity {

    private String mQuoName;

    public String getmQuoName() {
        return mQuoName;
    }

    public void setmQuoName(String mQuoName) {
        this.mQuoName = mQuoName;
    }
}
