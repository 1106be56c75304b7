/*
 * Parcelable device record, used by DeviceListResponse, that also serves as an IDeviceInfo. Its
 * eight string fields are parcelled in the order they are declared. The interface accessors return
 * those fields, convert them, or return a fixed value for information this record does not hold.
 * newDeviceUUIDInfo passes the device itself to DeviceUUIDInfo.
 */
package com.brirebex.offlinegateway.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.brirebex.smarthome.base.model.IDeviceInfo;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;

public class Device<D> implements Parcelable, IDeviceInfo<D> {
    public String uuid;
    public String access_key;
    /**
     * Raw-typed creator, so unparcelled entries are plain Device objects. DeviceListResponse uses
     * it to rebuild its subdevice list.
     */
    public static final Parcelable.Creator<Device> CREATOR = new Parcelable.Creator<Device>() {
        @Override
        public Device createFromParcel(Parcel in) {
            return new Device(in);
        }

        @Override
        public Device[] newArray(int size) {
            return new Device[size];
        }
    };
    public String name;
    public String status;
    public String devicetype;
    public String model;
    public String feed_id;
    public String deviceId;

    /**
     * Reads in the same order writeToParcel writes: uuid, access_key, name, status, devicetype,
     * model, feed_id, deviceId. Adding a field means changing both methods at the same position.
     */
    protected Device(Parcel in) {
        this.uuid = in.readString();
        this.access_key = in.readString();
        this.name = in.readString();
        this.status = in.readString();
        this.devicetype = in.readString();
        this.model = in.readString();
        this.feed_id = in.readString();
        this.deviceId = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.uuid);
        dest.writeString(this.access_key);
        dest.writeString(this.name);
        dest.writeString(this.status);
        dest.writeString(this.devicetype);
        dest.writeString(this.model);
        dest.writeString(this.feed_id);
        dest.writeString(this.deviceId);
    }

    @Override
    public String uuid() {
        return uuid;
    }

    @Override
    public String id() {
        return null;
    }

    @Override
    public String deviceId() {
        return deviceId;
    }

    @Override
    public String deviceName() {
        return name;
    }

    /**
     * Each call builds a new DeviceUUIDInfo from this device.
     */
    public DeviceUUIDInfo newDeviceUUIDInfo() {
        return new DeviceUUIDInfo(this);
    }

    @Override
    public long feedId() {
        // Parses feed_id as a decimal long, so a feed_id of "123" gives 123. A null or non-numeric
        // feed_id throws NumberFormatException.
        return Long.parseLong(feed_id);
    }

    @Override
    public long pFeedId() {
        return 0;
    }

    @Override
    public String model() {
        return model;
    }

    @Override
    public String device() {
        return null;
    }

    @Override
    public int mainSubType() {
        // Fixed at 1 for every Device, whatever its devicetype or model.
        return 1;
    }

    @Override
    public String brand() {
        return null;
    }

    @Override
    public String pDeviceId() {
        return null;
    }

    @Override
    public boolean onLine() {
        // Online only when status is exactly the string "1". Putting the literal first also gives
        // false, not an exception, for a null status.
        return "1".equals(status);
    }

    @Override
    public int createId() {
        return 0;
    }

    @Override
    public String datebegin() {
        return null;
    }

    @Override
    public String dateend() {
        return null;
    }

    @Override
    public String timebegin() {
        return null;
    }

    @Override
    public String timeend() {
        return null;
    }

    @Override
    public int weekvalid() {
        return 0;
    }

    @Override
    public int msgreceive() {
        return 0;
    }

    @Override
    public int customerId() {
        return 0;
    }

    @Override
    public String phone() {
        return null;
    }

    @Override
    public String ext1() {
        return null;
    }

    @Override
    public String ext2() {
        return null;
    }

    @Override
    public String ext3() {
        return null;
    }

    @Override
    public String ext4() {
        return null;
    }

    @Override
    public String ext5() {
        return null;
    }

    @Override
    public String ext6() {
        return null;
    }

    @Override
    public String servertime() {
        return null;
    }

    @Override
    public String source() {
        return null;
    }

    @Override
    public String accesspermission() {
        return null;
    }

    @Override
    public String directuser() {
        return null;
    }

    @Override
    public String directpwd() {
        return null;
    }

    @Override
    public String accessKey() {
        // Returns the parcelled access_key field unchanged.
        return access_key;
    }

    @Override
    public void setData(D data) {

    }

    @Override
    public D getData() {
        return null;
    }

    @Override
    public String toString() {
        return "Device{" +
                "uuid='" + uuid + '\'' +
                ", access_key='" + access_key + '\'' +
                ", name='" + name + '\'' +
                ", status='" + status + '\'' +
                ", devicetype='" + devicetype + '\'' +
                ", model='" + model + '\'' +
                ", feed_id='" + feed_id + '\'' +
                ", deviceId='" + deviceId + '\'' +
                '}';
    }
}
