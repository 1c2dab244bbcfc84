/*
 * Carries one record of string fields plus the int last_time, and moves it between Android
 * components as a Parcelable. writeToParcel flattens the fields in a fixed order, and CREATOR
 * rebuilds an instance by handing the Parcel to the private constructor, which reads them back in
 * that same order. Getters and setters give plain access, and the public no-argument constructor
 * leaves every String null and last_time 0 until they are set.
 */
package com.brivenix.worker.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class QuoAtionBean implements Parcelable {

    private String consignee_city;
    private String createdTime;
    private String created_at;
    private String id;
    private String jiaohuo_mode;
    /**
     * This is the only non-String field: it is written with writeInt, read with readInt, and is 0
     * when never set.
     */
    private int last_time;
    private String money;
    private String pic;
    private String remark;
    private String service_mode;
    private String shipper;
    private String status;
    private String updated_at;
    private String waybill_id;
    private String wid;

    public String getConsignee_city() {
        return consignee_city;
    }

    public void setConsignee_city(String consignee_city) {
        this.consignee_city = consignee_city;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getJiaohuo_mode() {
        return jiaohuo_mode;
    }

    public void setJiaohuo_mode(String jiaohuo_mode) {
        this.jiaohuo_mode = jiaohuo_mode;
    }

    public int getLast_time() {
        return last_time;
    }

    public void setLast_time(int last_time) {
        this.last_time = last_time;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getService_mode() {
        return service_mode;
    }

    public void setService_mode(String service_mode) {
        this.service_mode = service_mode;
    }

    public String getShipper() {
        return shipper;
    }

    public void setShipper(String shipper) {
        this.shipper = shipper;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public String getWaybill_id() {
        return waybill_id;
    }

    public void setWaybill_id(String waybill_id) {
        this.waybill_id = waybill_id;
    }

    public String getWid() {
        return wid;
    }

    public void setWid(String wid) {
        this.wid = wid;
    }

    /**
     * Returns 0 because the Parcel carries no file descriptors, only strings and one int.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes all fifteen fields in declaration order and ignores flags. writeString accepts null,
     * so unset fields travel as null and come back as null. Add any new field at the same position
     * in the Parcel constructor, or every later read shifts and picks up the wrong value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.consignee_city);
        dest.writeString(this.createdTime);
        dest.writeString(this.created_at);
        dest.writeString(this.id);
        dest.writeString(this.jiaohuo_mode);
        dest.writeInt(this.last_time);
        dest.writeString(this.money);
        dest.writeString(this.pic);
        dest.writeString(this.remark);
        dest.writeString(this.service_mode);
        dest.writeString(this.shipper);
        dest.writeString(this.status);
        dest.writeString(this.updated_at);
        dest.writeString(this.waybill_id);
        dest.writeString(this.wid);
    }

    public QuoAtionBean() {
    }

    /**
     * Private, so code outside the class can build an instance from a Parcel only through CREATOR.
     * Each read mirrors one write in writeToParcel, with readInt in the sixth slot for last_time.
     */
    private QuoAtionBean(Parcel in) {
        this.consignee_city = in.readString();
        this.createdTime = in.readString();
        this.created_at = in.readString();
        this.id = in.readString();
        this.jiaohuo_mode = in.readString();
        this.last_time = in.readInt();
        this.money = in.readString();
        this.pic = in.readString();
        this.remark = in.readString();
        this.service_mode = in.readString();
        this.shipper = in.readString();
        this.status = in.readString();
        this.updated_at = in.readString();
        this.waybill_id = in.readString();
        this.wid = in.readString();
    }

    /**
     * Android's Parcelable contract needs this public static CREATOR field to unmarshal single
     * instances and typed arrays.
     */
    public static final Parcelable.Creator<QuoAtionBean> CREATOR = new Parcelable.Creator<QuoAtionBean>() {
        @Override
        public QuoAtionBean createFromParcel(Parcel source) {
            return new QuoAtionBean(source);
        }

        @Override
        public QuoAtionBean[] newArray(int size) {
            return new QuoAtionBean[size];
        }
    };
}
