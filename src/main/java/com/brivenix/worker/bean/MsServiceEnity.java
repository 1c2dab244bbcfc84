/*
 * Holds one selectable service type: an id, a label and a check flag that starts false. The bean
 * is Parcelable. It writes the two strings and then the flag as a single byte, and the Parcel
 * constructor reads them back in that same order through CREATOR.
 */
package com.brivenix.worker.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @Describe 家具拆装服务类型
 */

public class MsServiceEnity  implements Parcelable{
    private String mId;
    private String mTypeString;
    /**
     * Starts false, so a newly created entry is unchecked until setCheck(true) is called.
     */
    private boolean isCheck=false;

    public String getmId() {
        return mId;
    }

    public void setmId(String mId) {
        this.mId = mId;
    }

    public String getmTypeString() {
        return mTypeString;
    }

    public void setmTypeString(String mTypeString) {
        this.mTypeString = mTypeString;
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
        dest.writeString(this.mId);
        dest.writeString(this.mTypeString);
        // Parcel has no boolean write here, so true becomes byte 1 and false becomes byte 0; the
        // reader treats any non-zero byte as true.
        dest.writeByte(this.isCheck ? (byte) 1 : (byte) 0);
    }

    public MsServiceEnity() {
    }

    /**
     * Reads the two strings and then the flag byte, matching writeToParcel position for position.
     */
    protected MsServiceEnity(Parcel in) {
        this.mId = in.readString();
        this.mTypeString = in.readString();
        this.isCheck = in.readByte() != 0;
    }

    public static final Parcelable.Creator<MsServiceEnity> CREATOR = new Parcelable.Creator<MsServiceEnity>() {
        @Override
        public MsServiceEnity createFromParcel(Parcel source) {
            return new MsServiceEnity(source);
        }

        @Override
        public MsServiceEnity[] newArray(int size) {
            return new MsServiceEnity[size];
        }
    };
}
