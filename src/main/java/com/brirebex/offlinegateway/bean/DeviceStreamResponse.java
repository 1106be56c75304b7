/*
 * Response pairing a device uuid with its streams, each an Action with a stream id, values and a
 * delay.
 */
package com.brirebex.offlinegateway.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class DeviceStreamResponse extends CodeStringData implements Parcelable {

    public String uuid;
    public ArrayList<Action> streams;

    public static final Creator<DeviceStreamResponse> CREATOR = new Creator<DeviceStreamResponse>() {
        @Override
        public DeviceStreamResponse createFromParcel(Parcel in) {
            return new DeviceStreamResponse(in);
        }

        @Override
        public DeviceStreamResponse[] newArray(int size) {
            return new DeviceStreamResponse[size];
        }
    };

    /**
     * code and msg from CodeStringData are not parcelled, so they reset to 0 and null.
     */
    protected DeviceStreamResponse(Parcel in) {
        this.uuid = in.readString();
        // Must follow writeToParcel's order, uuid then the typed list. A streams list written as
        // null comes back null.
        this.streams = in.createTypedArrayList(Action.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.uuid);
        dest.writeTypedList(this.streams);
    }

    @Override
    public String toString() {
        return "DeviceStreamResponse{" +
                "uuid=" + uuid +
                ", streams=" + streams +
                '}';
    }
}
