/*
 * A parcelable remote description that holds an id, a frequency code and a type code, plus two
 * nested lists: one of tagged Ext values and one of Key entries with pulse text. Parcelling the
 * outer object writes its three ints and then each list through writeTypedList, which calls each
 * element's own writeToParcel. The Parcel constructor reads them back in the same order, building
 * each list from the matching nested CREATOR. Ext and Key are small parcelable records of an int
 * and a String.
 */
package com.brirebex.smarthome.base.entity.kk;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 遥控器关系表
 *
 */

public class RemoteController implements Parcelable {

    /**
     * id : 1
     * frequency : 1
     * exts : [{"tag":1,"value":"DD70"},{"tag":2,"value":"D27C"},{"tag":3,"value":"FCFB"}]
     * keys : [{"id":4,"pulse":"1"},{"id":5,"pulse":"5"},{"id":6,"pulse":"18"},{"id":7,"pulse":"50"},{"id":8,"pulse":"138"},{"id":9,"pulse":"411"},{"id":10,"pulse":"1218"},{"id":11,"pulse":"2196"}]
     */

    /** 遥控器id */
    public int id;
    /** -频率0：高频1：低频 */
    public int frequency;
    /** -遥控器类型 0：空调 1：非空调 type=0时，具有温度范围，温度范围包含[20，32] */
    public int type;

    /**
     * Either list may be null or empty. A null list is parcelled as a null marker and comes back
     * as null, while an empty one comes back as an empty list.
     */
    public List<Ext> exts;

    public List<Key> keys;

    public static final Parcelable.Creator<RemoteController> CREATOR = new Creator<RemoteController>() {
        public RemoteController createFromParcel(Parcel source) {
            return new RemoteController(source);
        }

        public RemoteController[] newArray(int size) {
            return new RemoteController[size];
        }
    };

    /**
     * Only this no-argument constructor and the Parcel constructor exist, so callers set the
     * fields directly after construction.
     */
    public RemoteController() {
    }


    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(frequency);
        dest.writeInt(type);
        // exts must be written before keys because the Parcel constructor reads them in that
        // order. Changing the order on only one side would hand Key data to Ext.CREATOR.
        dest.writeTypedList(exts);
        dest.writeTypedList(keys);
    }

    protected RemoteController(Parcel in) {
        id = in.readInt();
        frequency = in.readInt();
        type = in.readInt();
        exts = in.createTypedArrayList(Ext.CREATOR);
        keys = in.createTypedArrayList(Key.CREATOR);
    }

    public int describeContents() {
        return 0;
    }


    @Override
    public String toString() {
        return "RemoteController{" +
               "id=" + id +
               ", frequency=" + frequency +
               ", type=" + type +
               ", exts=" + exts +
               ", keys=" + keys +
               '}';
    }

    /**
     * One tagged value: tag is parcelled as an int and value as a String, for example tag 1 with
     * value "DD70" in the sample.
     */
    public static class Ext implements Parcelable {
        /**
         * tag : 1
         * value : DD70
         */

        public int tag;
        public String value;

        public static final Parcelable.Creator<Ext> CREATOR = new Creator<Ext>() {
            public Ext createFromParcel(Parcel source) {
                return new Ext(source);
            }

            public Ext[] newArray(int size) {
                return new Ext[size];
            }
        };

        public Ext() {
        }


        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(tag);
            dest.writeString(value);
        }

        protected Ext(Parcel in) {
            tag = in.readInt();
            value = in.readString();
        }

        public int describeContents() {
            return 0;
        }


        @Override
        public String toString() {
            return "Ext{" +
                   "tag=" + tag +
                   ", value='" + value + '\'' +
                   '}';
        }
    }

    /**
     * One key entry: an int id and its pulse kept as text, for example id 4 with pulse "1".
     * Nothing here converts the pulse to a number.
     */
    public static class Key implements Parcelable {
        /**
         * id : 4
         * pulse : 1
         */

        public int id;
        public String pulse;

        public static final Parcelable.Creator<Key> CREATOR = new Creator<Key>() {
            public Key createFromParcel(Parcel source) {
                return new Key(source);
            }

            public Key[] newArray(int size) {
                return new Key[size];
            }
        };

        public Key() {
        }


        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeString(pulse);
        }

        protected Key(Parcel in) {
            id = in.readInt();
            pulse = in.readString();
        }

        public int describeContents() {
            return 0;
        }


        @Override
        public String toString() {
            return "Key{" +
                   "id=" + id +
                   ", pulse='" + pulse + '\'' +
                   '}';
        }
    }


}
