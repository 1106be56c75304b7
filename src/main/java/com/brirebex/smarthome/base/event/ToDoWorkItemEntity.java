/*
 * To-do list row holding a time string and a detail string. It can be used as a device list item
 * and passed between components as a Parcelable.
 */
package com.brirebex.smarthome.base.event;

import android.os.Parcel;
import android.os.Parcelable;

import app.device.DeviceListItem;

public class ToDoWorkItemEntity implements DeviceListItem, Parcelable {

    /**
     * Required by Parcelable; rebuilds instances through the Parcel constructor.
     */
    public static final Creator<ToDoWorkItemEntity> CREATOR = new Creator<ToDoWorkItemEntity>() {
        @Override
        public ToDoWorkItemEntity createFromParcel(Parcel source) {
            return new ToDoWorkItemEntity(source);
        }

        @Override
        public ToDoWorkItemEntity[] newArray(int size) {
            return new ToDoWorkItemEntity[size];
        }
    };
    private String time;
    private String detail;

    public ToDoWorkItemEntity(String time, String detail) {
        this.time = time;
        this.detail = detail;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes time and then detail. The Parcel constructor reads in this same order, so the two
        // must always change together.
        dest.writeString(this.time);
        dest.writeString(this.detail);
    }

    @Override
    public int describeContents() {
        // Zero means the contents include no file descriptors.
        return 0;
    }

    protected ToDoWorkItemEntity(Parcel in) {
        this.time = in.readString();
        this.detail = in.readString();
    }


    @Override
    public int getItemType() {
        // Returns a fixed constant, so every to-do item reports the same item type.
        return 21080503;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }
}
