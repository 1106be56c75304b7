/*
 * Response pairing a device uuid with a list of Action entries in its alias field, parcelled as a
 * string followed by a typed list.
 */
package com.brirebex.offlinegateway.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class DeviceAliasAndVersionResponse extends CodeStringData implements Parcelable {

    public String uuid;
    public ArrayList<Action> alias;

    public static final Creator<DeviceAliasAndVersionResponse> CREATOR = new Creator<DeviceAliasAndVersionResponse>() {
        @Override
        public DeviceAliasAndVersionResponse createFromParcel(Parcel in) {
            return new DeviceAliasAndVersionResponse(in);
        }

        @Override
        public DeviceAliasAndVersionResponse[] newArray(int size) {
            return new DeviceAliasAndVersionResponse[size];
        }
    };

    /**
     * The inherited code and msg are not read back from the parcel.
     */
    protected DeviceAliasAndVersionResponse(Parcel in) {
        this.uuid = in.readString();
        // createTypedArrayList rebuilds each entry with Action.CREATOR. It returns null when
        // writeTypedList was given a null list, so alias can be null after unparcelling.
        this.alias = in.createTypedArrayList(Action.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.uuid);
        dest.writeTypedList(this.alias);
    }

    @Override
    public String toString() {
        return "DeviceStreamResponse{" +
                "uuid=" + uuid +
                ", streams=" + alias +
                '}';
    }
}
