/*
 * A plain record that links a device type, a brand and a remote with an int rank, and can be
 * passed between Android components as a Parcel. writeToParcel flattens the four ints, and the
 * protected Parcel constructor, reached through CREATOR, reads them back.
 */
package com.brirebex.smarthome.base.entity.kk;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 品牌和遥控器关系表
 *
 */

public class BrandRemoteRel implements Parcelable {

    /**
     * device_type_id : 1
     * brand_id : 1
     * remote_id : 1
     * rank : 0
     */

    public int device_type_id;
    public int brand_id;
    public int remote_id;
    /** 遥控器的优先级，数字高的优先 */
    public int rank;

    /**
     * Android looks up this static field by name to rebuild instances from a Parcel; newArray only
     * allocates an array whose slots are all null.
     */
    public static final Parcelable.Creator<BrandRemoteRel> CREATOR = new Creator<BrandRemoteRel>() {
        public BrandRemoteRel createFromParcel(Parcel source) {
            return new BrandRemoteRel(source);
        }

        public BrandRemoteRel[] newArray(int size) {
            return new BrandRemoteRel[size];
        }
    };

    public BrandRemoteRel() {
    }


    /**
     * A Parcel carries no field names, so this order of device_type_id, brand_id, remote_id, rank
     * must match the Parcel constructor exactly. Because all four fields are ints, a mismatch
     * would not fail; it would silently put one value into another field.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(device_type_id);
        dest.writeInt(brand_id);
        dest.writeInt(remote_id);
        dest.writeInt(rank);
    }

    public BrandRemoteRel(int device_type_id, int brand_id, int remote_id, int rank) {
        this.device_type_id = device_type_id;
        this.brand_id = brand_id;
        this.remote_id = remote_id;
        this.rank = rank;
    }

    protected BrandRemoteRel(Parcel in) {
        device_type_id = in.readInt();
        brand_id = in.readInt();
        remote_id = in.readInt();
        rank = in.readInt();
    }

    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "BrandRemoteRel{" +
               "device_type_id=" + device_type_id +
               ", brand_id=" + brand_id +
               ", remote_id=" + remote_id +
               ", rank=" + rank +
               '}';
    }
}
