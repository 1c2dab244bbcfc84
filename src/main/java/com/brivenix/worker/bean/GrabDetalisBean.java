/*
 * Holds the detail record for one order on the grab-order screen. It has thirty-four String
 * fields, one int and a list of nested GoodsBean rows, each with a plain getter and setter. The
 * bean moves between Android components as a Parcelable. writeToParcel flattens every field in a
 * fixed sequence, and the Parcel constructor, reached through CREATOR, reads them back in exactly
 * that sequence, so the two must always change together. GoodsBean follows the same pattern for
 * each goods row and is carried inside the outer parcel as a typed list.
 */
package com.brivenix.worker.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * @Describe 抢单界面详情
 */
public class GrabDetalisBean  implements Parcelable {

    /**
     * Every String field starts as null until a setter runs, and null passes through parcelling
     * unchanged, because writeString records a null marker and readString returns null for it.
     */
    private String id;
    private String must_time;
    private String is_need_verify;
    private String sales_platform;
    private String consignee;
    private String consignee_telephone;
    private String consignee_city;
    private String status;
    private String consignee_address;
    private String special_express;
    private String express_sn;
    private String arrive_name;
    private String arrive_telephone;
    private String arrive_address;
    private String nums;
    private String befsend_time;
    private String subscribe_time;
    private String qd_time;
    private String install_time;
    private String signfor_time;
    private String remark;
    private String jiaohuo_mode;
    private String service_mode;
    /**
     * This is the only primitive field, so it reads 0 when never set. It is parcelled with
     * writeInt and readInt rather than the string calls, so its position must hold an int on both
     * the write side and the read side.
     */
    private int last_time;
    private String verify_name;
    private String is_dao;
    private String special_name;
    /**
     * Stays null unless set. writeTypedList records a null list as a negative count, and
     * createTypedArrayList then returns null rather than an empty list, so readers must check for
     * null before iterating.
     */
    private List<GoodsBean> goods;
    private String money_type;
    private String created_at;
    private String pay_service_cost;
    private String worker_settlement_time;
    private String qh_time;
    private String updated_at;
    private String emergency_linkman;
    private String emergency_cellphone;

    public String getEmergency_linkman() {
        return emergency_linkman;
    }

    public void setEmergency_linkman(String emergency_linkman) {
        this.emergency_linkman = emergency_linkman;
    }

    public String getEmergency_cellphone() {
        return emergency_cellphone;
    }

    public void setEmergency_cellphone(String emergency_cellphone) {
        this.emergency_cellphone = emergency_cellphone;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public String getQh_time() {
        return qh_time;
    }

    public void setQh_time(String qh_time) {
        this.qh_time = qh_time;
    }

    public String getWorker_settlement_time() {
        return worker_settlement_time;
    }

    public void setWorker_settlement_time(String worker_settlement_time) {
        this.worker_settlement_time = worker_settlement_time;
    }

    public String getPay_service_cost() {
        return pay_service_cost;
    }

    public void setPay_service_cost(String pay_service_cost) {
        this.pay_service_cost = pay_service_cost;
    }

    public String getMoney_type() {
        return money_type;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setMoney_type(String money_type) {
        this.money_type = money_type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * The getter is declared to return Object although the field and setter are String. Callers
     * receive an Object reference and must cast it or call toString before using it as text.
     */
    public Object getMust_time() {
        return must_time;
    }

    public void setMust_time(String must_time) {
        this.must_time = must_time;
    }

    public String getIs_need_verify() {
        return is_need_verify;
    }

    public void setIs_need_verify(String is_need_verify) {
        this.is_need_verify = is_need_verify;
    }

    public String getSales_platform() {
        return sales_platform;
    }

    public void setSales_platform(String sales_platform) {
        this.sales_platform = sales_platform;
    }

    public String getConsignee() {
        return consignee;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public String getConsignee_telephone() {
        return consignee_telephone;
    }

    public void setConsignee_telephone(String consignee_telephone) {
        this.consignee_telephone = consignee_telephone;
    }

    public String getConsignee_city() {
        return consignee_city;
    }

    public void setConsignee_city(String consignee_city) {
        this.consignee_city = consignee_city;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getConsignee_address() {
        return consignee_address;
    }

    public void setConsignee_address(String consignee_address) {
        this.consignee_address = consignee_address;
    }

    public String getSpecial_express() {
        return special_express;
    }

    public void setSpecial_express(String special_express) {
        this.special_express = special_express;
    }

    public String getExpress_sn() {
        return express_sn;
    }

    public void setExpress_sn(String express_sn) {
        this.express_sn = express_sn;
    }

    public String getArrive_name() {
        return arrive_name;
    }

    public void setArrive_name(String arrive_name) {
        this.arrive_name = arrive_name;
    }

    public String getArrive_telephone() {
        return arrive_telephone;
    }

    public void setArrive_telephone(String arrive_telephone) {
        this.arrive_telephone = arrive_telephone;
    }

    public String getArrive_address() {
        return arrive_address;
    }

    public void setArrive_address(String arrive_address) {
        this.arrive_address = arrive_address;
    }

    public String getNums() {
        return nums;
    }

    public void setNums(String nums) {
        this.nums = nums;
    }

    public String getBefsend_time() {
        return befsend_time;
    }

    public void setBefsend_time(String befsend_time) {
        this.befsend_time = befsend_time;
    }

    public String getSubscribe_time() {
        return subscribe_time;
    }

    public void setSubscribe_time(String subscribe_time) {
        this.subscribe_time = subscribe_time;
    }

    public String getQd_time() {
        return qd_time;
    }

    public void setQd_time(String qd_time) {
        this.qd_time = qd_time;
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

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getJiaohuo_mode() {
        return jiaohuo_mode;
    }

    public void setJiaohuo_mode(String jiaohuo_mode) {
        this.jiaohuo_mode = jiaohuo_mode;
    }

    public String getService_mode() {
        return service_mode;
    }

    public void setService_mode(String service_mode) {
        this.service_mode = service_mode;
    }

    public int getLast_time() {
        return last_time;
    }

    public void setLast_time(int last_time) {
        this.last_time = last_time;
    }

    public String getVerify_name() {
        return verify_name;
    }

    public void setVerify_name(String verify_name) {
        this.verify_name = verify_name;
    }

    public String getIs_dao() {
        return is_dao;
    }

    public void setIs_dao(String is_dao) {
        this.is_dao = is_dao;
    }

    public String getSpecial_name() {
        return special_name;
    }

    public void setSpecial_name(String special_name) {
        this.special_name = special_name;
    }

    /**
     * Returns the stored list itself rather than a copy, so adding or removing rows through the
     * result changes this bean directly.
     */
    public List<GoodsBean> getGoods() {
        return goods;
    }

    /**
     * Keeps the caller's list by reference and accepts null; later changes the caller makes to
     * that list show up here.
     */
    public void setGoods(List<GoodsBean> goods) {
        this.goods = goods;
    }


    /**
     * Returns 0 because none of the parcelled values is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here is the parcel layout, and each write must line up with the read at the
     * same position in the Parcel constructor. For example, if remark and jiaohuo_mode were
     * swapped here only, each field would silently receive the other's text. Moving writeInt would
     * misalign every value read after it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.must_time);
        dest.writeString(this.is_need_verify);
        dest.writeString(this.sales_platform);
        dest.writeString(this.consignee);
        dest.writeString(this.consignee_telephone);
        dest.writeString(this.consignee_city);
        dest.writeString(this.status);
        dest.writeString(this.consignee_address);
        dest.writeString(this.special_express);
        dest.writeString(this.express_sn);
        dest.writeString(this.arrive_name);
        dest.writeString(this.arrive_telephone);
        dest.writeString(this.arrive_address);
        dest.writeString(this.nums);
        dest.writeString(this.befsend_time);
        dest.writeString(this.subscribe_time);
        dest.writeString(this.qd_time);
        dest.writeString(this.install_time);
        dest.writeString(this.signfor_time);
        dest.writeString(this.remark);
        dest.writeString(this.jiaohuo_mode);
        dest.writeString(this.service_mode);
        // The int slot sits between service_mode and verify_name; the constructor reads it with
        // readInt at that same point.
        dest.writeInt(this.last_time);
        dest.writeString(this.verify_name);
        dest.writeString(this.is_dao);
        dest.writeString(this.special_name);
        // Writes a count followed by each row through its own writeToParcel. The constructor
        // rebuilds the rows with GoodsBean.CREATOR, so GoodsBean's own write and read order must
        // also match.
        dest.writeTypedList(this.goods);
        dest.writeString(this.money_type);
        dest.writeString(this.created_at);
        dest.writeString(this.pay_service_cost);
        dest.writeString(this.worker_settlement_time);
        dest.writeString(this.qh_time);
        dest.writeString(this.updated_at);
        dest.writeString(this.emergency_linkman);
        dest.writeString(this.emergency_cellphone);
    }

    /**
     * Leaves every String and the goods list null and last_time at 0, so the object can be filled
     * through its setters.
     */
    public GrabDetalisBean() {
    }

    /**
     * Rebuilds the bean by reading values in the same sequence writeToParcel used. It is
     * protected, so a subclass can chain to it, and outside code reaches it only through CREATOR.
     */
    protected GrabDetalisBean(Parcel in) {
        this.id = in.readString();
        this.must_time = in.readString();
        this.is_need_verify = in.readString();
        this.sales_platform = in.readString();
        this.consignee = in.readString();
        this.consignee_telephone = in.readString();
        this.consignee_city = in.readString();
        this.status = in.readString();
        this.consignee_address = in.readString();
        this.special_express = in.readString();
        this.express_sn = in.readString();
        this.arrive_name = in.readString();
        this.arrive_telephone = in.readString();
        this.arrive_address = in.readString();
        this.nums = in.readString();
        this.befsend_time = in.readString();
        this.subscribe_time = in.readString();
        this.qd_time = in.readString();
        this.install_time = in.readString();
        this.signfor_time = in.readString();
        this.remark = in.readString();
        this.jiaohuo_mode = in.readString();
        this.service_mode = in.readString();
        // Must stay readInt to match the writeInt slot; reading it as a string would shift every
        // later field.
        this.last_time = in.readInt();
        this.verify_name = in.readString();
        this.is_dao = in.readString();
        this.special_name = in.readString();
        // Reads the count written by writeTypedList and then creates that many GoodsBean objects
        // through their CREATOR. A negative count gives null.
        this.goods = in.createTypedArrayList(GoodsBean.CREATOR);
        this.money_type = in.readString();
        this.created_at = in.readString();
        this.pay_service_cost = in.readString();
        this.worker_settlement_time = in.readString();
        this.qh_time = in.readString();
        this.updated_at = in.readString();
        this.emergency_linkman = in.readString();
        this.emergency_cellphone = in.readString();
    }

    /**
     * Android uses this to rebuild instances from a Parcel. createFromParcel delegates to the
     * protected constructor, and newArray returns an array of the requested size whose slots are
     * all null.
     */
    public static final Parcelable.Creator<GrabDetalisBean> CREATOR = new Parcelable.Creator<GrabDetalisBean>() {
        @Override
        public GrabDetalisBean createFromParcel(Parcel source) {
            return new GrabDetalisBean(source);
        }

        @Override
        public GrabDetalisBean[] newArray(int size) {
            return new GrabDetalisBean[size];
        }
    };

    /**
     * One goods row of an order. It is parcelled as six strings and carried in the outer bean's
     * goods list; it can also travel on its own because it is Parcelable.
     */
    public static class GoodsBean implements Parcelable {
        private String title;
        private String packing;
        private String num;
        private String weight;
        private String volume;
        private String pic;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPacking() {
            return packing;
        }

        public void setPacking(String packing) {
            this.packing = packing;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getWeight() {
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        public String getVolume() {
            return volume;
        }

        public void setVolume(String volume) {
            this.volume = volume;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        /**
         * Returns 0 because the row holds only strings and no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the six strings in declaration order, and the Parcel constructor below matches
         * them one for one. A new field must be appended in the same place on both sides.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.title);
            dest.writeString(this.packing);
            dest.writeString(this.num);
            dest.writeString(this.weight);
            dest.writeString(this.volume);
            dest.writeString(this.pic);
        }

        public GoodsBean() {
        }

        /**
         * Reads the six strings back in the same order. The outer bean's constructor reaches this
         * through GoodsBean.CREATOR when rebuilding its goods list.
         */
        protected GoodsBean(Parcel in) {
            this.title = in.readString();
            this.packing = in.readString();
            this.num = in.readString();
            this.weight = in.readString();
            this.volume = in.readString();
            this.pic = in.readString();
        }

        /**
         * Used by createTypedArrayList in the outer Parcel constructor to rebuild each row;
         * newArray returns an array of the requested size filled with null.
         */
        public static final Parcelable.Creator<GoodsBean> CREATOR = new Parcelable.Creator<GoodsBean>() {
            @Override
            public GoodsBean createFromParcel(Parcel source) {
                return new GoodsBean(source);
            }

            @Override
            public GoodsBean[] newArray(int size) {
                return new GoodsBean[size];
            }
        };
    }
}
