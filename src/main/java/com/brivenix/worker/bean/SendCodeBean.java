/*
 * Pairs a cellphone string with a phonecode string and passes them between Android components as a
 * Parcelable, writing and reading both in the same order through CREATOR.
 */
package com.brivenix.worker.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SendCodeBean implements Parcelable {


    private String cellphone;
    private String phonecode;

    public String getCellphone() {
        return cellphone;
    }

    public void setCellphone(String cellphone) {
        this.cellphone = cellphone;
    }

    public String getPhonecode() {
        return phonecode;
    }

    public void setPhonecode(String phonecode) {
        this.phonecode = phonecode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.cellphone);
        dest.writeString(this.phonecode);
    }

    public SendCodeBean() {
    }

    /**
     * Protected, so subclasses can reuse the unparceling. Either field comes back null if it was
     * null when written.
     */
    protected SendCodeBean(Parcel in) {
        this.cellphone = in.readString();
        this.phonecode = in.readString();
    }

    public static final Parcelable.Creator<SendCodeBean> CREATOR = new Parcelable.Creator<SendCodeBean>() {
        @Override
        public SendCodeBean createFromParcel(Parcel source) {
            return new SendCodeBean(source);
        }

        @Override
        public SendCodeBean[] newArray(int size) {
            return new SendCodeBean[size];
        }
    };
}
