/*
 * Holds one selectable entry, made of an id string, a label string and a checked flag, and moves
 * it through a Parcel. writeToParcel writes the two strings and then the flag, and the Parcel
 * constructor reads them back in that order.
 */
package com.brivenix.worker.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ChooseTypeEnity implements Parcelable {
    //服务类型ID
    private String mTypeId;
    //服务类型
    private String mTypeStr;
    //是否选中
    private boolean isCheck;

    public String getmTypeId() {
        return mTypeId;
    }

    public void setmTypeId(String mTypeId) {
        this.mTypeId = mTypeId;
    }

    public String getmTypeStr() {
        return mTypeStr;
    }

    public void setmTypeStr(String mTypeStr) {
        this.mTypeStr = mTypeStr;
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
        dest.writeString(this.mTypeId);
        dest.writeString(this.mTypeStr);
        // The flag is stored as a single byte, 1 for true and 0 for false, and must stay after the
        // two strings to match the read side.
        dest.writeByte(this.isCheck ? (byte) 1 : (byte) 0);
    }

    public ChooseTypeEnity() {
    }

    protected ChooseTypeEnity(Parcel in) {
        this.mTypeId = in.readString();
        this.mTypeStr = in.readString();
        // Any nonzero byte reads back as true, so the value written above round-trips exactly.
        this.isCheck = in.readByte() != 0;
    }

    public static final Parcelable.Creator<ChooseTypeEnity> CREATOR = new Parcelable.Creator<ChooseTypeEnity>() {
        @Override
        public ChooseTypeEnity createFromParcel(Parcel source) {
            return new ChooseTypeEnity(source);
        }

        @Override
        public ChooseTypeEnity[] newArray(int size) {
            return new ChooseTypeEnity[size];
        }
    };
}
