/*
 * Holds an option's numeric id, display name and check flag; the id can only be written here,
 * while the name and the flag have both a getter and a setter.
 */
package com.brivenix.worker.bean;

/**
 * @Describe 确认完工的选项, 来自 order_confirm_array_item
 */
public class ConfirmEnity {

    private int id;
    private String mName;
    private boolean isCheck;

    public void setId(int id) {
        this.id = id;
    }

    public String getmName() {
        return mName;
    }

    public void setmName(String mName) {
        this.mName = mName;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }
}
