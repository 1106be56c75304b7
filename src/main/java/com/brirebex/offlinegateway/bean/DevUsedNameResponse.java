/*
 * Response holding a device uuid and its used name, which can be passed between components as a
 * Parcelable.
 */
package com.brirebex.offlinegateway.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class DevUsedNameResponse extends CodeStringData implements Parcelable {

    public String usedname;
    public String uuid;

    /**
     * Only uuid and usedname are parcelled, uuid first. The code and msg inherited from
     * CodeStringData are not written, so they come back as 0 and null.
     */
    protected DevUsedNameResponse(Parcel in) {
        this.uuid = in.readString();
        this.usedname = in.readString();
    }

    public static final Creator<DevUsedNameResponse> CREATOR = new Creator<DevUsedNameResponse>() {
        @Override
        public DevUsedNameResponse createFromParcel(Parcel in) {
            return new DevUsedNameResponse(in);
        }

        @Override
        public DevUsedNameResponse[] newArray(int size) {
            return new DevUsedNameResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.uuid);
        dest.writeString(this.usedname);
    }
}
