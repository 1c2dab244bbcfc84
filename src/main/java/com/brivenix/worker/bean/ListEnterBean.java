/*
 * Holds ten fields for one order entry: nine Strings and one int, each with a getter and setter.
 * The bean moves between Android components as a Parcelable. writeToParcel writes the fields in
 * declaration order, and the Parcel constructor, called through CREATOR, reads them back in that
 * same order. Unlike the grab-detail bean, it carries shipper and pic and has no goods list.
 */
package com.brivenix.worker.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ListEnterBean implements Parcelable {

    /**
     * Strings stay null until set, and a null value passes through parcelling and comes back as
     * null.
     */
    private String id;
    private String shipper;
    private String consignee_city;
    private String jiaohuo_mode;
    private String money_type;
    private String created_at;
    private String pay_service_cost;
    /**
     * The only primitive field, so it is 0 when never set; it is parcelled with writeInt and
     * readInt.
     */
    private int last_time;
    private String pic;
    private String service_mode;

    public String getService_mode() {
        return service_mode;
    }

    public void setService_mode(String service_mode) {
        this.service_mode = service_mode;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getShipper() {
        return shipper;
    }

    public void setShipper(String shipper) {
        this.shipper = shipper;
    }

    public String getConsignee_city() {
        return consignee_city;
    }

    public void setConsignee_city(String consignee_city) {
        this.consignee_city = consignee_city;
    }

    public String getJiaohuo_mode() {
        return jiaohuo_mode;
    }

    public void setJiaohuo_mode(String jiaohuo_mode) {
        this.jiaohuo_mode = jiaohuo_mode;
    }

    public String getMoney_type() {
        return money_type;
    }

    public void setMoney_type(String money_type) {
        this.money_type = money_type;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getPay_service_cost() {
        return pay_service_cost;
    }

    public void setPay_service_cost(String pay_service_cost) {
        this.pay_service_cost = pay_service_cost;
    }

    public int getLast_time() {
        return last_time;
    }

    public void setLast_time(int last_time) {
        this.last_time = last_time;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    /**
     * Returns 0 because no file descriptors are parcelled.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write sequence defines the parcel layout. If a new field were written after service_mode
     * here but read before it in the constructor, service_mode would receive the new value and the
     * new field would receive service_mode's.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.shipper);
        dest.writeString(this.consignee_city);
        dest.writeString(this.jiaohuo_mode);
        dest.writeString(this.money_type);
        dest.writeString(this.created_at);
        dest.writeString(this.pay_service_cost);
        // This int slot falls between pay_service_cost and pic, and the constructor's readInt sits
        // at the same position.
        dest.writeInt(this.last_time);
        dest.writeString(this.pic);
        dest.writeString(this.service_mode);
    }

    /**
     * Leaves every String null and last_time at 0 for filling through the setters.
     */
    public ListEnterBean() {
    }

    /**
     * Reads the ten values in write order. It is protected, so outside code reaches it through
     * CREATOR and subclasses can chain to it.
     */
    protected ListEnterBean(Parcel in) {
        this.id = in.readString();
        this.shipper = in.readString();
        this.consignee_city = in.readString();
        this.jiaohuo_mode = in.readString();
        this.money_type = in.readString();
        this.created_at = in.readString();
        this.pay_service_cost = in.readString();
        this.last_time = in.readInt();
        this.pic = in.readString();
        this.service_mode = in.readString();
    }

    /**
     * Android calls this to rebuild instances. createFromParcel delegates to the protected
     * constructor, and newArray returns an array of the requested size filled with null.
     */
    public static final Parcelable.Creator<ListEnterBean> CREATOR = new Parcelable.Creator<ListEnterBean>() {
        @Override
        public ListEnterBean createFromParcel(Parcel source) {
            return new ListEnterBean(source);
        }

        @Override
        public ListEnterBean[] newArray(int size) {
            return new ListEnterBean[size];
        }
    };
}
