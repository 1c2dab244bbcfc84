/*
 * Wraps a list of service type entries for passing through a Parcel, writing it with
 * writeTypedList and rebuilding it with ServiceBean.ServiceTypeBean.CREATOR in the Parcel
 * constructor.
 */
package com.brivenix.worker.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ChooseType implements Parcelable {
    /**
     * Stays null after the no-argument constructor until setmTypeData is called; writeTypedList
     * accepts that null, and it comes back as null.
     */
    private List<ServiceBean.ServiceTypeBean> mTypeData;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.mTypeData);
    }

    public ChooseType() {
    }

    protected ChooseType(Parcel in) {
        this.mTypeData = in.createTypedArrayList(ServiceBean.ServiceTypeBean.CREATOR);
    }

    public static final Parcelable.Creator<ChooseType> CREATOR = new Parcelable.Creator<ChooseType>() {
        @Override
        public ChooseType createFromParcel(Parcel source) {
            return new ChooseType(source);
        }

        @Override
        public ChooseType[] newArray(int size) {
            return new ChooseType[size];
        }
    };

    public List<ServiceBean.ServiceTypeBean> getmTypeData() {
        return mTypeData;
    }

    public void setmTypeData(List<ServiceBean.ServiceTypeBean> mTypeData) {
        this.mTypeData = mTypeData;
    }
}
