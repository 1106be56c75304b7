package com.brirebex.offlinegateway.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class StreamsBean implements Parcelable {

    public String stream_id;

    public List<DataPointsBean> datapoints;

    @Override
    public String toString() {
        return "Streams{"
                + "stream_id='" + stream_id + '\'' + ", datapoints=" + datapoints + '}';
    }

    /**
     * Reads stream_id and datapoints, in step with writeToParcel. A field added to one side must be added to
     * the other at the same position.
     */
    protected StreamsBean(Parcel in) {
        stream_id = in.readString();
        datapoints = in.readArrayList(DataPointsBean.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(stream_id);
        dest.writeList(datapoints);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * StatusReportResponse uses this creator to rebuild its streams list through
     * createTypedArrayList.
     */
    public static final Parcelable.Creator<StreamsBean> CREATOR = new Parcelable.Creator<StreamsBean>() {
        @Override
        public StreamsBean createFromParcel(Parcel in) {
            return new StreamsBean(in);
        }

        @Override
        public StreamsBean[] newArray(int size) {
            return new StreamsBean[size];
        }
    };
}
