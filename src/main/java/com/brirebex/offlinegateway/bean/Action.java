/*
 * Parcelable value holding a stream id, its value and current value, and a delay. writeToParcel
 * and the Parcel constructor must keep the same field order, three strings then the int. If the
 * orders differ, unparcelling shifts values into the wrong fields.
 */
package com.brirebex.offlinegateway.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class Action implements Parcelable {

    public String stream_id;
    public String value;
    public String current_value;
    public int delay;

    /**
     * Used by Parcel.createTypedArrayList in the response classes to rebuild lists of actions.
     */
    public static final Creator<Action> CREATOR = new Creator<Action>() {
        @Override
        public Action createFromParcel(Parcel in) {
            return new Action(in);
        }

        @Override
        public Action[] newArray(int size) {
            return new Action[size];
        }
    };

    /**
     * Leaves every field null or zero for callers to fill in.
     */
    public Action() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.stream_id);
        dest.writeString(this.value);
        dest.writeString(this.current_value);
        dest.writeInt(this.delay);
    }

    protected Action(Parcel in) {
        this.stream_id = in.readString();
        this.value = in.readString();
        this.current_value = in.readString();
        this.delay = in.readInt();
    }

    @Override
    public String toString() {
        return "Action{" +
                "stream_id='" + stream_id + '\'' +
                ", value='" + value + '\'' +
                ", current_value='" + current_value + '\'' +
                ", delay=" + delay +
                '}';
    }
}
