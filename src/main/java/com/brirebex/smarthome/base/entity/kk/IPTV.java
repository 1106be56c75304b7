/*
 * A parcelable pair of a brand id and a text field of remote ids, written and read back as an int
 * followed by a String through writeToParcel, the Parcel constructor and CREATOR.
 */
package com.brirebex.smarthome.base.entity.kk;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * IPTV映射表
 *
 */

public class IPTV implements Parcelable {

    /**
     * brand_id : 1
     * remote_ids : 1,2
     */

    public int brand_id;
    /**
     * Kept as one String, such as "1,2" in the sample above. Nothing here splits it, so callers
     * must parse the list themselves.
     */
    public String remote_ids;

    public static final Parcelable.Creator<IPTV> CREATOR = new Creator<IPTV>() {
        public IPTV createFromParcel(Parcel source) {
            return new IPTV(source);
        }

        public IPTV[] newArray(int size) {
            return new IPTV[size];
        }
    };

    public IPTV() {
    }


    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(brand_id);
        dest.writeString(remote_ids);
    }

    public IPTV(int brand_id, String remote_ids) {
        this.brand_id = brand_id;
        this.remote_ids = remote_ids;
    }

    protected IPTV(Parcel in) {
        brand_id = in.readInt();
        remote_ids = in.readString();
    }

    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "IPTV{" +
               "brand_id=" + brand_id +
               ", remote_ids='" + remote_ids + '\'' +
               '}';
    }
}
