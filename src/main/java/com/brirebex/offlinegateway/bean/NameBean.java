/*
 * Pairs a name with a flag saying whether that name already exists, and carries both across
 * Android Parcels. writeToParcel and the Parcel constructor must keep the same order: name first,
 * flag second.
 */
package com.brirebex.offlinegateway.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 是否名字已存在
 */

public class NameBean implements Parcelable {


    /**
     * name : 名字
     * isExists : 是否存在该名字
     */

    private String name;
    private boolean isExists;

    /**
     * Android looks this field up by the name CREATOR when unparcelling, so it must stay public
     * static final.
     */
    public static final Creator<NameBean> CREATOR = new Creator<NameBean>() {
        @Override
        public NameBean createFromParcel(Parcel in) {
            return new NameBean(in);
        }

        @Override
        public NameBean[] newArray(int size) {
            return new NameBean[size];
        }
    };

    public NameBean(String name, boolean isExists) {
        this.name = name;
        this.isExists = isExists;
    }

    protected NameBean(Parcel in) {
        name = in.readString();
        // The boolean travels as one byte, 1 for true and 0 for false. Any non-zero byte reads
        // back as true.
        isExists = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeByte((byte) (isExists ? 1 : 0));
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isExists() {
        return isExists;
    }

    public void setExists(boolean exists) {
        isExists = exists;
    }
}
