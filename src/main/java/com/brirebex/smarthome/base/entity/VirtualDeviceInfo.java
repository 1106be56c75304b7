/*
 * Public-field record of a virtual device. It holds ids, name, model, device type, code type and
 * code id, brand, sort order, creating and updating users and their times, a remark, two extension
 * strings, a code string and a sync flag. It is Parcelable: writeToParcel emits all 18 fields in
 * declaration order, and the Parcel constructor, reached through CREATOR, reads them back in that
 * same order.
 */
package com.brirebex.smarthome.base.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class VirtualDeviceInfo implements Parcelable {

    /**
     * Two string values defined for codeType; the field itself accepts any string, since nothing
     * in this class checks it against these values.
     */
    public static final String CODETYPE_LIBRARY = "1";
    public static final String CODETYPE_STUDY = "2";

    public String id;
    public String deviceId;
    public String name;
    public String modelNo;

    public String deviceType;
    public String codeType;
    public String codeId;
    public String brand;
    /**
     * sortNo is the only int, and createUser and updateUser are longs, while both times are
     * strings; the parcel code pairs writeInt/readInt and writeLong/readLong for them.
     */
    public int sortNo;
    public long createUser;
    public long updateUser;
    public String updateTime;
    public String createTime;
    public String remark;
    public String ext1;
    public String ext2;
    public String codeString;
    public boolean isSync;

    /**
     * Leaves every field null, zero or false; callers fill the public fields directly.
     */
    public VirtualDeviceInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.deviceId);
        dest.writeString(this.name);
        dest.writeString(this.modelNo);
        dest.writeString(this.deviceType);
        dest.writeString(this.codeType);
        dest.writeString(this.codeId);
        dest.writeString(this.brand);
        // Reading sortNo with readLong, or the user longs with readInt, would shift every later
        // field and corrupt the rest of the object.
        dest.writeInt(this.sortNo);
        dest.writeLong(this.createUser);
        dest.writeLong(this.updateUser);
        dest.writeString(this.updateTime);
        dest.writeString(this.createTime);
        dest.writeString(this.remark);
        dest.writeString(this.ext1);
        dest.writeString(this.ext2);
        dest.writeString(this.codeString);
        // The flag is written as one byte, 1 for true and 0 for false.
        dest.writeByte(this.isSync ? (byte) 1 : (byte) 0);
    }

    protected VirtualDeviceInfo(Parcel in) {
        this.id = in.readString();
        this.deviceId = in.readString();
        this.name = in.readString();
        this.modelNo = in.readString();
        this.deviceType = in.readString();
        this.codeType = in.readString();
        this.codeId = in.readString();
        this.brand = in.readString();
        this.sortNo = in.readInt();
        this.createUser = in.readLong();
        this.updateUser = in.readLong();
        this.updateTime = in.readString();
        this.createTime = in.readString();
        this.remark = in.readString();
        this.ext1 = in.readString();
        this.ext2 = in.readString();
        this.codeString = in.readString();
        // Any nonzero byte reads as true, so the byte written above comes back as the same value.
        this.isSync = in.readByte() != 0;
    }

    public static final Creator<VirtualDeviceInfo> CREATOR = new Creator<VirtualDeviceInfo>() {
        @Override
        public VirtualDeviceInfo createFromParcel(Parcel source) {
            return new VirtualDeviceInfo(source);
        }

        @Override
        public VirtualDeviceInfo[] newArray(int size) {
            return new VirtualDeviceInfo[size];
        }
    };

    /**
     * Prints all 18 fields, including isSync, in declaration order.
     */
    @Override
    public String toString() {
        return "VirtualDeviceInfo{" +
                "id='" + id + '\'' +
                ", deviceId='" + deviceId + '\'' +
                ", name='" + name + '\'' +
                ", modelNo='" + modelNo + '\'' +
                ", deviceType='" + deviceType + '\'' +
                ", codeType='" + codeType + '\'' +
                ", codeId='" + codeId + '\'' +
                ", brand='" + brand + '\'' +
                ", sortNo=" + sortNo +
                ", createUser=" + createUser +
                ", updateUser=" + updateUser +
                ", updateTime='" + updateTime + '\'' +
                ", createTime='" + createTime + '\'' +
                ", remark='" + remark + '\'' +
                ", ext1='" + ext1 + '\'' +
                ", ext2='" + ext2 + '\'' +
                ", codeString='" + codeString + '\'' +
                ", isSync=" + isSync +
                '}';
    }
}
