/*
 * Holds three integer values and moves them across a Parcel. writeToParcel writes searchident,
 * searchaccept and searchability in that order, and the Parcel constructor, reached through
 * CREATOR, reads them back in the same order.
 */
package com.brivenix.worker.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AlibityCerityBean implements Parcelable {

    /**
     * All three are 0 after the no-argument constructor, so an unset value cannot be told apart
     * from an explicit 0.
     */
    private int searchident;
    private int searchaccept;
    private int searchability;

    public int getSearchident() {
        return searchident;
    }

    public void setSearchident(int searchident) {
        this.searchident = searchident;
    }

    public int getSearchaccept() {
        return searchaccept;
    }

    public void setSearchaccept(int searchaccept) {
        this.searchaccept = searchaccept;
    }

    public int getSearchability() {
        return searchability;
    }

    public void setSearchability(int searchability) {
        this.searchability = searchability;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.searchident);
        dest.writeInt(this.searchaccept);
        dest.writeInt(this.searchability);
    }

    public AlibityCerityBean() {
    }

    /**
     * The read order must mirror writeToParcel exactly; since all three are plain ints, swapping
     * two reads would not fail but would silently exchange their values.
     */
    protected AlibityCerityBean(Parcel in) {
        this.searchident = in.readInt();
        this.searchaccept = in.readInt();
        this.searchability = in.readInt();
    }

    public static final Parcelable.Creator<AlibityCerityBean> CREATOR = new Parcelable.Creator<AlibityCerityBean>() {
        @Override
        public AlibityCerityBean createFromParcel(Parcel source) {
            return new AlibityCerityBean(source);
        }

        @Override
        public AlibityCerityBean[] newArray(int size) {
            return new AlibityCerityBean[size];
        }
    };
}
