/*
 * Models a list reply in which each Result pairs a device_id with two lists of SceneStream
 * entries, conds and actions. Each SceneStream holds a stream id, a value and a scene id. Both
 * classes are Parcelable, and Result parcels its two lists by delegating to SceneStream's CREATOR,
 * so a whole Result, lists included, can be moved through a Parcel. isEmpty tests only whether
 * code equals "7806" and ignores resultlist.
 */
package com.brirebex.smarthome.base.entity.http;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class SceneUnionControlInfoResponse extends BaseResponse {

    /**
     * Null when the reply has no list; toString then prints resultlist=null.
     */
    public ArrayList<Result> resultlist;

    public static class Result implements Parcelable{
        public String device_id;
        public ArrayList<SceneStream> conds;
        public ArrayList<SceneStream> actions;


        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes device_id, then conds, then actions, and the Parcel constructor reads them in
         * that order. Swapping the two lists on one side only would restore each list into the
         * other's field.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.device_id);
            // A null list is written with a -1 count and read back by createTypedArrayList as
            // null, so null conds or actions stay null.
            dest.writeTypedList(this.conds);
            dest.writeTypedList(this.actions);
        }

        public Result() {
        }

        protected Result(Parcel in) {
            this.device_id = in.readString();
            this.conds = in.createTypedArrayList(SceneStream.CREATOR);
            this.actions = in.createTypedArrayList(SceneStream.CREATOR);
        }

        public static final Creator<Result> CREATOR = new Creator<Result>() {
            @Override
            public Result createFromParcel(Parcel source) {
                return new Result(source);
            }

            @Override
            public Result[] newArray(int size) {
                return new Result[size];
            }
        };

        @Override
        public String toString() {
            return "Result{" +
                    "device_id='" + device_id + '\'' +
                    ", conds=" + conds +
                    ", actions=" + actions +
                    '}';
        }
    }

    /**
     * Three strings written and read in the fixed order stream_id, value, scene_id.
     */
    public static class SceneStream implements Parcelable {
        public String stream_id;
        public String value;
        public String scene_id;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.stream_id);
            dest.writeString(this.value);
            dest.writeString(this.scene_id);
        }

        public SceneStream() {
        }

        protected SceneStream(Parcel in) {
            this.stream_id = in.readString();
            this.value = in.readString();
            this.scene_id = in.readString();
        }

        public static final Creator<SceneStream> CREATOR = new Creator<SceneStream>() {
            @Override
            public SceneStream createFromParcel(Parcel source) {
                return new SceneStream(source);
            }

            @Override
            public SceneStream[] newArray(int size) {
                return new SceneStream[size];
            }
        };

        @Override
        public String toString() {
            return "SceneStream{" +
                    "stream_id='" + stream_id + '\'' +
                    ", value='" + value + '\'' +
                    ", scene_id='" + scene_id + '\'' +
                    '}';
        }
    }

    /**
     * True only for code "7806". A null code gives false because the constant is on the left of
     * equals.
     */
    public boolean isEmpty() {
        return "7806".equals(code);
    }

    @Override
    public String toString() {
        return "SceneUnionControlInfoResponse{" +
                "resultlist=" + resultlist +
                ", code='" + code + '\'' +
                ", msg='" + msg + '\'' +
                '}';
    }
}
