/*
 * Holds a single offer-name string, read and written only through its getter and setter.
 */
package com.brivenix.worker.bean;

/**
 * @describe 存储上门议价位置数据
 */

public class HomeOfferEnity {
    private String mOfferName;

    public String getmOfferName() {
        return mOfferName;
    }

    public void setmOfferName(String mOfferName) {
        this.mOfferName = mOfferName;
    }
}
