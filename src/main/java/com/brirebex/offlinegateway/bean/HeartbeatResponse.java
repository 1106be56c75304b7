/*
 * Holds a heartbeat reply, on top of what CodeStringData holds: a device with a uuid, an access
 * key and a list of subdevices, each with a uuid and a status. All three levels implement
 * Parcelable. Each constructor reads values in exactly the order its writeToParcel wrote them. The
 * outer object hands its device to the Device creator, which rebuilds the subdevice list through
 * the Subdevice creator.
 */
package com.brirebex.offlinegateway.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class HeartbeatResponse extends CodeStringData implements Parcelable {

    public Device device;

    protected HeartbeatResponse(Parcel in) {
        // The Device class loader is passed so the nested Parcelable can be resolved on read. A
        // null device written by writeParcelable comes back as null.
        device = in.readParcelable(Device.class.getClassLoader());
    }

    public static final Creator<HeartbeatResponse> CREATOR = new Creator<HeartbeatResponse>() {
        @Override
        public HeartbeatResponse createFromParcel(Parcel in) {
            return new HeartbeatResponse(in);
        }

        @Override
        public HeartbeatResponse[] newArray(int size) {
            return new HeartbeatResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(device, flags);
    }

    public static class Device implements Parcelable {
        public String uuid;
        public String access_key;
        public List<Subdevice> subdevice;

        protected Device(Parcel in) {
            uuid = in.readString();
            access_key = in.readString();
            // This read must stay third, matching writeTypedList below. A null list written there
            // reads back as null, and an empty list reads back as an empty ArrayList.
            subdevice = in.createTypedArrayList(Subdevice.CREATOR);
        }

        public static final Creator<Device> CREATOR = new Creator<Device>() {
            @Override
            public Device createFromParcel(Parcel in) {
                return new Device(in);
            }

            @Override
            public Device[] newArray(int size) {
                return new Device[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(uuid);
            dest.writeString(access_key);
            // Changing the order of these writes without the same change in the Parcel constructor
            // shifts every later value.
            dest.writeTypedList(subdevice);
        }

        public static class Subdevice implements Parcelable {
            public String uuid;
            public String status;

            /**
             * Reads uuid, then status, the order writeToParcel uses.
             */
            protected Subdevice(Parcel in) {
                uuid = in.readString();
                status = in.readString();
            }

            public static final Creator<Subdevice> CREATOR = new Creator<Subdevice>() {
                @Override
                public Subdevice createFromParcel(Parcel in) {
                    return new Subdevice(in);
                }

                @Override
                public Subdevice[] newArray(int size) {
                    return new Subdevice[size];
                }
            };

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(uuid);
                dest.writeString(status);
            }
        }
    }

}
