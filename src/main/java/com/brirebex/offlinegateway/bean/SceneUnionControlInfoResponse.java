/*
 * Holds scene linkage data per device. Each Result names a device and holds two lists of stream
 * entries, the conditions and the actions, and each entry gives a stream id, a value and a scene
 * id. The response, Result and SceneStream are all Parcelable and nest the way they are written:
 * the response parcels its result list, each Result parcels its id and two lists, and each entry
 * parcels three strings. isEmpty reads the code field from CodeStringData, not the list.
 */
package com.brirebex.offlinegateway.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * 场景联动控制
 */
public class SceneUnionControlInfoResponse extends CodeStringData implements Parcelable {

    public ArrayList<Result> resultlist;

    public static class Result implements Parcelable {

        public String device_id;
        public ArrayList<SceneStream> conds;
        public ArrayList<SceneStream> actions;

        /**
         * Leaves device_id and both lists null.
         */
        public Result() {

        }

        @Override
        public String toString() {
            return "Result{" +
                    "device_id='" + device_id + '\'' +
                    ", conds=" + conds +
                    ", actions=" + actions +
                    '}';
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.device_id);
            // conds must stay before actions, since both are read back through SceneStream.CREATOR
            // in this order. Both lists hold the same type, so swapping the order would swap the
            // lists without any error.
            dest.writeTypedList(this.conds);
            dest.writeTypedList(this.actions);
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
    }

    public static class SceneStream implements Parcelable {

        public String stream_id;
        public String value;
        public String scene_id;


        public SceneStream() {

        }

        @Override
        public String toString() {
            return "SceneStream{" +
                    "stream_id='" + stream_id + '\'' +
                    ", value='" + value + '\'' +
                    ", scene_id='" + scene_id + '\'' +
                    '}';
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order stream_id, value, scene_id must match the Parcel constructor below.
            dest.writeString(this.stream_id);
            dest.writeString(this.value);
            dest.writeString(this.scene_id);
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
    }

    protected SceneUnionControlInfoResponse(Parcel in) {
        // Reads the list that writeToParcel below writes; a null list comes back as null.
        this.resultlist = in.createTypedArrayList(Result.CREATOR);
    }

    /**
     * 返回码 7806 表示没有联动数据
     */
    public boolean isEmpty() {
        // Looks only at the code, so a null code or any other code gives false, whatever
        // resultlist holds. The literal is on the left so a null code cannot throw.
        return "7806".equals(code);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.resultlist);
    }

    /**
     * Android looks this field up by name when unparcelling a response, so it must stay public
     * static final.
     */
    public static final Creator<SceneUnionControlInfoResponse> CREATOR = new Creator<SceneUnionControlInfoResponse>() {
        @Override
        public SceneUnionControlInfoResponse createFromParcel(Parcel source) {
            return new SceneUnionControlInfoResponse(source);
        }

        @Override
        public SceneUnionControlInfoResponse[] newArray(int size) {
            return new SceneUnionControlInfoResponse[size];
        }
    };

    @Override
    public String toString() {
        return "SceneUnionControlInfoResponse{" +
                "resultlist=" + resultlist +
                ", code='" + code + '\'' +
                ", msg='" + msg + '\'' +
                '}';
    }
}
