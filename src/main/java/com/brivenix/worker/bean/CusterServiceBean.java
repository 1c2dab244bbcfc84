/*
 * Bundles eighteen scalar values and a list of vehicle entries so that they can travel through a
 * Parcel. writeToParcel emits five strings, three ints, ten strings and finally the typed vehicle
 * list, and the Parcel constructor reads them back in exactly that sequence. A change to one side
 * must be copied to the other, or every later field is misread. VehicleDataBean is the element
 * type of that list and follows the same write-then-read pairing for its own four fields.
 */
package com.brivenix.worker.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CusterServiceBean implements Parcelable {

    private String access_token;
    private String cellphone;
    private String city_id;
    private String city_name;
    private String id;
    /**
     * The three int fields are 0 after the no-argument constructor and are parcelled with
     * writeInt, between id and province_id.
     */
    private int is_jd_verify;
    private int is_pass;
    private int is_tm_verify;
    private String province_id;
    private String province_name;
    private String region_id;
    private String servcat_id;
    private String service_cat;
    private String service_region;
    private String service_type;
    private String servtype_id;
    private String vehicle_type;
    private String vehitype_id;
    /**
     * Stays null until setVehicle_data is called; a null list is written as such and comes back
     * null from createTypedArrayList.
     */
    private List<VehicleDataBean> vehicle_data;

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getCellphone() {
        return cellphone;
    }

    public void setCellphone(String cellphone) {
        this.cellphone = cellphone;
    }

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }


    public int getIs_jd_verify() {
        return is_jd_verify;
    }

    public void setIs_jd_verify(int is_jd_verify) {
        this.is_jd_verify = is_jd_verify;
    }

    public int getIs_pass() {
        return is_pass;
    }

    public void setIs_pass(int is_pass) {
        this.is_pass = is_pass;
    }

    public int getIs_tm_verify() {
        return is_tm_verify;
    }

    public void setIs_tm_verify(int is_tm_verify) {
        this.is_tm_verify = is_tm_verify;
    }

    public String getProvince_id() {
        return province_id;
    }

    public void setProvince_id(String province_id) {
        this.province_id = province_id;
    }

    public String getProvince_name() {
        return province_name;
    }

    public void setProvince_name(String province_name) {
        this.province_name = province_name;
    }

    public String getRegion_id() {
        return region_id;
    }

    public void setRegion_id(String region_id) {
        this.region_id = region_id;
    }

    public String getServcat_id() {
        return servcat_id;
    }

    public void setServcat_id(String servcat_id) {
        this.servcat_id = servcat_id;
    }

    public String getService_cat() {
        return service_cat;
    }

    public void setService_cat(String service_cat) {
        this.service_cat = service_cat;
    }

    public String getService_region() {
        return service_region;
    }

    public void setService_region(String service_region) {
        this.service_region = service_region;
    }

    public String getService_type() {
        return service_type;
    }

    public void setService_type(String service_type) {
        this.service_type = service_type;
    }

    public String getServtype_id() {
        return servtype_id;
    }

    public void setServtype_id(String servtype_id) {
        this.servtype_id = servtype_id;
    }

    public String getVehicle_type() {
        return vehicle_type;
    }

    public void setVehicle_type(String vehicle_type) {
        this.vehicle_type = vehicle_type;
    }

    public String getVehitype_id() {
        return vehitype_id;
    }

    public void setVehitype_id(String vehitype_id) {
        this.vehitype_id = vehitype_id;
    }

    /**
     * Returns the stored list itself, so callers who edit it change this object's state and what
     * writeToParcel later sends.
     */
    public List<VehicleDataBean> getVehicle_data() {
        return vehicle_data;
    }

    /**
     * Keeps the caller's list reference rather than copying it.
     */
    public void setVehicle_data(List<VehicleDataBean> vehicle_data) {
        this.vehicle_data = vehicle_data;
    }

    @Override
    public int describeContents() {
        // Returns 0 since no field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes is the wire layout; keep it identical to the reads in the
        // Parcel constructor.
        dest.writeString(this.access_token);
        dest.writeString(this.cellphone);
        dest.writeString(this.city_id);
        dest.writeString(this.city_name);
        dest.writeString(this.id);
        dest.writeInt(this.is_jd_verify);
        dest.writeInt(this.is_pass);
        dest.writeInt(this.is_tm_verify);
        dest.writeString(this.province_id);
        dest.writeString(this.province_name);
        dest.writeString(this.region_id);
        dest.writeString(this.servcat_id);
        dest.writeString(this.service_cat);
        dest.writeString(this.service_region);
        dest.writeString(this.service_type);
        dest.writeString(this.servtype_id);
        dest.writeString(this.vehicle_type);
        dest.writeString(this.vehitype_id);
        // Written last with writeTypedList, which stores each VehicleDataBean through its own
        // writeToParcel without a type tag.
        dest.writeTypedList(this.vehicle_data);
    }

    /**
     * Leaves every String field and the list null and the ints 0; callers fill them through the
     * setters before parcelling.
     */
    public CusterServiceBean() {
    }

    /**
     * Reads in the same order as writeToParcel; because several neighbouring fields share a type,
     * a misordered read would not fail but would put values in the wrong fields.
     */
    protected CusterServiceBean(Parcel in) {
        this.access_token = in.readString();
        this.cellphone = in.readString();
        this.city_id = in.readString();
        this.city_name = in.readString();
        this.id = in.readString();
        this.is_jd_verify = in.readInt();
        this.is_pass = in.readInt();
        this.is_tm_verify = in.readInt();
        this.province_id = in.readString();
        this.province_name = in.readString();
        this.region_id = in.readString();
        this.servcat_id = in.readString();
        this.service_cat = in.readString();
        this.service_region = in.readString();
        this.service_type = in.readString();
        this.servtype_id = in.readString();
        this.vehicle_type = in.readString();
        this.vehitype_id = in.readString();
        // VehicleDataBean.CREATOR must be used here because the list was written without type
        // tags.
        this.vehicle_data = in.createTypedArrayList(VehicleDataBean.CREATOR);
    }

    /**
     * Looked up by name when unparcelling, so it must stay public, static and named CREATOR.
     */
    public static final Parcelable.Creator<CusterServiceBean> CREATOR = new Parcelable.Creator<CusterServiceBean>() {
        @Override
        public CusterServiceBean createFromParcel(Parcel source) {
            return new CusterServiceBean(source);
        }

        @Override
        public CusterServiceBean[] newArray(int size) {
            return new CusterServiceBean[size];
        }
    };

    /**
     * One entry in vehicle_data, holding an int id, a checked flag, a name and an int number,
     * parcelled field by field in that order.
     */
    public static class VehicleDataBean implements Parcelable {

        private int id;
        private boolean isCheck;
        private String name;
        private int number;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public boolean isIsCheck() {
            return isCheck;
        }

        public void setIsCheck(boolean isCheck) {
            this.isCheck = isCheck;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.id);
            // The flag goes out as a single byte, 1 for true and 0 for false.
            dest.writeByte(this.isCheck ? (byte) 1 : (byte) 0);
            dest.writeString(this.name);
            dest.writeInt(this.number);
        }

        public VehicleDataBean() {
        }

        /**
         * Reads id, flag, name and number in the order they were written; any nonzero flag byte
         * becomes true.
         */
        protected VehicleDataBean(Parcel in) {
            this.id = in.readInt();
            this.isCheck = in.readByte() != 0;
            this.name = in.readString();
            this.number = in.readInt();
        }

        /**
         * Used both by the outer class's createTypedArrayList call and by Android when it
         * unparcels a lone VehicleDataBean.
         */
        public static final Parcelable.Creator<VehicleDataBean> CREATOR = new Parcelable.Creator<VehicleDataBean>() {
            @Override
            public VehicleDataBean createFromParcel(Parcel source) {
                return new VehicleDataBean(source);
            }

            @Override
            public VehicleDataBean[] newArray(int size) {
                // Allocates only an empty array; its entries are filled by createFromParcel.
                return new VehicleDataBean[size];
            }
        };
    }
}
