/*
 * Carries a device and its list of streams through an Android Parcel. writeToParcel writes the
 * device, then the typed stream list. The Parcel constructor, reached through CREATOR, reads them
 * back in that same order.
 */
package com.brirebex.offlinegateway.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class StatusReportResponse extends CodeStringData implements Parcelable {

    public Device device;
    public ArrayList<StreamsBean> streams;

    /**
     * Reads must keep writeToParcel's order (device first, then streams built through
     * StreamsBean.CREATOR), or each field is read from the other's bytes.
     */
    protected StatusReportResponse(Parcel in) {
        device = in.readParcelable(Device.class.getClassLoader());
        streams = in.createTypedArrayList(StreamsBean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(device, flags);
        dest.writeTypedList(streams);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<StatusReportResponse> CREATOR = new Parcelable.Creator<StatusReportResponse>() {
        @Override
        public StatusReportResponse createFromParcel(Parcel in) {
            return new StatusReportResponse(in);
        }

        @Override
        public StatusReportResponse[] newArray(int size) {
            return new StatusReportResponse[size];
        }
    };
}
