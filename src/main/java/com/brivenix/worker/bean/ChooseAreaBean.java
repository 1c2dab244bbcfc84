/*
 * Wraps one list of area entries so that it can pass through a Parcel as a single object.
 * writeList tags each element with its own type, and the Parcel constructor rebuilds the elements
 * into a fresh ArrayList.
 */
package com.brivenix.worker.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ChooseAreaBean implements Parcelable {
    private List<AreaEnity.ProvinceBean.SubBeanX.SubBean> mSubDatas;

    public List<AreaEnity.ProvinceBean.SubBeanX.SubBean> getmSubDatas() {
        return mSubDatas;
    }

    public void setmSubDatas(List<AreaEnity.ProvinceBean.SubBeanX.SubBean> mSubDatas) {
        this.mSubDatas = mSubDatas;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(this.mSubDatas);
    }

    public ChooseAreaBean() {
    }

    protected ChooseAreaBean(Parcel in) {
        // The list is allocated before reading so that readList has a target to fill, which leaves
        // the field non-null after unparcelling.
        this.mSubDatas = new ArrayList<AreaEnity.ProvinceBean.SubBeanX.SubBean>();
        // The element type's class loader is passed so that element classes can be resolved while
        // reading.
        in.readList(this.mSubDatas, AreaEnity.ProvinceBean.SubBeanX.SubBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<ChooseAreaBean> CREATOR = new Parcelable.Creator<ChooseAreaBean>() {
        @Override
        public ChooseAreaBean createFromParcel(Parcel source) {
            return new ChooseAreaBean(source);
        }

        @Override
        public ChooseAreaBean[] newArray(int size) {
            return new ChooseAreaBean[size];
        }
    };
}
