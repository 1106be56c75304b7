/*
 * A parcelable record of a city area: an int id, a name, a province name and an int province id.
 * writeToParcel and the Parcel constructor mirror each other in the order int, String, String,
 * int. CREATOR is the entry point Android uses to rebuild an instance.
 */
package com.brirebex.smarthome.base.entity.kk;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 城市地区
 *
 */

public class CityArea implements Parcelable {

    /**
     * id : 1
     * name : 北京
     * province : 北京市
     * province_id : 1
     */

    public int id;
    public String name;
    public String province;
    public int province_id;

    public static final Parcelable.Creator<CityArea> CREATOR = new Creator<CityArea>() {
        public CityArea createFromParcel(Parcel source) {
            return new CityArea(source);
        }

        public CityArea[] newArray(int size) {
            return new CityArea[size];
        }
    };

    public CityArea() {
    }


    /**
     * A null name or province is written as a null marker and read back as null, so the strings
     * need not be set before parcelling.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(province);
        dest.writeInt(province_id);
    }

    public CityArea(int id, String name, String province, int province_id) {
        this.id = id;
        this.name = name;
        this.province = province;
        this.province_id = province_id;
    }

    protected CityArea(Parcel in) {
        id = in.readInt();
        name = in.readString();
        province = in.readString();
        province_id = in.readInt();
    }

    public int describeContents() {
        return 0;
    }


    @Override
    public String toString() {
        return "CityArea{" +
               "id=" + id +
               ", name='" + name + '\'' +
               ", province='" + province + '\'' +
               ", province_id=" + province_id +
               '}';
    }
}
