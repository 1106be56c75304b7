/*
 * Carries one infrared command, made of its index, its code data and its device type, between
 * Android components as a Parcelable.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.model;

import android.os.Parcel;
import android.os.Parcelable;

public class IrCmdModel implements Parcelable {
    public int cmdIndex;
    public String cmdData;
    public int devType;
    public IrCmdModel() {
    }


    /**
     * Reads in the same order writeToParcel writes, which is int, string, int. Changing one side
     * without the other shifts every field that follows.
     */
    protected IrCmdModel(Parcel in) {
        cmdIndex = in.readInt();
        cmdData = in.readString();
        devType = in.readInt();
    }

    public static final Creator<IrCmdModel> CREATOR = new Creator<IrCmdModel>() {
        @Override
        public IrCmdModel createFromParcel(Parcel in) {
            return new IrCmdModel(in);
        }

        @Override
        public IrCmdModel[] newArray(int size) {
            return new IrCmdModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(cmdIndex);
        dest.writeString(cmdData);
        dest.writeInt(devType);
    }
}
