/*
 * Models a device-list response whose entries can be passed between Android components as
 * Parcelables. Device writes its fields to a Parcel in a fixed order, and the Parcel constructor
 * reads them back in that same order. CREATOR is the entry point Android uses to rebuild single
 * instances and arrays.
 */
package com.brirebex.smarthome.base.entity.http;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class DevicePadListResponse extends BaseResponse {


    public List<Device> resultlist;

    /**
     * Nearly every field is a String, including ids and the online flag; uid is the only int, so
     * it alone goes through readInt and writeInt.
     */
    public static class Device implements Parcelable {
        public String did;
        public String pid;
        public String feedid;
        public int uid;
        public String phone;
        public String device;
        public String model;
        public String devicename;
        public String label;
        public String fid;
        public String vrdeviceid;
        public String vrdevicetype;
        public String vrcodeid;
        public String keystreamid;
        public String category;
        public String online;
        public String service;


        /**
         * Reads must mirror writeToParcel one-for-one: a Parcel carries no field names, so adding,
         * removing or reordering a field on one side only shifts every later value into the wrong
         * field.
         */
        protected Device(Parcel in) {
            did = in.readString();
            pid = in.readString();
            feedid = in.readString();
            uid = in.readInt();
            phone = in.readString();
            device = in.readString();
            model = in.readString();
            devicename = in.readString();
            label = in.readString();
            fid = in.readString();
            vrdeviceid = in.readString();
            vrdevicetype = in.readString();
            vrcodeid = in.readString();
            keystreamid = in.readString();
            category = in.readString();
            online = in.readString();
            service = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(did);
            dest.writeString(pid);
            dest.writeString(feedid);
            dest.writeInt(uid);
            dest.writeString(phone);
            dest.writeString(device);
            dest.writeString(model);
            dest.writeString(devicename);
            dest.writeString(label);
            dest.writeString(fid);
            dest.writeString(vrdeviceid);
            dest.writeString(vrdevicetype);
            dest.writeString(vrcodeid);
            dest.writeString(keystreamid);
            dest.writeString(category);
            dest.writeString(online);
            dest.writeString(service);
        }

        /**
         * Returns 0 because no field holds a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }


        /**
         * Android finds this static CREATOR field by name when it unparcels Device objects;
         * newArray only allocates an empty array of the requested size.
         */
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
    }
}
