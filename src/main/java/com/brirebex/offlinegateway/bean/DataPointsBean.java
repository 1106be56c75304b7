/*
 * Parcelable pair of two strings, at and value.
 */
package com.brirebex.offlinegateway.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class DataPointsBean implements Parcelable {

    public String at;
    public String value;

    /**
     * The only constructor reads from a Parcel, so in this code instances come from unparcelling.
     * It must read at and then value, the order in which writeToParcel writes them.
     */
    protected DataPointsBean(Parcel in) {
        this.at = in.readString();
        this.value = in.readString();
    }

    public static final Parcelable.Creator<DataPointsBean> CREATOR = new Parcelable.Creator<DataPointsBean>() {
        @Override
        public DataPointsBean createFromParcel(Parcel in) {
            return new DataPointsBean(in);
        }

        @Override
        public DataPointsBean[] newArray(int size) {
            return new DataPointsBean[size];
        }
    };

    /**
     * No file descriptors are written, so the contents flag is 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.at);
        dest.writeString(this.value);
    }

    @Override
    public String toString() {
        return "DataPointsBean{" +
                "at='" + at + '\'' +
                ", value='" + value + '\'' +
                '}';
    }
}
