/*
 * Describes one scene condition: a device, a state stream on it, a value and a comparison code
 * from the OPERATION_ constants, plus an enable flag where 0 means enabled and 1 disabled. Gson
 * maps the JSON keys sceneid, deviceid, streamid and devicetype onto camel-case fields.
 * getOperationName turns a comparison code into its display word. The class implements Parcelable,
 * so it can travel between Android components. writeToParcel and the protected Parcel constructor
 * share one fixed field order, and CREATOR rebuilds objects through that constructor.
 * CondAddPrefix marks conditions created while adding.
 */
package com.brirebex.smarthome.base.entity.scene;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SceneCond implements Parcelable {

    public String id;

    /**
     * 场景id
     */
    @SerializedName("sceneid")
    public String sceneId;

    /**
     * 设备id
     */
    @SerializedName("deviceid")
    public String deviceId;

    /**
     * 状态字符串
     */
    @SerializedName("streamid")
    public String streamId;

    public String value;

    /**
     * 逻辑表达式,下面常量
     */
    public int operation;

    /**
     * 是否启用 1:禁用 0:启用
     */
    public int enable;

    /**
     * 设备类型
     */
    @SerializedName("devicetype")
    public String deviceType;

    /**
     * 创建者
     */
    public int creater;


    /**
     * 启用
     */
    public static final int ENABLE = 0;

    /**
     * 禁用
     */
    public static final int DISENABLE = 1;

    /**
     * 未知
     */
    public static final int OPERATION_UNKNOW = 0;

    /**
     * 小于
     */
    public static final int OPERATION_SMALLTHAN = 1;

    /**
     * 等于
     */
    public static final int OPERATION_EQUAL = 2;

    /**
     * 大于
     */
    public static final int OPERATION_LARGETHAN = 3;

    /**
     * Needed because the class declares another constructor, so Java gives it no default one.
     * Without it, new SceneCond() would not compile.
     */
    public SceneCond() {
    }

    /**
     * 添加时候使用
     */
    public static final String CondAddPrefix = "addSceneCondId";

    @Override
    public String toString() {
        // Leaves out deviceType and creater, even though both are parcelled.
        return "SceneCond{" +
                "id='" + id + '\'' +
                ", sceneId='" + sceneId + '\'' +
                ", deviceId='" + deviceId + '\'' +
                ", streamId='" + streamId + '\'' +
                ", value='" + value + '\'' +
                ", operation=" + operation +
                ", enable=" + enable +
                '}';
    }

    /**
     * 获取逻辑表达式显示文字
     */
    public static String getOperationName(int operation) {
        // Returns an empty string for OPERATION_UNKNOW and for any unlisted code, e.g. 7 gives "".
        if (operation == OPERATION_EQUAL) {
            return "等于";
        } else if (operation == OPERATION_LARGETHAN) {
            return "大于";
        } else if (operation == OPERATION_SMALLTHAN) {
            return "小于";
        }
        return "";
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special-content flag is reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the parcel layout: five strings, the ints operation and enable, then
        // the deviceType string and the creater int. The Parcel constructor reads in exactly this
        // order, so a new field must go at the same position in both.
        dest.writeString(this.id);
        dest.writeString(this.sceneId);
        dest.writeString(this.deviceId);
        dest.writeString(this.streamId);
        dest.writeString(this.value);
        dest.writeInt(this.operation);
        dest.writeInt(this.enable);
        dest.writeString(this.deviceType);
        dest.writeInt(this.creater);
    }

    /**
     * Reads back in writeToParcel's order. One step out of place would shift every later value,
     * for example putting enable into operation.
     */
    protected SceneCond(Parcel in) {
        this.id = in.readString();
        this.sceneId = in.readString();
        this.deviceId = in.readString();
        this.streamId = in.readString();
        this.value = in.readString();
        this.operation = in.readInt();
        this.enable = in.readInt();
        this.deviceType = in.readString();
        this.creater = in.readInt();
    }

    /**
     * Android looks up this static field to unparcel SceneCond objects. newArray only allocates
     * the typed array, with all slots null.
     */
    public static final Creator<SceneCond> CREATOR = new Creator<SceneCond>() {
        @Override
        public SceneCond createFromParcel(Parcel source) {
            return new SceneCond(source);
        }

        @Override
        public SceneCond[] newArray(int size) {
            return new SceneCond[size];
        }
    };
}
