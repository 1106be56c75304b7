/*
 * Describes a sub-device to add, made of a UUIDA with a name string and an icon, and can be passed
 * through a Parcel. The UUIDA travels as its enum name and is looked up again by name when it is
 * read.
 */
package com.brirebex.smarthome.device.uuida;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.brirebex.smarthome.device.uuida.UUIDA;

/**
 * @desc 描述 子设备添加类
 */
public class DeviceSubAdd implements Parcelable {

    /**
     * 设备uuida
     */
    public UUIDA uuida;

    @StringRes
    public int nameResId;

    @DrawableRes
    public int iconResId;


    /**
     * Leaves nameResId and iconResId at 0.
     */
    public DeviceSubAdd(UUIDA uuida) {
        this.uuida = uuida;
    }

    /*****************Parcelable实现开始*************************************************/

    protected DeviceSubAdd(Parcel in) {
        String uuidaNames = in.readString();
        try {
            // valueOf throws for a null or unknown name; either case leaves uuida null instead of
            // failing the unparcel.
            this.uuida = UUIDA.valueOf(uuidaNames);
        } catch (Exception e) {
            this.uuida =  null;
        }
        // Reads must follow the write order in writeToParcel: the name string, then nameResId,
        // then iconResId.
        this.nameResId = in.readInt();
        this.iconResId = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null uuida is written as a null string, which the reading constructor turns back into
        // null.
        dest.writeString(uuida == null ? null : uuida.name());
        dest.writeInt(this.nameResId);
        dest.writeInt(this.iconResId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DeviceSubAdd> CREATOR = new Creator<DeviceSubAdd>() {
        @Override
        public DeviceSubAdd createFromParcel(Parcel in) {
            return new DeviceSubAdd(in);
        }

        @Override
        public DeviceSubAdd[] newArray(int size) {
            return new DeviceSubAdd[size];
        }
    };

    /*****************Parcelable实现结束*************************************************/

    public DeviceSubAdd(UUIDA uuida, int nameResId, int iconResId) {
        this.uuida = uuida;
        this.nameResId = nameResId;
        this.iconResId = iconResId;
    }
}
