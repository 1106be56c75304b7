/*
 * Holds a titled scene with an integer mode and a list of Data entries, and passes it between
 * Android components as a Parcelable. writeToParcel writes title, mode and the list in that order.
 * The Parcel constructor, reached through CREATOR, reads them back in that same order, so the two
 * must always change together. Data follows the same pattern with its five ints.
 */
package com.brirebex.smarthome.wifiapp.model.duallight;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class DualLightSceneData implements Parcelable {

    public  String title;

    public int mode;

    public List<Data> list;

    /**
     * Keeps the caller's list reference as given, so later changes to that list show through this
     * object.
     */
    public DualLightSceneData(String title, int mode, List<Data> list) {
        this.title = title;
        this.mode = mode;
        this.list = list;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeInt(this.mode);
        // A null list is written as a length of -1, which createTypedArrayList on the reading side
        // turns back into null.
        dest.writeTypedList(this.list);
    }

    protected DualLightSceneData(Parcel in) {
        this.title = in.readString();
        this.mode = in.readInt();
        this.list = in.createTypedArrayList(Data.CREATOR);
    }

    /**
     * The framework finds this field by its exact name when rebuilding objects, so it must stay
     * public, static and called CREATOR.
     */
    public static final Parcelable.Creator<DualLightSceneData> CREATOR = new Parcelable.Creator<DualLightSceneData>() {
        @Override
        public DualLightSceneData createFromParcel(Parcel source) {
            return new DualLightSceneData(source);
        }

        @Override
        public DualLightSceneData[] newArray(int size) {
            return new DualLightSceneData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public static class Data implements Parcelable {
        public int n;
        public int s;
        public int e;
        public int c;
        public int t;

        public Data(int n, int s, int e, int c, int t) {
            this.n = n;
            this.s = s;
            this.e = e;
            this.c = c;
            this.t = t;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The five ints are written in declaration order, and the Parcel constructor below
            // must read them in the identical order or values land in the wrong fields.
            dest.writeInt(this.n);
            dest.writeInt(this.s);
            dest.writeInt(this.e);
            dest.writeInt(this.c);
            dest.writeInt(this.t);
        }

        protected Data(Parcel in) {
            this.n = in.readInt();
            this.s = in.readInt();
            this.e = in.readInt();
            this.c = in.readInt();
            this.t = in.readInt();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Parcelable.Creator<Data> CREATOR = new Parcelable.Creator<Data>() {
            @Override
            public Data createFromParcel(Parcel source) {
                return new Data(source);
            }

            @Override
            public Data[] newArray(int size) {
                return new Data[size];
            }
        };
    }

}
