/*
 * Models a three-level area tree: the root holds provinces, each province holds its cities
 * (SubBeanX), and each city holds its districts (SubBean). Apart from a district's check flag,
 * nothing here changes a value after creation. The district is the only level that can go into a
 * Parcel, where it writes id, name and flag in that order and reads them back the same way.
 */
package com.brivenix.worker.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The bundled province/city/district tree.
 * province : [{id, name, sub : [{id, name, sub : [{id, name}]}]}]
 * isCheck of a district is set on the client only.
 */
public class AreaEnity {

    /**
     * Stays null unless the source data supplies it.
     */
    private List<ProvinceBean> province;

    public List<ProvinceBean> getProvince() {
        return province;
    }

    public static class ProvinceBean {

        private String id;
        private String name;
        private List<SubBeanX> sub;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<SubBeanX> getSub() {
            return sub;
        }

        public static class SubBeanX {

            private String id;
            private String name;
            private List<SubBean> sub;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public List<SubBean> getSub() {
                return sub;
            }

            /**
             * A district. Parcelable because ChooseAreaBean writes these with writeList.
             */
            public static class SubBean implements Parcelable {

                private String id;
                private String name;
                /**
                 * Written to the parcel as one byte, so a district keeps its checked state when
                 * passed through an Intent or Bundle.
                 */
                private boolean isCheck;

                public String getId() {
                    return id;
                }

                public String getName() {
                    return name;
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
                    // This order is the format: the Parcel constructor must read id, name and flag
                    // in the same order.
                    dest.writeString(this.id);
                    dest.writeString(this.name);
                    dest.writeByte(this.isCheck ? (byte) 1 : (byte) 0);
                }

                public SubBean() {
                }

                protected SubBean(Parcel in) {
                    this.id = in.readString();
                    this.name = in.readString();
                    // Any non-zero byte reads back as true.
                    this.isCheck = in.readByte() != 0;
                }

                /**
                 * Android looks up this static field by name to rebuild a district from a parcel.
                 */
                public static final Parcelable.Creator<SubBean> CREATOR = new Parcelable.Creator<SubBean>() {
                    @Override
                    public SubBean createFromParcel(Parcel source) {
                        return new SubBean(source);
                    }

                    @Override
                    public SubBean[] newArray(int size) {
                        return new SubBean[size];
                    }
                };
            }
        }
    }
}
