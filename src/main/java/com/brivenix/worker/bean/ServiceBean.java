/*
 * Holds three option lists: service categories, service types and vehicle types. Each item is a
 * nested Parcelable with a check flag, and each vehicle also has a count. The outer writeToParcel
 * writes the lists in a fixed order with writeTypedList. The Parcel constructor reads them back in
 * that order using each item type's CREATOR, which in turn reads that item's own field order. The
 * list setters let a caller replace a whole list, and the check flags and the vehicle count are
 * the only item values that can change.
 */
package com.brivenix.worker.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * All options of /v1/worker/infoservall; the check flags are set on the client only.
 * service_cat : [{id, name}]
 * service_type : [{id, name}]
 * vehicle_type : [{id, name, number}]
 */
public class ServiceBean implements Parcelable {

    private List<ServiceCatBean> service_cat;
    private List<ServiceTypeBean> service_type;
    private List<VehicleTypeBean> vehicle_type;

    public List<ServiceCatBean> getService_cat() {
        return service_cat;
    }

    /**
     * Replaces the whole list; nothing here copies it, so later changes to the passed list show
     * through.
     */
    public void setService_cat(List<ServiceCatBean> service_cat) {
        this.service_cat = service_cat;
    }

    public List<ServiceTypeBean> getService_type() {
        return service_type;
    }

    public void setService_type(List<ServiceTypeBean> service_type) {
        this.service_type = service_type;
    }

    public List<VehicleTypeBean> getVehicle_type() {
        return vehicle_type;
    }

    public void setVehicle_type(List<VehicleTypeBean> vehicle_type) {
        this.vehicle_type = vehicle_type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is category, type, vehicle, and the constructor must read in this order with
        // the matching CREATOR; a null list is written as -1 and reads back as null, while an
        // empty list stays empty.
        dest.writeTypedList(this.service_cat);
        dest.writeTypedList(this.service_type);
        dest.writeTypedList(this.vehicle_type);
    }

    public ServiceBean() {
    }

    protected ServiceBean(Parcel in) {
        // createTypedArrayList builds a new ArrayList, so whatever List type the field held before
        // parceling, it is an ArrayList afterwards, or null.
        this.service_cat = in.createTypedArrayList(ServiceCatBean.CREATOR);
        this.service_type = in.createTypedArrayList(ServiceTypeBean.CREATOR);
        this.vehicle_type = in.createTypedArrayList(VehicleTypeBean.CREATOR);
    }

    /**
     * Android looks up this field by name to rebuild the bean from a parcel.
     */
    public static final Parcelable.Creator<ServiceBean> CREATOR = new Parcelable.Creator<ServiceBean>() {
        @Override
        public ServiceBean createFromParcel(Parcel source) {
            return new ServiceBean(source);
        }

        @Override
        public ServiceBean[] newArray(int size) {
            return new ServiceBean[size];
        }
    };

    public static class ServiceCatBean implements Parcelable {

        /**
         * Ids are ints here, unlike the string ids of the area tree.
         */
        private int id;
        private String name;
        private boolean isCheck;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public boolean isCheck() {
            return isCheck;
        }

        public void setCheck(boolean check) {
            isCheck = check;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.id);
            dest.writeString(this.name);
            // The flag travels as one byte, 1 or 0, and any non-zero byte reads back as true.
            dest.writeByte(this.isCheck ? (byte) 1 : (byte) 0);
        }

        public ServiceCatBean() {
        }

        protected ServiceCatBean(Parcel in) {
            this.id = in.readInt();
            this.name = in.readString();
            this.isCheck = in.readByte() != 0;
        }

        public static final Parcelable.Creator<ServiceCatBean> CREATOR = new Parcelable.Creator<ServiceCatBean>() {
            @Override
            public ServiceCatBean createFromParcel(Parcel source) {
                return new ServiceCatBean(source);
            }

            @Override
            public ServiceCatBean[] newArray(int size) {
                return new ServiceCatBean[size];
            }
        };
    }

    public static class ServiceTypeBean implements Parcelable {

        private int id;
        private String name;
        /**
         * The field is the lower-case ischeck, with accessors ischeck() and setIscheck(), unlike
         * the isCheck of the other two item types.
         */
        private boolean ischeck;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public boolean ischeck() {
            return ischeck;
        }

        public void setIscheck(boolean ischeck) {
            this.ischeck = ischeck;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.id);
            dest.writeString(this.name);
            dest.writeByte(this.ischeck ? (byte) 1 : (byte) 0);
        }

        public ServiceTypeBean() {
        }

        /**
         * Reads id, name and flag in the same order that writeToParcel writes them.
         */
        protected ServiceTypeBean(Parcel in) {
            this.id = in.readInt();
            this.name = in.readString();
            this.ischeck = in.readByte() != 0;
        }

        public static final Parcelable.Creator<ServiceTypeBean> CREATOR = new Parcelable.Creator<ServiceTypeBean>() {
            @Override
            public ServiceTypeBean createFromParcel(Parcel source) {
                return new ServiceTypeBean(source);
            }

            @Override
            public ServiceTypeBean[] newArray(int size) {
                return new ServiceTypeBean[size];
            }
        };
    }

    /**
     * Sent back to the server as JSON, so its fields match CusterServiceBean.VehicleDataBean:
     * id, isCheck, name, number.
     */
    public static class VehicleTypeBean implements Parcelable {

        /**
         * Declared and parceled as id, flag, name, number, which differs from the id, name, flag
         * order of the other two item types, so each constructor must follow its own
         * writeToParcel.
         */
        private int id;
        private boolean isCheck;
        private String name;
        /**
         * The only item value besides the flag that can change, through setNumber.
         */
        private int number;

        public boolean isCheck() {
            return isCheck;
        }

        public void setCheck(boolean check) {
            isCheck = check;
        }

        public String getName() {
            return name;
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
            dest.writeByte(this.isCheck ? (byte) 1 : (byte) 0);
            dest.writeString(this.name);
            dest.writeInt(this.number);
        }

        public VehicleTypeBean() {
        }

        /**
         * Mirrors writeToParcel: id, flag, name, number.
         */
        protected VehicleTypeBean(Parcel in) {
            this.id = in.readInt();
            this.isCheck = in.readByte() != 0;
            this.name = in.readString();
            this.number = in.readInt();
        }

        /**
         * Android looks up this field by name to rebuild a vehicle type from a parcel.
         */
        public static final Parcelable.Creator<VehicleTypeBean> CREATOR = new Parcelable.Creator<VehicleTypeBean>() {
            @Override
            public VehicleTypeBean createFromParcel(Parcel source) {
                return new VehicleTypeBean(source);
            }

            @Override
            public VehicleTypeBean[] newArray(int size) {
                return new VehicleTypeBean[size];
            }
        };
    }
}
