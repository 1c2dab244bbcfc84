/*
 * Wraps a list of vehicle type entries for passing through a Parcel. writeToParcel writes it with
 * writeTypedList, and the Parcel constructor rebuilds it with ServiceBean.VehicleTypeBean.CREATOR,
 * which must match the element type.
 */
package com.brivenix.worker.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ChooseVehicleBean implements Parcelable {
    private List<ServiceBean.VehicleTypeBean> mVeicleData;

    /**
     * Returns the stored list itself rather than a copy, so changes made through it affect what is
     * later parcelled.
     */
    public List<ServiceBean.VehicleTypeBean> getmVeicleData() {
        return mVeicleData;
    }

    public void setmVeicleData(List<ServiceBean.VehicleTypeBean> mVeicleData) {
        this.mVeicleData = mVeicleData;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.mVeicleData);
    }

    public ChooseVehicleBean() {
    }

    protected ChooseVehicleBean(Parcel in) {
        this.mVeicleData = in.createTypedArrayList(ServiceBean.VehicleTypeBean.CREATOR);
    }

    public static final Parcelable.Creator<ChooseVehicleBean> CREATOR = new Parcelable.Creator<ChooseVehicleBean>() {
        @Override
        public ChooseVehicleBean createFromParcel(Parcel source) {
            return new ChooseVehicleBean(source);
        }

        @Override
        public ChooseVehicleBean[] newArray(int size) {
            return new ChooseVehicleBean[size];
        }
    };
}
