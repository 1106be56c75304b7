/*
 * Holds a list of scene summaries alongside what CodeStringData holds. Each Scene is Parcelable so
 * it can be handed between Android components, but the list wrapper is not. A summary has an id, a
 * name, owner, creater and updater numbers, times, a date range, a weekday value, a run flag and a
 * picture address.
 */
package com.brirebex.offlinegateway.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 场景列表
 */
public class SceneListResponse extends CodeStringData {

    public List<Scene> resultlist;

    public static class Scene implements Parcelable {

        public String id;
        public String name;
        public long owner;
        public long creater;
        public long updater;
        /**
         * A String here, while SceneDetailResponse.Result keeps actioncounts as an int.
         */
        public String actioncounts;
        public String createtime;
        public String updatetime;
        public String timebegin;
        public String timeend;
        public String timeexpression;
        public String dateBeg;
        public String dateEnd;
        public int weekValid;
        public int doflag;
        public String picurl;


        /**
         * Leaves the strings null and the numbers 0.
         */
        public Scene() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes sixteen values in a fixed order: id and name, three longs, eight strings, two
            // ints, then picurl. The Parcel constructor must read them in the same order and with
            // the same types, or every later value shifts.
            dest.writeString(this.id);
            dest.writeString(this.name);
            dest.writeLong(this.owner);
            dest.writeLong(this.creater);
            dest.writeLong(this.updater);
            dest.writeString(this.actioncounts);
            dest.writeString(this.createtime);
            dest.writeString(this.updatetime);
            dest.writeString(this.timebegin);
            dest.writeString(this.timeend);
            dest.writeString(this.timeexpression);
            dest.writeString(this.dateBeg);
            dest.writeString(this.dateEnd);
            dest.writeInt(this.weekValid);
            dest.writeInt(this.doflag);
            dest.writeString(this.picurl);
        }

        protected Scene(Parcel in) {
            this.id = in.readString();
            this.name = in.readString();
            this.owner = in.readLong();
            this.creater = in.readLong();
            this.updater = in.readLong();
            this.actioncounts = in.readString();
            this.createtime = in.readString();
            this.updatetime = in.readString();
            this.timebegin = in.readString();
            this.timeend = in.readString();
            this.timeexpression = in.readString();
            this.dateBeg = in.readString();
            this.dateEnd = in.readString();
            this.weekValid = in.readInt();
            this.doflag = in.readInt();
            this.picurl = in.readString();
        }

        /**
         * Android looks this field up by the name CREATOR when unparcelling, so it must stay
         * public static final.
         */
        public static final Creator<Scene> CREATOR = new Creator<Scene>() {
            @Override
            public Scene createFromParcel(Parcel source) {
                return new Scene(source);
            }

            @Override
            public Scene[] newArray(int size) {
                return new Scene[size];
            }
        };
    }

}
