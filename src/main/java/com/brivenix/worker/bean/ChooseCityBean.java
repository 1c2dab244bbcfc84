/*
 * Holds an id and a name for each of the three picked levels (province, city and district) as six
 * strings filled through setters. Because it is Parcelable, the whole choice can travel in an
 * Intent. writeToParcel writes the six strings, and the Parcel constructor reads them back by
 * position.
 */
package com.brivenix.worker.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The province, city and district picked in MsChooseCityAty, returned as "choose_city".
 */
public class ChooseCityBean implements Parcelable {

    private String mProviceId;
    private String mProvice;
    private String mCityId;
    private String mCity;
    private String quId;
    private String quName;

    public String getmProviceId() {
        return mProviceId;
    }

    public void setmProviceId(String mProviceId) {
        this.mProviceId = mProviceId;
    }

    public String getmProvice() {
        return mProvice;
    }

    public void setmProvice(String mProvice) {
        this.mProvice = mProvice;
    }

    public String getmCityId() {
        return mCityId;
    }

    public void setmCityId(String mCityId) {
        this.mCityId = mCityId;
    }

    public String getmCity() {
        return mCity;
    }

    public void setmCity(String mCity) {
        this.mCity = mCity;
    }

    public String getQuId() {
        return quId;
    }

    public void setQuId(String quId) {
        this.quId = quId;
    }

    public String getQuName() {
        return quName;
    }

    public void setQuName(String quName) {
        this.quName = quName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Strings are read back by position, so this order must match the Parcel constructor
        // exactly; swapping two lines would silently put, say, the city name into the city id.
        dest.writeString(this.mProviceId);
        dest.writeString(this.mProvice);
        dest.writeString(this.mCityId);
        dest.writeString(this.mCity);
        dest.writeString(this.quId);
        dest.writeString(this.quName);
    }

    /**
     * All six fields stay null until the setters run.
     */
    public ChooseCityBean() {
    }

    protected ChooseCityBean(Parcel in) {
        this.mProviceId = in.readString();
        this.mProvice = in.readString();
        this.mCityId = in.readString();
        this.mCity = in.readString();
        this.quId = in.readString();
        this.quName = in.readString();
    }

    /**
     * Android looks up this field by name to rebuild the choice from a parcel.
     */
    public static final Parcelable.Creator<ChooseCityBean> CREATOR = new Parcelable.Creator<ChooseCityBean>() {
        @Override
        public ChooseCityBean createFromParcel(Parcel source) {
            return new ChooseCityBean(source);
        }

        @Override
        public ChooseCityBean[] newArray(int size) {
            return new ChooseCityBean[size];
        }
    };
}
