/*
 * Holds one named option and whether it is selected. It is Parcelable, so it can travel inside an
 * Intent or a Bundle. writeToParcel and the Parcel constructor handle the name first and the flag
 * second, and CREATOR ties them together.
 */
package com.brirebex.smarthome.base.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class ToiletLidDialogBean implements Parcelable {
    private String name;
    private boolean isSelect;

    public ToiletLidDialogBean(String name, boolean isSelect) {
        this.name = name;
        this.isSelect = isSelect;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        // The flag is written as one byte, 1 for true and 0 for false.
        dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
    }

    protected ToiletLidDialogBean(Parcel in) {
        this.name = in.readString();
        // The reader treats any nonzero byte as true, so the value written above always comes back
        // as it was sent.
        this.isSelect = in.readByte() != 0;
    }

    public static final Creator<ToiletLidDialogBean> CREATOR = new Creator<ToiletLidDialogBean>() {
        @Override
        public ToiletLidDialogBean createFromParcel(Parcel source) {
            return new ToiletLidDialogBean(source);
        }

        @Override
        public ToiletLidDialogBean[] newArray(int size) {
            return new ToiletLidDialogBean[size];
        }
    };

    public String getName() {
        return name;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
