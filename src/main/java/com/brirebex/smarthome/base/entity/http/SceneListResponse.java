/*
 * Holds a list reply of scenes, each Scene Parcelable so it can travel in a Parcel together with
 * its list of SceneCond conditions. isEmpty reports only whether the inherited code equals "7806".
 * It does not look at resultlist, so a null or empty list with any other code still returns false.
 * Scene writes and reads its fields in one fixed order, and the nested condition list is rebuilt
 * through SceneCond's own CREATOR.
 */
package com.brirebex.smarthome.base.entity.http;

import android.os.Parcel;
import android.os.Parcelable;

import com.brirebex.smarthome.base.entity.scene.SceneCond;

import java.util.List;

public class SceneListResponse extends BaseResponse {

    public List<Scene> resultlist;

    /**
     * The constant is on the left of equals so a null code gives false instead of a
     * NullPointerException.
     */
    public boolean isEmpty() {
        return "7806".equals(code);
    }

    public static class Scene implements Parcelable {

        public String id;
        public String name;
        public long owner;
        public long creater;
        public long updater;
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
        public String timepointexec;
        public List<SceneCond> scenecondits;

        /**
         * No-arg constructor for building a Scene directly; every field starts as null or 0.
         */
        public Scene() {
        }


        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * This order defines the parcel layout: two strings, three longs, eight strings, two ints,
         * two strings, then the typed list. The Parcel constructor must mirror it read for read,
         * since, for example, reading weekValid before dateEnd would misread every later value.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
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
            dest.writeString(this.timepointexec);
            // For a null list, writeTypedList writes a -1 count, which createTypedArrayList reads
            // back as null. A null scenecondits therefore stays null rather than becoming empty.
            dest.writeTypedList(this.scenecondits);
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
            this.timepointexec = in.readString();
            this.scenecondits = in.createTypedArrayList(SceneCond.CREATOR);
        }

        /**
         * Android finds this field by name to unparcel a Scene; newArray only allocates an array
         * of nulls.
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
