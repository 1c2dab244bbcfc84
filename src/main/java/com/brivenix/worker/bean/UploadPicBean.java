/*
 * Holds image fields and two text fields, all public Strings that start as empty strings, and
 * passes them between Android components as a Parcelable. The ten-argument constructor sets every
 * field except img_driving_licence, which keeps its empty default. writeToParcel and the Parcel
 * constructor carry all eleven fields in one shared order through CREATOR.
 */
package com.brivenix.worker.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class UploadPicBean implements Parcelable {
    /**img_team :
     * img_driver_licence :
     * img_driving_licence :
     * img_data:
     * img_customization:定制服务
     * img_warehouse :
     * img_vehicle :
     * img_tool :
     * warehouse_addres:仓库地址
     * customization_brand:定制服务品牌
     */
    public String img_team = "", img_driver_licence = "", img_driving_licence = "", img_warehouse = "", img_vehicle = "", img_tool = "", img_data = "", img_customization = "", warehouse_addres = "", customization_brand = "", mType = "";

    /**
     * Leaves each field as the empty string from its initializer.
     */
    public UploadPicBean() {
    }

    /**
     * Arguments are assigned by position and are all Strings. A call that swaps two adjacent
     * arguments still compiles but stores the values in the wrong fields.
     */
    public UploadPicBean(String img_team, String img_driver_licence, String img_warehouse, String img_vehicle, String img_tool, String img_data, String img_customization, String warehouse_addres, String customization_brand, String mType) {
        this.img_team = img_team;
        this.img_driver_licence = img_driver_licence;
        this.img_warehouse = img_warehouse;
        this.img_vehicle = img_vehicle;
        this.img_tool = img_tool;
        this.img_data = img_data;
        this.img_customization = img_customization;
        this.warehouse_addres = warehouse_addres;
        this.customization_brand = customization_brand;
        this.mType = mType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order here must match the Parcel constructor exactly. readString returns null for a
     * string written as null, so a field set to null does not get back its empty-string default
     * after unparceling.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.img_team);
        dest.writeString(this.img_driver_licence);
        dest.writeString(this.img_driving_licence);
        dest.writeString(this.img_warehouse);
        dest.writeString(this.img_vehicle);
        dest.writeString(this.img_tool);
        dest.writeString(this.img_data);
        dest.writeString(this.img_customization);
        dest.writeString(this.warehouse_addres);
        dest.writeString(this.customization_brand);
        dest.writeString(this.mType);
    }

    /**
     * Overwrites every initializer with the values read back, in the order writeToParcel wrote
     * them.
     */
    protected UploadPicBean(Parcel in) {
        this.img_team = in.readString();
        this.img_driver_licence = in.readString();
        this.img_driving_licence = in.readString();
        this.img_warehouse = in.readString();
        this.img_vehicle = in.readString();
        this.img_tool = in.readString();
        this.img_data = in.readString();
        this.img_customization = in.readString();
        this.warehouse_addres = in.readString();
        this.customization_brand = in.readString();
        this.mType = in.readString();
    }

    public static final Parcelable.Creator<UploadPicBean> CREATOR = new Parcelable.Creator<UploadPicBean>() {
        @Override
        public UploadPicBean createFromParcel(Parcel source) {
            return new UploadPicBean(source);
        }

        @Override
        public UploadPicBean[] newArray(int size) {
            return new UploadPicBean[size];
        }
    };
}
