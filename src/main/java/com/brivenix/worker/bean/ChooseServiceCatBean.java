/*
 * Wraps a list of service category entries for passing through a Parcel. writeTypedList stores
 * only each element's own fields, so the Parcel constructor must rebuild them with
 * ServiceBean.ServiceCatBean.CREATOR; a different creator would misread the data.
 */
package com.brivenix.worker.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ChooseServiceCatBean implements Parcelable {
    private List<ServiceBean.ServiceCatBean> msServiceEnities;

    public List<ServiceBean.ServiceCatBean> getMsServiceEnities() {
        return msServiceEnities;
    }

    public void setMsServiceEnities(List<ServiceBean.ServiceCatBean> msServiceEnities) {
        this.msServiceEnities = msServiceEnities;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.msServiceEnities);
    }

    public ChooseServiceCatBean() {
    }

    protected ChooseServiceCatBean(Parcel in) {
        // createTypedArrayList returns a new list, or null when a null list was written, so the
        // getter may return null.
        this.msServiceEnities = in.createTypedArrayList(ServiceBean.ServiceCatBean.CREATOR);
    }

    public static final Parcelable.Creator<ChooseServiceCatBean> CREATOR = new Parcelable.Creator<ChooseServiceCatBean>() {
        @Override
        public ChooseServiceCatBean createFromParcel(Parcel source) {
            return new ChooseServiceCatBean(source);
        }

        @Override
        public ChooseServiceCatBean[] newArray(int size) {
            return new ChooseServiceCatBean[size];
        }
    };
}
