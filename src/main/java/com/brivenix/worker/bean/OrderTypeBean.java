/*
 * Holds sixteen String fields for one order in a state-based list, each with a getter and setter,
 * and moves the bean between Android components as a Parcelable. The parcel layout follows field
 * declaration order, not the order of the accessors below, and starts with install_time,
 * signfor_time and arrive_time. The private Parcel constructor reads that same sequence back and
 * is reached only through CREATOR.
 */
package com.brivenix.worker.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @Describe 不同状态下的订单数据
 */

public class OrderTypeBean implements Parcelable {
        /**
         * All fields are Strings that default to null. These first three are declared ahead of the
         * consignee fields, and that declaration order sets their position at the front of the
         * parcel layout.
         */
        private String install_time;
        private String signfor_time;
        private String arrive_time;
        private String consignee;
        private String consignee_address;
        private String consignee_city;
        /**
         * Kept alongside consignee_city as a separate value and parcelled in its own slot,
         * immediately after consignee_city.
         */
        private String consignee_city_name;
        private String consignee_telephone;
        private String id;
        private String is_need_verify;
        private String jiaohuo_mode;
        private String must_time;
        private String pay_service_cost;
        private String service_mode;
        private String status;
        private String subscribe_time;

    public String getConsignee() {
        return consignee;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public String getConsignee_address() {
        return consignee_address;
    }

    public void setConsignee_address(String consignee_address) {
        this.consignee_address = consignee_address;
    }

    public String getConsignee_city() {
        return consignee_city;
    }

    public void setConsignee_city(String consignee_city) {
        this.consignee_city = consignee_city;
    }

    public String getConsignee_city_name() {
        return consignee_city_name;
    }

    public void setConsignee_city_name(String consignee_city_name) {
        this.consignee_city_name = consignee_city_name;
    }

    public String getConsignee_telephone() {
        return consignee_telephone;
    }

    public void setConsignee_telephone(String consignee_telephone) {
        this.consignee_telephone = consignee_telephone;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIs_need_verify() {
        return is_need_verify;
    }

    public void setIs_need_verify(String is_need_verify) {
        this.is_need_verify = is_need_verify;
    }

    public String getJiaohuo_mode() {
        return jiaohuo_mode;
    }

    public void setJiaohuo_mode(String jiaohuo_mode) {
        this.jiaohuo_mode = jiaohuo_mode;
    }

    /**
     * Unlike the grab-detail bean's getter for the same name, this one is typed String.
     */
    public String getMust_time() {
        return must_time;
    }

    public void setMust_time(String must_time) {
        this.must_time = must_time;
    }

    public String getPay_service_cost() {
        return pay_service_cost;
    }

    public void setPay_service_cost(String pay_service_cost) {
        this.pay_service_cost = pay_service_cost;
    }

    public String getService_mode() {
        return service_mode;
    }

    public void setService_mode(String service_mode) {
        this.service_mode = service_mode;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSubscribe_time() {
        return subscribe_time;
    }

    public void setSubscribe_time(String subscribe_time) {
        this.subscribe_time = subscribe_time;
    }

    public String getInstall_time() {
        return install_time;
    }

    public void setInstall_time(String install_time) {
        this.install_time = install_time;
    }

    public String getSignfor_time() {
        return signfor_time;
    }

    public void setSignfor_time(String signfor_time) {
        this.signfor_time = signfor_time;
    }

    public String getArrive_time() {
        return arrive_time;
    }

    public void setArrive_time(String arrive_time) {
        this.arrive_time = arrive_time;
    }

    /**
     * Returns 0 because no file descriptors are parcelled.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The writes follow declaration order, and the private constructor must read in exactly this
     * order. For example, swapping install_time and arrive_time on one side only would put each
     * timestamp into the other field with no error.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This is the first slot of the layout, not consignee as the accessor order might suggest.
        dest.writeString(this.install_time);
        dest.writeString(this.signfor_time);
        dest.writeString(this.arrive_time);
        dest.writeString(this.consignee);
        dest.writeString(this.consignee_address);
        dest.writeString(this.consignee_city);
        dest.writeString(this.consignee_city_name);
        dest.writeString(this.consignee_telephone);
        dest.writeString(this.id);
        dest.writeString(this.is_need_verify);
        dest.writeString(this.jiaohuo_mode);
        dest.writeString(this.must_time);
        dest.writeString(this.pay_service_cost);
        dest.writeString(this.service_mode);
        dest.writeString(this.status);
        dest.writeString(this.subscribe_time);
    }

    /**
     * Leaves all sixteen fields null for filling through the setters.
     */
    public OrderTypeBean() {
    }

    /**
     * Unlike most other beans this constructor is private, so only code in this class, in practice
     * CREATOR, can build from a parcel, and a subclass cannot call it.
     */
    private OrderTypeBean(Parcel in) {
        // Reads exactly sixteen strings. A parcel written with a different field order would
        // assign values to the wrong fields without raising any error.
        this.install_time = in.readString();
        this.signfor_time = in.readString();
        this.arrive_time = in.readString();
        this.consignee = in.readString();
        this.consignee_address = in.readString();
        this.consignee_city = in.readString();
        this.consignee_city_name = in.readString();
        this.consignee_telephone = in.readString();
        this.id = in.readString();
        this.is_need_verify = in.readString();
        this.jiaohuo_mode = in.readString();
        this.must_time = in.readString();
        this.pay_service_cost = in.readString();
        this.service_mode = in.readString();
        this.status = in.readString();
        this.subscribe_time = in.readString();
    }

    /**
     * The only route to the private constructor from outside the class. newArray serves Parcel
     * code that needs a typed array and returns one filled with null.
     */
    public static final Parcelable.Creator<OrderTypeBean> CREATOR = new Parcelable.Creator<OrderTypeBean>() {
        @Override
        public OrderTypeBean createFromParcel(Parcel source) {
            return new OrderTypeBean(source);
        }

        @Override
        public OrderTypeBean[] newArray(int size) {
            return new OrderTypeBean[size];
        }
    };

}
