/*
 * Carries nine per-state order counts as text and passes them between Android components as a
 * Parcelable. writeToParcel writes the nine strings in declaration order, and the Parcel
 * constructor, called through CREATOR, reads them back in the same order. Adding, removing or
 * moving a count therefore means editing both methods at the same position.
 */
package com.brivenix.worker.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * This holds counts per order state, each kept as a String. The sample below shows values like 0.
 * Numeric use needs parsing, which fails on null or non-numeric text.
 */
public class OrderCenterBean implements Parcelable {
    /**
     * wait_yy_num : 0
     * wait_qh_num : 0
     * wait_qd_num : 0
     * wait_wg_num : 0
     * wait_pay_num : 0
     * end_num : 0
     * refund_num : 0
     * yc_num : 0
     * close_num : 0
     */

    private String wait_yy_num;
    private String wait_qh_num;
    private String wait_qd_num;
    private String wait_wg_num;
    private String wait_pay_num;
    private String end_num;
    private String refund_num;
    private String yc_num;
    private String close_num;

    public String getWait_yy_num() {
        return wait_yy_num;
    }

    public void setWait_yy_num(String wait_yy_num) {
        this.wait_yy_num = wait_yy_num;
    }

    public String getWait_qh_num() {
        return wait_qh_num;
    }

    public void setWait_qh_num(String wait_qh_num) {
        this.wait_qh_num = wait_qh_num;
    }

    public String getWait_qd_num() {
        return wait_qd_num;
    }

    public void setWait_qd_num(String wait_qd_num) {
        this.wait_qd_num = wait_qd_num;
    }

    public String getWait_wg_num() {
        return wait_wg_num;
    }

    public void setWait_wg_num(String wait_wg_num) {
        this.wait_wg_num = wait_wg_num;
    }

    public String getWait_pay_num() {
        return wait_pay_num;
    }

    public void setWait_pay_num(String wait_pay_num) {
        this.wait_pay_num = wait_pay_num;
    }

    public String getEnd_num() {
        return end_num;
    }

    public void setEnd_num(String end_num) {
        this.end_num = end_num;
    }

    public String getRefund_num() {
        return refund_num;
    }

    public void setRefund_num(String refund_num) {
        this.refund_num = refund_num;
    }

    public String getYc_num() {
        return yc_num;
    }

    public void setYc_num(String yc_num) {
        this.yc_num = yc_num;
    }

    public String getClose_num() {
        return close_num;
    }

    public void setClose_num(String close_num) {
        this.close_num = close_num;
    }

    /**
     * Returns 0 because only strings are parcelled.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * For example, writing yc_num before refund_num here without changing the constructor would
     * make each count come back holding the other's value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null count is written as a null marker and read back as null, not as "0".
        dest.writeString(this.wait_yy_num);
        dest.writeString(this.wait_qh_num);
        dest.writeString(this.wait_qd_num);
        dest.writeString(this.wait_wg_num);
        dest.writeString(this.wait_pay_num);
        dest.writeString(this.end_num);
        dest.writeString(this.refund_num);
        dest.writeString(this.yc_num);
        dest.writeString(this.close_num);
    }

    /**
     * Leaves all nine counts null until set; a count that was never set is null rather than "0".
     */
    public OrderCenterBean() {
    }

    /**
     * Reads the nine strings in the same order they were written. It is protected, so subclasses
     * can chain to it, and other code goes through CREATOR.
     */
    protected OrderCenterBean(Parcel in) {
        this.wait_yy_num = in.readString();
        this.wait_qh_num = in.readString();
        this.wait_qd_num = in.readString();
        this.wait_wg_num = in.readString();
        this.wait_pay_num = in.readString();
        this.end_num = in.readString();
        this.refund_num = in.readString();
        this.yc_num = in.readString();
        this.close_num = in.readString();
    }

    /**
     * Android calls this to unparcel. createFromParcel delegates to the constructor above, and
     * newArray returns an array of the requested size filled with null.
     */
    public static final Parcelable.Creator<OrderCenterBean> CREATOR = new Parcelable.Creator<OrderCenterBean>() {
        @Override
        public OrderCenterBean createFromParcel(Parcel source) {
            return new OrderCenterBean(source);
        }

        @Override
        public OrderCenterBean[] newArray(int size) {
            return new OrderCenterBean[size];
        }
    };
}
