/*
 * Holds a list of scene-switch records. Each record ties a device stream and its value to a scene
 * id, and adds a status and two extra text fields. The records are plain holders filled field by
 * field. SceneSwitchInfo.getStreamIdSceneSwitchInfoMap turns them into a map keyed by stream id.
 * The outer class declares Parcelable, with a Creator wired to its Parcel constructor.
 */
package com.brirebex.offlinegateway.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 场景开关列表,所支持的联动场景
 */
public class SceneSwitchGetSceneResponse extends CodeStringData implements Parcelable {

    public List<Result> resultlist;

    public static class Result {

        public String id;
        public String deviceId;
        public long feedId;
        public String sceneId;
        public String streamId;
        public String value;
        public int status;
        public String ext1;
        public String ext2;

        @Override
        public String toString() {
            return "Result{" +
                    "id='" + id + '\'' +
                    ", deviceId='" + deviceId + '\'' +
                    ", feedId=" + feedId +
                    ", sceneId='" + sceneId + '\'' +
                    ", streamId='" + streamId + '\'' +
                    ", value='" + value + '\'' +
                    ", status=" + status +
                    ", ext1='" + ext1 + '\'' +
                    ", ext2='" + ext2 + '\'' +
                    '}';
        }
    }

    /**
     * Prints code and msg from CodeStringData, then each record through Result.toString.
     */
    @Override
    public String toString() {
        return "SceneSwitchGetSceneResponse{" +
                "code='" + code + '\'' +
                ", msg='" + msg + '\'' +
                ", resultlist=" + resultlist +
                '}';
    }

    /**
     * CREATOR builds every instance here, so anything this constructor reads must be written by
     * writeToParcel in the same order.
     */
    protected SceneSwitchGetSceneResponse(Parcel in) {

    }

    public static final Creator<SceneSwitchGetSceneResponse> CREATOR = new Creator<SceneSwitchGetSceneResponse>() {
        @Override
        public SceneSwitchGetSceneResponse createFromParcel(Parcel in) {
            return new SceneSwitchGetSceneResponse(in);
        }

        @Override
        public SceneSwitchGetSceneResponse[] newArray(int size) {
            return new SceneSwitchGetSceneResponse[size];
        }
    };

    /**
     * Zero means the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }
}
