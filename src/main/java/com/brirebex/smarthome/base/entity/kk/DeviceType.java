/*
 * Holds a device type's id and name and lets Android carry them between components in a Parcel.
 * writeToParcel writes id then name, and the Parcel constructor reads them back in that same
 * order, so both must change together or the fields come back swapped or corrupt.
 */
package com.brirebex.smarthome.base.entity.kk;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 遥控器类型 (one remote type of the IR code library: "AC", "TV", "STB", "BOX", "Pro" ...)
 */
public class DeviceType implements Parcelable {

    public int id;
    public String name;

    public static final Parcelable.Creator<DeviceType> CREATOR = new Creator<DeviceType>() {
        public DeviceType createFromParcel(Parcel source) {
            return new DeviceType(source);
        }

        public DeviceType[] newArray(int size) {
            return new DeviceType[size];
        }
    };

    public DeviceType() {
    }

    protected DeviceType(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
    }
}
