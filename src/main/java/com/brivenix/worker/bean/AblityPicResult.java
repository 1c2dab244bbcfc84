/*
 * Carries eight text values between Android components by packing them into a Parcel.
 * writeToParcel writes the strings in declaration order, and the Parcel constructor, reached
 * through CREATOR, reads them back in that same order. The two lists must therefore change
 * together: adding a field to one without the other shifts every later value into the wrong field.
 * Objects are otherwise built only through the eight-argument constructor and changed through
 * plain setters.
 */
package com.brivenix.worker.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AblityPicResult implements Parcelable {
    /**
     * Each field starts as an empty string, but both constructors assign every field, so a null
     * passed in or read from the parcel replaces that default.
     */
    private String img_team = "";
    private String img_driver_licence = "";
    private String img_warehouse = "";
    private String img_vehicle = "";
    private String img_tool = "";
    private String img_data = "";
    private String img_customization = "";
    private String customization_brand = "";

    /**
     * Reads the eight strings by position; readString hands back null when null was written, so
     * the getters can return null after unparcelling.
     */
    protected AblityPicResult(Parcel in) {
        img_team = in.readString();
        img_driver_licence = in.readString();
        img_warehouse = in.readString();
        img_vehicle = in.readString();
        img_tool = in.readString();
        img_data = in.readString();
        img_customization = in.readString();
        customization_brand = in.readString();
    }

    /**
     * Android looks up this public static field by name when it rebuilds the object, so it must
     * keep its name and modifiers.
     */
    public static final Creator<AblityPicResult> CREATOR = new Creator<AblityPicResult>() {
        @Override
        public AblityPicResult createFromParcel(Parcel in) {
            return new AblityPicResult(in);
        }

        @Override
        public AblityPicResult[] newArray(int size) {
            return new AblityPicResult[size];
        }
    };

    public AblityPicResult(String img_team, String img_driver_licence, String img_warehouse, String img_vehicle, String img_tool, String img_data, String img_customization, String customization_brand) {
        this.img_team = img_team;
        this.img_driver_licence = img_driver_licence;
        this.img_warehouse = img_warehouse;
        this.img_vehicle = img_vehicle;
        this.img_tool = img_tool;
        this.img_data = img_data;
        this.img_customization = img_customization;
        this.customization_brand = customization_brand;
    }

    public String getImg_team() {
        return img_team;
    }

    public void setImg_team(String img_team) {
        this.img_team = img_team;
    }

    public String getImg_driver_licence() {
        return img_driver_licence;
    }

    public void setImg_driver_licence(String img_driver_licence) {
        this.img_driver_licence = img_driver_licence;
    }

    public String getImg_warehouse() {
        return img_warehouse;
    }

    public void setImg_warehouse(String img_warehouse) {
        this.img_warehouse = img_warehouse;
    }

    public String getImg_vehicle() {
        return img_vehicle;
    }

    public void setImg_vehicle(String img_vehicle) {
        this.img_vehicle = img_vehicle;
    }

    public String getImg_tool() {
        return img_tool;
    }

    public void setImg_tool(String img_tool) {
        this.img_tool = img_tool;
    }

    public String getImg_data() {
        return img_data;
    }

    public void setImg_data(String img_data) {
        this.img_data = img_data;
    }

    public String getImg_customization() {
        return img_customization;
    }

    public void setImg_customization(String img_customization) {
        this.img_customization = img_customization;
    }

    public String getCustomization_brand() {
        return customization_brand;
    }

    public void setCustomization_brand(String customization_brand) {
        this.customization_brand = customization_brand;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(img_team);
        dest.writeString(img_driver_licence);
        dest.writeString(img_warehouse);
        dest.writeString(img_vehicle);
        dest.writeString(img_tool);
        dest.writeString(img_data);
        dest.writeString(img_customization);
        dest.writeString(customization_brand);
    }
}
