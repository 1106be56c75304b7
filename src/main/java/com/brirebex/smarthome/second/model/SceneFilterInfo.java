/*
 * Marks a device stream, optionally with one value, with whether and where it is already set up in
 * scenes: not at all, or as a condition or action in the current scene or in another scene.
 * isFilter tells whether a type counts as already used. getConditionFilterStr and
 * getActionFilterStr give the label for a type when the user is choosing conditions or actions.
 * The object is Parcelable so it can travel between Android components.
 */
package com.brirebex.smarthome.second.model;

import android.os.Parcel;
import android.os.Parcelable;

public class SceneFilterInfo implements Parcelable {

    /**
     * filterType is one of these codes 0 to 4; new objects default to 0, not filtered.
     */
    public static final int Type_UnFilter = 0;
    public static final int Type_CurScene_Condition = 1;
    public static final int Type_CurScene_Action = 2;
    public static final int Type_OtherScene_Condition = 3;
    public static final int Type_OtherScene_Action = 4;

    /**
     * 通道
     */
    public String streamId;

    /**
     * 通道值
     */
    public String streamValue;

    public int filterType = Type_UnFilter;

    /**
     * Stream-only form: streamValue is null, so the entry covers the stream without naming a
     * value.
     */
    public SceneFilterInfo(String streamId, int filterType) {
        this.streamId = streamId;
        this.streamValue = null;
        this.filterType = filterType;
    }

    public SceneFilterInfo(String streamId, String streamValue, int filterType) {
        this.streamId = streamId;
        this.streamValue = streamValue;
        this.filterType = filterType;
    }

    /**
     * True only for codes 1 to 4; 0 and any other value give false.
     */
    public static boolean isFilter(int type) {
        if (type == Type_CurScene_Condition
                || type == Type_CurScene_Action
                || type == Type_OtherScene_Condition
                || type == Type_OtherScene_Action) {
            return true;
        }
        return false;
    }

    /**
     * Labels for the condition picker: condition types name the scene, while both action types
     * share one label that does not. Any other code, including 0, gives "".
     */
    public static String getConditionFilterStr(int type) {

        switch (type) {
            case Type_CurScene_Condition:
                return "已配置为当前场景的执行条件";
            case Type_CurScene_Action:
                return "已配置为执行动作";
            case Type_OtherScene_Condition:
                return "已配置为其他场景的执行条件";
            case Type_OtherScene_Action:
                return "已配置为执行动作";

            default:
                return "";
        }
    }

    /**
     * Mirror of getConditionFilterStr for the action picker: action types name the scene and both
     * condition types share one label.
     */
    public static String getActionFilterStr(int type) {
        switch (type) {
            case Type_CurScene_Condition:
                return "已配置为执行条件";
            case Type_CurScene_Action:
                return "已配置为当前场景的执行动作";
            case Type_OtherScene_Condition:
                return "已配置为执行条件";
            case Type_OtherScene_Action:
                return "已配置为其他场景的执行动作";

            default:
                return "";
        }
    }

    @Override
    public String toString() {
        return "SceneFilterInfo{" +
                "streamId='" + streamId + '\'' +
                ", streamValue='" + streamValue + '\'' +
                ", filterType=" + filterType +
                '}';
    }

    /**
     * Reads streamId, streamValue and filterType in the order writeToParcel writes them.
     */
    protected SceneFilterInfo(Parcel in) {
        streamId = in.readString();
        streamValue = in.readString();
        filterType = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(streamId);
        dest.writeString(streamValue);
        dest.writeInt(filterType);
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
}
