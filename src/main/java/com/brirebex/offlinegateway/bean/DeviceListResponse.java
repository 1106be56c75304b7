/*
 * Response holding a top-level Device and its sub-devices, parcelled as one nested Parcelable
 * followed by a typed list.
 */
package com.brirebex.offlinegateway.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class DeviceListResponse extends CodeStringData implements Parcelable {

    public Device device;
    public ArrayList<Device> subdevice;

    public static final Parcelable.Creator<DeviceListResponse> CREATOR = new Parcelable.Creator<DeviceListResponse>() {
        @Override
        public DeviceListResponse createFromParcel(Parcel in) {
            return new DeviceListResponse(in);
        }

        @Override
        public DeviceListResponse[] newArray(int size) {
            return new DeviceListResponse[size];
        }
    };

    protected DeviceListResponse(Parcel in) {
        // readParcelable needs Device's class loader to find the class. The order must match
        // writeToParcel: device first, then the subdevice list.
        this.device = in.readParcelable(Device.class.getClassLoader());
        this.subdevice = in.createTypedArrayList(Device.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the class name with the device, while writeTypedList relies on
        // the reader passing Device.CREATOR.
        dest.writeParcelable(this.device, flags);
        dest.writeTypedList(this.subdevice);
    }

    @Override
    public String toString() {
        return "DeviceListResponse{" +
                "device=" + device +
                ", subdevice=" + subdevice +
                '}';
    }
}
