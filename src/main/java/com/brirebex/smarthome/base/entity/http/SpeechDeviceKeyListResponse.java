/*
 * Holds a list of device keys from the server, with each Item parcelable so it can travel between
 * Android components in an Intent or Bundle. Item reads its fields from a Parcel in the same order
 * writeToParcel writes them. CREATOR is how the platform rebuilds single Items and arrays of them.
 */
package com.brirebex.smarthome.base.entity.http;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SpeechDeviceKeyListResponse extends BaseResponse {

    public List<Item> resultlist;

    @Override
    public String toString() {
        return "SpeechDeviceKeyListResponse{" +
                "code='" + code + '\'' +
                ", msg='" + msg + '\'' +
                ", resultlist=" + resultlist +
                '}';
    }

    public static class Item implements Parcelable {
        public String id;
        public String deviceId;
        public String keyAlias;
        public String keyStreamid;
        public String keyNum;

        /**
         * Reads the five strings in the exact order writeToParcel wrote them. Adding or reordering
         * a field must change both methods together, or values land in the wrong fields.
         */
        protected Item(Parcel in) {
            id = in.readString();
            deviceId = in.readString();
            keyAlias = in.readString();
            keyStreamid = in.readString();
            keyNum = in.readString();
        }

        //编写序列化对象方法
        @Override
        public void writeToParcel(Parcel dest, int flags) {

            dest.writeString(id);
            dest.writeString(deviceId);
            dest.writeString(keyAlias);
            dest.writeString(keyStreamid);
            dest.writeString(keyNum);

        }

        @Override
        public int describeContents() {
            // No file descriptors are written, so the content flags are zero.
            return 0;
        }

        //读取方法，从Parcel还原对象
        public static final Creator<Item> CREATOR = new Creator<Item>() {
            @Override
            public Item createFromParcel(Parcel in) {
                return new Item(in);
            }

            @Override
            public Item[] newArray(int size) {
                return new Item[size];
            }
        };

        @Override
        public String toString() {
            return "Item{" +
                    "id='" + id + '\'' +
                    ", deviceId='" + deviceId + '\'' +
                    ", keyAlias='" + keyAlias + '\'' +
                    ", keyStreamid='" + keyStreamid + '\'' +
                    ", keyNum='" + keyNum + '\'' +
                    '}';
        }
    }
}
