/*
 * A parcelable row that ties a provider id and a city id to a remote id with a rank. It is stored
 * as four ints that writeToParcel writes and the Parcel constructor reads in the same order.
 */
package com.brirebex.smarthome.base.entity.kk;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 运营商和遥控器关系表
 *
 */

public class SpRemoteRel implements Parcelable {

    /**
     * sp_id : 1
     * city_id : 1
     * remote_id : 2
     * rank : 1
     */

    public int sp_id;
    public int city_id;
    public int remote_id;
    /** 遥控器的优先级，数字高的优先 */
    public int rank;

    public static final Parcelable.Creator<SpRemoteRel> CREATOR = new Creator<SpRemoteRel>() {
        public SpRemoteRel createFromParcel(Parcel source) {
            return new SpRemoteRel(source);
        }

        public SpRemoteRel[] newArray(int size) {
            return new SpRemoteRel[size];
        }
    };

    public SpRemoteRel() {
    }


    /**
     * Writes sp_id, city_id, remote_id, rank in that order. Because all four are ints, a reader
     * that does not match would not fail; it would silently swap values, for example reading the
     * city_id 1 as sp_id.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(sp_id);
        dest.writeInt(city_id);
        dest.writeInt(remote_id);
        dest.writeInt(rank);
    }

    /**
     * No range checks are made, so any int is accepted for every field, rank included.
     */
    public SpRemoteRel(int sp_id, int city_id, int remote_id, int rank) {
        this.sp_id = sp_id;
        this.city_id = city_id;
        this.remote_id = remote_id;
        this.rank = rank;
    }

    protected SpRemoteRel(Parcel in) {
        sp_id = in.readInt();
        city_id = in.readInt();
        remote_id = in.readInt();
        rank = in.readInt();
    }

    public int describeContents() {
        return 0;
    }


    @Override
    public String toString() {
        return "SpRemoteRel{" +
               "sp_id=" + sp_id +
               ", city_id=" + city_id +
               ", remote_id=" + remote_id +
               ", rank=" + rank +
               '}';
    }
}
