/*
 * A parcelable provider record of an int id, a name and an int type. writeToParcel flattens it and
 * the Parcel constructor, through CREATOR, rebuilds it in the fixed order int, String, int.
 */
package com.brirebex.smarthome.base.entity.kk;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 运营商表
 *
 */

public class ServiceProvider implements Parcelable {

    /**
     * id : 1
     * provider_name : 电信
     * type : 1
     */

    public int id;
    public String provider_name;
    /**
     * A type code taken as given; this class attaches no meaning to its values.
     */
    public int type;

    public static final Parcelable.Creator<ServiceProvider> CREATOR = new Creator<ServiceProvider>() {
        public ServiceProvider createFromParcel(Parcel source) {
            return new ServiceProvider(source);
        }

        public ServiceProvider[] newArray(int size) {
            return new ServiceProvider[size];
        }
    };

    public ServiceProvider() {
    }


    /**
     * This order must stay in step with the Parcel constructor below. Adding a field on only one
     * side shifts every later read, for example handing provider_name's bytes to the int type.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(provider_name);
        dest.writeInt(type);
    }

    public ServiceProvider(int id, String provider_name, int type) {
        this.id = id;
        this.provider_name = provider_name;
        this.type = type;
    }

    protected ServiceProvider(Parcel in) {
        id = in.readInt();
        provider_name = in.readString();
        type = in.readInt();
    }

    public int describeContents() {
        return 0;
    }


    @Override
    public String toString() {
        return "ServiceProvider{" +
               "id=" + id +
               ", provider_name='" + provider_name + '\'' +
               ", type=" + type +
               '}';
    }
}
