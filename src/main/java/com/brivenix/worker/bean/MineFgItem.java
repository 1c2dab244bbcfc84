/*
 * Holds one item for the mine section: a display name and an int id. The id stays 0 until set, and
 * the class is not Parcelable.
 */
package com.brivenix.worker.bean;

/**
 * @describe 存储我的模块数据
 */

public class MineFgItem {
    private String mItemName;

    private int mMineId;


    public String getmItemName() {
        return mItemName;
    }

    public void setmItemName(String mItemName) {
        this.mItemName = mItemName;
    }

    public int getmMineId() {
        return mMineId;
    }

    public void setmMineId(int mMineId) {
        this.mMineId = mMineId;
    }


}
