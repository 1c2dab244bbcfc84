/*
 * Holds the worker's profile as parsed data that can be passed between screens in a Parcel. All
 * thirteen fields have getters, but only nickname, cellphone, qq and wechat have setters, so these
 * four are the only values that can be changed and then passed on. writeToParcel and the Parcel
 * constructor move the fields in the same fixed order.
 */
package com.brivenix.worker.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reply of /v1/worker/info, passed on as the parcelable "Info".
 * status : 10 unlocks grabbing; type : 1 or 2 (ability certification)
 * score : credit score; points; from : credit level; redpackets_num; blance : wallet balance
 * qq, wechat : bound accounts (PersonalCenterAty edits them with nickname and cellphone)
 */
public class MinePersonalBean implements Parcelable {

    private int status;
    private int type;
    private String photo;
    private String videophoto;
    private String nickname;
    private String cellphone;
    /**
     * score is a String while points and from are ints, and the parcel code must use the matching
     * write and read call for each one.
     */
    private String score;
    private int points;
    private int from;
    private String redpackets_num;
    private String blance;
    private String qq;
    private String wechat;

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public String getPhoto() {
        return photo;
    }

    public String getVideophoto() {
        return videophoto;
    }

    public String getNickname() {
        return nickname;
    }

    public String getCellphone() {
        return cellphone;
    }

    public String getScore() {
        return score;
    }

    public int getPoints() {
        return points;
    }

    public int getFrom() {
        return from;
    }

    public String getRedpackets_num() {
        return redpackets_num;
    }

    public String getBlance() {
        return blance;
    }

    public String getQq() {
        return qq;
    }

    public String getWechat() {
        return wechat;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setCellphone(String cellphone) {
        this.cellphone = cellphone;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is status and type as ints, then five strings from photo to score, then points
        // and from as ints, then four strings from redpackets_num to wechat.
        dest.writeInt(this.status);
        dest.writeInt(this.type);
        dest.writeString(this.photo);
        dest.writeString(this.videophoto);
        dest.writeString(this.nickname);
        dest.writeString(this.cellphone);
        dest.writeString(this.score);
        dest.writeInt(this.points);
        dest.writeInt(this.from);
        dest.writeString(this.redpackets_num);
        dest.writeString(this.blance);
        dest.writeString(this.qq);
        dest.writeString(this.wechat);
    }

    public MinePersonalBean() {
    }

    protected MinePersonalBean(Parcel in) {
        // Reads must mirror the writes: reading one field out of place would shift every later
        // field, so an int slot could be read as a string.
        this.status = in.readInt();
        this.type = in.readInt();
        this.photo = in.readString();
        this.videophoto = in.readString();
        this.nickname = in.readString();
        this.cellphone = in.readString();
        this.score = in.readString();
        this.points = in.readInt();
        this.from = in.readInt();
        this.redpackets_num = in.readString();
        this.blance = in.readString();
        this.qq = in.readString();
        this.wechat = in.readString();
    }

    /**
     * Android looks up this field by name to rebuild the profile from a parcel.
     */
    public static final Parcelable.Creator<MinePersonalBean> CREATOR = new Parcelable.Creator<MinePersonalBean>() {
        @Override
        public MinePersonalBean createFromParcel(Parcel source) {
            return new MinePersonalBean(source);
        }

        @Override
        public MinePersonalBean[] newArray(int size) {
            return new MinePersonalBean[size];
        }
    };
}
