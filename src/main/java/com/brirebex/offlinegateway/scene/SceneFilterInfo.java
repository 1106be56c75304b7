/*
 * Pairs a stream id with a filter type that says whether the stream is already used as a condition
 * or an action, in the current scene or another one. Static helpers turn a type into the message
 * shown when picking actions or conditions. isFilter tells whether a type marks the stream as
 * taken at all. Instances can be written to and read from a Parcel.
 */
package com.brirebex.offlinegateway.scene;

import android.os.Parcel;
import android.os.Parcelable;

public class SceneFilterInfo implements Parcelable {

    /**
     * Only Type_UnFilter (0) and values outside 0 to 4 are reported as unfiltered by isFilter, and
     * both give empty messages.
     */
    public static final int Type_UnFilter = 0;

    public static final int Type_CurScene_Condition = 1;

    public static final int Type_CurScene_Action = 2;

    public static final int Type_OtherScene_Condition = 3;

    public static final int Type_OtherScene_Action = 4;

    public String streamId;
    public int filterType;

    public SceneFilterInfo(String streamId, int filterType) {
        this.streamId = streamId;
        this.filterType = filterType;
    }

    /**
     * Reads in the same order writeToParcel writes: streamId, then filterType.
     */
    protected SceneFilterInfo(Parcel in) {
        streamId = in.readString();
        filterType = in.readInt();
    }

    public static final Creator<SceneFilterInfo> CREATOR = new Creator<SceneFilterInfo>() {
        @Override
        public SceneFilterInfo createFromParcel(Parcel in) {
            return new SceneFilterInfo(in);
        }

        @Override
        public SceneFilterInfo[] newArray(int size) {
            return new SceneFilterInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(streamId);
        dest.writeInt(filterType);
    }

    @Override
    public String toString() {
        return "SceneFilterInfo{" +
                "streamId='" + streamId + '\'' +
                ", filterType=" + filterType +
                '}';
    }


    /**
     * From the action side, a current-scene action gets its own message, while a condition in
     * either scene gets one shared message; for example, Type_OtherScene_Condition returns the
     * same text as Type_CurScene_Condition.
     */
    public static String getActionFilterStr(int filterType) {
        switch (filterType) {
            case SceneFilterInfo.Type_CurScene_Action:
                return "已配置为当前场景的执行动作";
            case SceneFilterInfo.Type_CurScene_Condition:
            case SceneFilterInfo.Type_OtherScene_Condition:
                return "已配置为执行条件";
            case SceneFilterInfo.Type_OtherScene_Action:
                return "已配置为其他场景的执行动作";
            case SceneFilterInfo.Type_UnFilter:
            default:
                break;
        }
        return "";
    }

    /**
     * Mirrors getActionFilterStr from the condition side: an action in either scene gets one
     * shared message.
     */
    public static String getConditionFilterStr(int filterType) {
        switch (filterType) {
            case SceneFilterInfo.Type_CurScene_Condition:
                return "已配置为当前场景的执行条件";
            case SceneFilterInfo.Type_OtherScene_Action:
            case SceneFilterInfo.Type_CurScene_Action:
                return "已配置为执行动作";
            case SceneFilterInfo.Type_OtherScene_Condition:
                return "已配置为其他场景的执行条件";
            case SceneFilterInfo.Type_UnFilter:
            default:
                break;
        }
        return "";
    }

    public static boolean isFilter(int filterType) {
        return filterType == SceneFilterInfo.Type_CurScene_Action
                || filterType == SceneFilterInfo.Type_CurScene_Condition
                || filterType == SceneFilterInfo.Type_OtherScene_Condition
                || filterType == SceneFilterInfo.Type_OtherScene_Action;
    }
}
