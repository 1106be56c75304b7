/*
 * Holds a cat-eye device's identity (bid, name, nick, role) and an optional Online record, and
 * carries both as a Parcelable. The outer writeToParcel writes its four plain fields and then
 * nests Online through writeParcelable. The Parcel constructor reads them back in the same order,
 * passing Online's class loader so the nested CREATOR can be found. isOnline reads the nested
 * record and treats a missing one as offline.
 */
package com.brirebex.smarthome.cateyeplugin.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

/**
 * 猫眼实体
 */
public class BrivaroDevice implements Parcelable {

    //猫眼唯一标识ID号
    public String bid;
    //猫眼名称
    public String name;
    //猫眼昵称
    public String nick;
    //猫眼所有者角色
    public int role;
    // 猫眼在线状态
    public Online online;


    /**
     * Nested online record. It is parceled inside BrivaroDevice through writeParcelable, so it
     * carries its own CREATOR.
     */
    public static class Online implements Parcelable{

        //猫眼唯一标识ID号
        public String bid;
        //猫眼所有者ID号
        public String uid;
        //猫眼是否支持远程升级：大于0时支持
        public int remoteUpgrade;
        //猫眼在线状态：大于0时在线
        public int status;
        public String nid;

        public Online(@NonNull String bid, String uid, int remoteUpgrade, int status, String nid) {
            this.bid = bid;
            this.uid = uid;
            this.remoteUpgrade = remoteUpgrade;
            this.status = status;
            this.nid = nid;
        }

        /**
         * Any positive value counts as supported, so 1 and 5 both give true, while 0 or a negative
         * value gives false.
         */
        public boolean isRemoteUpgrade() {
            return remoteUpgrade > 0;
        }

        @Override
        public String toString() {
            return "Online{" +
                    "bid='" + bid + '\'' +
                    ", uid='" + uid + '\'' +
                    ", remoteupg=" + remoteUpgrade +
                    ", status=" + status +
                    ", nid='" + nid + '\'' +
                    '}';
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The five values must stay in the order the Parcel constructor below reads them,
            // since Parcel stores no field names.
            dest.writeString(this.bid);
            dest.writeString(this.uid);
            dest.writeInt(this.remoteUpgrade);
            dest.writeInt(this.status);
            dest.writeString(this.nid);
        }

        protected Online(Parcel in) {
            this.bid = in.readString();
            this.uid = in.readString();
            this.remoteUpgrade = in.readInt();
            this.status = in.readInt();
            this.nid = in.readString();
        }

        /**
         * readParcelable in the outer class finds this public static field by its exact name, so
         * it must keep that name.
         */
        public static final Creator<Online> CREATOR = new Creator<Online>() {
            @Override
            public Online createFromParcel(Parcel source) {
                return new Online(source);
            }

            @Override
            public Online[] newArray(int size) {
                return new Online[size];
            }
        };
    }


    /**
     * 在线状态
     */
    public boolean isOnline() {
        // A device made by the public constructor keeps online null until a caller assigns it, so
        // it reports offline; with a record, status 1 gives true and status 0 gives false.
        return online != null && online.status > 0;
    }

    /**
     * online is not set here and stays null.
     */
    public BrivaroDevice(String bid, String name, String nick, int role) {
        this.bid = bid;
        this.name = name;
        this.nick = nick;
        this.role = role;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "BrivaroDevice{" +
                "bid='" + bid + '\'' +
                ", name='" + name + '\'' +
                ", nick='" + nick + '\'' +
                ", role=" + role +
                ", online=" + online +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.bid);
        dest.writeString(this.name);
        dest.writeString(this.nick);
        dest.writeInt(this.role);
        // writeParcelable records Online's class name before its fields, and a null online is
        // written as null, which readParcelable turns back into null.
        dest.writeParcelable(this.online, flags);
    }

    protected BrivaroDevice(Parcel in) {
        this.bid = in.readString();
        this.name = in.readString();
        this.nick = in.readString();
        this.role = in.readInt();
        // The read order here must match writeToParcel above.
        this.online = in.readParcelable(Online.class.getClassLoader());
    }

    public static final Parcelable.Creator<BrivaroDevice> CREATOR = new Parcelable.Creator<BrivaroDevice>() {
        @Override
        public BrivaroDevice createFromParcel(Parcel source) {
            return new BrivaroDevice(source);
        }

        @Override
        public BrivaroDevice[] newArray(int size) {
            return new BrivaroDevice[size];
        }
    };
}
