/*
 * Models a scene being edited: its id, name, picture, flag, one trigger (touch, time or device
 * conditions) and a list of device actions. The constructor that takes a
 * SceneDetailResponse.Result maps a server response into this shape. It picks device conditions
 * when any exist, otherwise a time trigger when timepointexec is non-empty, otherwise touch. Each
 * device condition is resolved against the app's device cache to get a uuid; in a scene created by
 * another user, unresolved conditions are still kept, but without a uuid. DeviceCondItem and
 * DeviceAction are Parcelable, and their setValue copies edited fields only onto an item with the
 * same identity.
 */
package com.brirebex.smarthome.second.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.brirebex.smarthome.base.entity.http.SceneDetailResponse;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.wifiapp.AppApplication;

import java.util.ArrayList;
import java.util.List;

import json.JsonUtils;

import com.brirebex.smarthome.device.uuida.UUIDA;

public class SceneEditCell {
    /**
     * 条件类型为空
     */
    public static final int COND_TYPE_NULL = -1;
    /**
     * 条件类型为碰一碰
     */
    public static final int COND_TYPE_TOUCH = 0;
    /**
     * 条件类型为时间
     */
    public static final int COND_TYPE_TIME = 1;
    /**
     * 条件类型为设备
     */
    public static final int COND_TYPE_DEVICE = 2;

    /**
     * 执行条件【*全部】
     */
    public static final int CONDITIONTYPE_SATISFY_ALL = 0;
    /**
     * 执行条件【*满足其中一项】
     */
    public static final int CONDITIONTYPE_SATISFY_ANY_ONE = 1;

    /**
     * 条件小于
     */
    public static final int OP_LESS_THAN = 1;
    /**
     * 条件等于
     */
    public static final int OP_EQUAL_TO = 2;
    /**
     * 条件大于
     */
    public static final int OP_GREATER_THAN = 3;
    /**
     * 场景id
     */
    public String sceneId;
    /**
     * 场景名称
     */
    public String name;
    /**
     * 场景背景图
     */
    public String picurl;
    /**
     * Starts at 1 for scenes built locally; the response constructor overwrites it with
     * result.doflag.
     */
    public int doflag = 1;
    /**
     * 是否为共享场景
     */
    public final boolean isShareScene;

    /**
     * Marker annotation with no members; it only documents that curCondType is meant to hold one
     * of the COND_TYPE_* values.
     */
    public @interface CondType {
    }

    /**
     * 当前条件类型
     */
    @CondType
    public int curCondType = COND_TYPE_TOUCH;
    /**
     * time
     */
    public TimeCond timeCond = new TimeCond();
    /**
     * device
     */
    public DeviceCond deviceCond = new DeviceCond();
    /**
     * actions
     */
    public List<DeviceAction> deviceActions = new ArrayList<>();


    /**
     * A new local scene uses the touch trigger, with an empty TimeCond and DeviceCond and no
     * actions; it is never shared.
     */
    public SceneEditCell() {
        isShareScene = false;
    }

    /**
     * Starts a local scene already on the time trigger, using the given TimeCond in place of the
     * default empty one.
     */
    public SceneEditCell(@NonNull TimeCond timeCond) {
        isShareScene = false;
        this.curCondType = COND_TYPE_TIME;
        this.timeCond = timeCond;
    }

    /**
     * Starts a local scene already on the device trigger, using the given DeviceCond in place of
     * the default empty one.
     */
    public SceneEditCell(@NonNull DeviceCond deviceCond) {
        isShareScene = false;
        this.curCondType = COND_TYPE_DEVICE;
        this.deviceCond = deviceCond;
    }

    /**
     * Fills every field from a server result; userId is the current user, used only to decide
     * isShareScene, which must be set first because the condition loop below reads it.
     */
    public SceneEditCell(@NonNull SceneDetailResponse.Result result, int userId) {

        // The scene is shared when its creator differs from userId; for example, creater 7 and
        // userId 3 give true.
        if (isShareScene(result, userId)) {
            isShareScene = true;
        } else {
            isShareScene = false;
        }
        this.sceneId = result.id;
        this.name = result.name;
        this.picurl = result.picurl;
        this.doflag = result.doflag;

        // Device conditions take priority: if scenecondits has any entry, timepointexec is ignored
        // even when it is set.
        if (result.scenecondits != null && !result.scenecondits.isEmpty()) {
            //使用设备条件
            this.curCondType = COND_TYPE_DEVICE;
            // Any non-zero conditiontype means "any one"; for example, 1 or 2 both map to
            // CONDITIONTYPE_SATISFY_ANY_ONE, and only 0 maps to CONDITIONTYPE_SATISFY_ALL.
            if (result.conditiontype != 0) {
                this.deviceCond.conditionType = CONDITIONTYPE_SATISFY_ANY_ONE;
            } else {
                this.deviceCond.conditionType = CONDITIONTYPE_SATISFY_ALL;
            }

            // The validity window (time range, date range, weekday mask) is copied unchanged from
            // the response as strings and an int.
            this.deviceCond.timebegin = result.timebegin;
            this.deviceCond.timeend = result.timeend;
            this.deviceCond.datebeg = result.datebeg;
            this.deviceCond.dateend = result.dateend;
            this.deviceCond.weekvalid = result.weekvalid;
            //加入所有条件
            for (SceneDetailResponse.Condit condit : result.scenecondits) {
                // Null entries in the list are skipped, so the result can have fewer conditions
                // than the response.
                if (condit == null) {
                    //should not go here
                    continue;
                }
                // Looks up the condition's device in the app-wide device cache by condit.deviceid
                // to get its uuid.
                DeviceUUIDInfo deviceUUIDInfo = AppApplication.getInstance().getDeviceCache().getDeviceByUuid(condit.deviceid);
                if (deviceUUIDInfo != null && deviceUUIDInfo.deviceInfo != null
                        && !TextUtils.isEmpty(deviceUUIDInfo.deviceInfo.uuid())) {
                    // A condition keeps its uuid only when the cache has the device and the uuid
                    // is non-empty.
                    this.deviceCond.conditions.add(new DeviceCondItem(condit, deviceUUIDInfo.deviceInfo.uuid()));
                } else {
                    //如果为分享的场景，还是要加入conditItem
                    if (isShareScene) {
                        // For a shared scene an unresolved condition is kept with uuid left null;
                        // for the user's own scene it is dropped entirely.
                        this.deviceCond.conditions.add(new DeviceCondItem(condit));
                    }
                }
            }

        } else if (!TextUtils.isEmpty(result.timepointexec)) {
            //使用时间条件
            this.curCondType = COND_TYPE_TIME;
            // Only the time string goes into timeCond; the validity window is still stored in
            // deviceCond, so it is kept even though curCondType is time.
            this.timeCond.timepointexec = result.timepointexec;

            this.deviceCond.timebegin = result.timebegin;
            this.deviceCond.timeend = result.timeend;
            this.deviceCond.datebeg = result.datebeg;
            this.deviceCond.dateend = result.dateend;
            this.deviceCond.weekvalid = result.weekvalid;

        } else {
            // Neither conditions nor a time string leads to touch, and deviceCond keeps its
            // defaults.
            this.curCondType = COND_TYPE_TOUCH;
        }

        // Actions are read regardless of which trigger branch ran; null entries are skipped.
        if (result.scenetasks != null && !result.scenetasks.isEmpty()) {
            //加入所有动作
            for (SceneDetailResponse.Task task : result.scenetasks) {
                if (task == null) {
                    //should not go here
                    continue;
                }
                this.deviceActions.add(new DeviceAction(task));
            }
        }

    }

    /**
     * True only for 1, 2 and 3; any other value, including 0, gives false.
     */
    public static boolean isOp(int op) {
        return op == OP_GREATER_THAN || op == OP_EQUAL_TO || op == OP_LESS_THAN;
    }

    /**
     * Returns the display label for a comparison; any value outside 1 to 3 gives an empty string.
     */
    public static String getOpStr(int op) {
        switch (op) {
            case OP_LESS_THAN:
                return "小于";
            case OP_EQUAL_TO:
                return "等于";
            case OP_GREATER_THAN:
                return "大于";
            default:
                return "";
        }
    }

    /**
     * 查询到的结果是否为共享场景，true：创建者不是当前用户，即为共享给当前用户的场景，false：当前使用者创建的场景
     */
    private boolean isShareScene(SceneDetailResponse.Result result, int currentUserId) {
        // Compares creator and user as ints; a null result gives false, that is, treated as the
        // user's own scene.
        return result != null && result.creater != currentUserId;
    }

    @Override
    public String toString() {
        // doflag is not included in this text.
        return "SceneEditCell{" +
                "sceneId='" + sceneId + '\'' +
                ", name='" + name + '\'' +
                ", picurl='" + picurl + '\'' +
                ", isShareScene=" + isShareScene +
                ", curCondType=" + curCondType +
                ", timeCond=" + timeCond +
                ", deviceCond=" + deviceCond +
                ", deviceActions=" + deviceActions +
                '}';
    }

    /**
     * The time trigger, holding only the timepointexec string passed through from or to the
     * server.
     */
    public static class TimeCond {
        public String timepointexec;

        public TimeCond() {
        }

        public TimeCond(@NonNull String timepointexec) {
            this.timepointexec = timepointexec;
        }

        @Override
        public String toString() {
            return "TimeCond{" +
                    "timepointexec='" + timepointexec + '\'' +
                    '}';
        }
    }

    /**
     * Device-condition trigger: a match mode, an optional validity window and the list of
     * conditions. It also stores the window when the time trigger is in use.
     */
    public static class DeviceCond {
        /**
         * 执行条件
         */
        public int conditionType = CONDITIONTYPE_SATISFY_ANY_ONE;
        /**
         * 有效时间段
         */
        public String timebegin;
        public String timeend;
        /**
         * 有效日期段
         */
        public String datebeg;
        public String dateend;
        /**
         * 标识一周内的有效星期
         */
        public int weekvalid;

        /**
         * 设备条件
         */
        public List<DeviceCondItem> conditions = new ArrayList<>();

        public DeviceCond() {
        }

        /**
         * Builds a condition set containing just the given item; conditionType keeps its default,
         * any-one.
         */
        public DeviceCond(@NonNull DeviceCondItem cond) {
            this.conditions.add(cond);
        }

        @Override
        public String toString() {
            return "DeviceCond{" +
                    "conditionType=" + conditionType +
                    ", timebegin='" + timebegin + '\'' +
                    ", timeend='" + timeend + '\'' +
                    ", datebeg='" + datebeg + '\'' +
                    ", dateend='" + dateend + '\'' +
                    ", weekvalid=" + weekvalid +
                    ", conditions=" + conditions +
                    '}';
        }
    }

    /**
     * One device condition: a stream of a device compared against streamValue using operation
     * (OP_* value). id and uuid together with deviceId identify it for setValue.
     */
    public static class DeviceCondItem implements Parcelable {
        public String id;
        public String deviceId;
        public String streamId;
        public String streamValue;
        public int operation;
        public int enable;
        /**
         * 设备类型
         */
        public String devicetype;

        /**
         * a uuid
         */
        public String uuid;

        public DeviceCondItem() {
        }

        /**
         * Copies editable fields from cond only when it describes the same condition; otherwise,
         * or for null, it does nothing.
         */
        public void setValue(DeviceCondItem cond) {
            if (cond == null) {
                return;
            }

            // Identity is id (two nulls count as equal), deviceId and uuid; any mismatch makes the
            // call a no-op.
            if (!sameId(cond.id) || !TextUtils.equals(this.deviceId, cond.deviceId) ||
                    !TextUtils.equals(this.uuid, cond.uuid)) {
                return;
            }

            // id, deviceId and uuid are not copied because they were just checked to be equal.
            this.streamId = cond.streamId;
            this.streamValue = cond.streamValue;
            this.operation = cond.operation;
            this.enable = cond.enable;
            this.devicetype = cond.devicetype;
        }

        /**
         * Builds a condition without a uuid, used for shared-scene devices that are missing from
         * the cache; uuid stays null.
         */
        public DeviceCondItem(SceneDetailResponse.Condit condit) {
            this.id = condit.id;
            this.deviceId = condit.deviceid;
            this.streamId = condit.streamid;
            this.streamValue = condit.value;
            // Unknown operation codes fall back to equal; for example, 0 or 5 become OP_EQUAL_TO,
            // so the stored value always passes isOp.
            switch (condit.operation) {
                case OP_LESS_THAN:
                    this.operation = OP_LESS_THAN;
                    break;
                case OP_GREATER_THAN:
                    this.operation = OP_GREATER_THAN;
                    break;
                default:
                    this.operation = OP_EQUAL_TO;
                    break;
            }
            this.enable = condit.enable;
            this.devicetype = condit.devicetype;
        }

        /**
         * Same mapping as the constructor above, plus the uuid resolved from the device cache.
         */
        public DeviceCondItem(SceneDetailResponse.Condit condit, @NonNull String uuid) {
            this.id = condit.id;
            this.deviceId = condit.deviceid;
            this.streamId = condit.streamid;
            this.streamValue = condit.value;
            switch (condit.operation) {
                case OP_LESS_THAN:
                    this.operation = OP_LESS_THAN;
                    break;
                case OP_GREATER_THAN:
                    this.operation = OP_GREATER_THAN;
                    break;
                default:
                    this.operation = OP_EQUAL_TO;
                    break;

            }
            this.enable = condit.enable;
            this.devicetype = condit.devicetype;
            this.uuid = uuid;
        }

        /**
         * Builds a new local condition; id stays null and enable 0 until set, and operation is
         * stored unchecked.
         */
        public DeviceCondItem(String deviceId, String streamId, String streamValue, int operation, String uuid) {
            this.deviceId = deviceId;
            this.streamId = streamId;
            this.streamValue = streamValue;
            this.operation = operation;

            this.uuid = uuid;
            // devicetype is taken from the parsed uuid only when UUIDA.getUuidA returns non-null;
            // otherwise it stays null.
            UUIDA uuida = UUIDA.getUuidA(uuid);
            if (uuida != null) {
                this.devicetype = uuida.device;
            }
        }

        /**
         * Two null ids count as the same, so items not yet saved on the server match each other.
         */
        public boolean sameId(String id) {
            if (this.id == null && id == null) {
                return true;
            }
            return TextUtils.equals(this.id, id);
        }

        /**
         * Reads fields in exactly the order writeToParcel writes them; changing one order without
         * the other mixes fields up.
         */
        protected DeviceCondItem(Parcel in) {
            id = in.readString();
            deviceId = in.readString();
            streamId = in.readString();
            streamValue = in.readString();
            operation = in.readInt();
            enable = in.readInt();
            devicetype = in.readString();
            uuid = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Order here must match the Parcel constructor: four strings, two ints, then two
            // strings.
            dest.writeString(id);
            dest.writeString(deviceId);
            dest.writeString(streamId);
            dest.writeString(streamValue);
            dest.writeInt(operation);
            dest.writeInt(enable);
            dest.writeString(devicetype);
            dest.writeString(uuid);
        }

        /**
         * Lets Android rebuild DeviceCondItem objects and arrays from a Parcel.
         */
        public static final Creator<DeviceCondItem> CREATOR = new Creator<DeviceCondItem>() {
            @Override
            public DeviceCondItem createFromParcel(Parcel in) {
                return new DeviceCondItem(in);
            }

            @Override
            public DeviceCondItem[] newArray(int size) {
                return new DeviceCondItem[size];
            }
        };

        @Override
        public String toString() {
            return "DeviceCondItem{" +
                    "id='" + id + '\'' +
                    ", deviceId='" + deviceId + '\'' +
                    ", streamId='" + streamId + '\'' +
                    ", streamValue='" + streamValue + '\'' +
                    ", operation=" + operation +
                    ", enable=" + enable +
                    ", devicetype='" + devicetype + '\'' +
                    ", uuid='" + uuid + '\'' +
                    '}';
        }
    }

    /**
     * One device task in the scene: the target device, its display names and the JSON list of
     * stream actions to run.
     */
    public static class DeviceAction implements Parcelable {

        public String id;
        public long feedId;
        public String deviceId;
        public String uuid;
        public String deviceName;

        /**
         * 动作列表的JSON串，每项含 stream_id、current_value、delay
         */
        public String action;

        public String vrDeviceId;
        public String vrDeviceBtn;
        public String vrdeviceName;
        public String ext1;
        public String ext2;


        public DeviceAction() {
        }

        /**
         * Copies display and action fields only from an action with the same id, deviceId, feedId
         * and uuid; otherwise, or for null, it does nothing.
         */
        public void setValue(DeviceAction action) {
            if (action == null) {
                return;
            }

            // Unlike DeviceCondItem, feedId is also part of the identity check.
            if (!sameId(action.id) || !TextUtils.equals(this.deviceId, action.deviceId) ||
                    this.feedId != action.feedId || !TextUtils.equals(this.uuid, action.uuid)) {
                return;
            }

            this.deviceName = action.deviceName;
            this.action = action.action;
            this.vrDeviceId = action.vrDeviceId;
            this.vrDeviceBtn = action.vrDeviceBtn;
            this.vrdeviceName = action.vrdeviceName;
            this.ext1 = action.ext1;
            this.ext2 = action.ext2;
        }

        /**
         * Copies the task fields, then folds the per-action delays from ext1 into the action JSON
         * when the two lists line up.
         */
        public DeviceAction(SceneDetailResponse.Task task) {

            this.id = task.id;
            this.feedId = task.feedid;
            this.deviceId = task.deviceid;
            this.uuid = task.uuid;
            this.deviceName = task.devicename;

            this.vrDeviceId = task.vrdeviceid;
            this.vrDeviceBtn = task.vrdevicebtn;
            this.vrdeviceName = task.vrdevicename;
            this.ext1 = task.ext1;
            this.ext2 = task.ext2;

            // task.ext1 为各动作的延时列表，数量一致时合并进每个动作
            List<Action> actionList = JsonUtils.listFromJson(task.action, Action.class);
            // Both strings are parsed as JSON arrays: action as Action objects and ext1 as
            // integers.
            List<Integer> delays = JsonUtils.listFromJson(task.ext1, Integer.class);

            // Merging needs both lists non-null and non-empty; otherwise the raw task.action
            // string is kept.
            if (actionList != null && delays != null && !actionList.isEmpty()
                    && !delays.isEmpty()) {

                int delayCount = delays.size();
                int actionCount = actionList.size();
                // Delays are paired by index; for example, two actions with ext1 "[0,5]" get delay
                // 0 and 5. Two actions with three delays are not merged.
                if (delayCount == actionCount) {
                    for (int idx = 0; idx < actionCount; idx++) {
                        Action action = actionList.get(idx);
                        int delay = delays.get(idx);
                        action.delay = delay;
                    }
                    // The merged list is serialized again, so this.action now carries each delay
                    // while ext1 still holds the original list.
                    this.action = JsonUtils.toJson2(actionList);
                } else {
                    // When the counts differ, no delay is applied and the original JSON is used
                    // unchanged.
                    this.action = task.action;
                }
            } else {
                this.action = task.action;
            }
        }

        /**
         * Two null ids match, the same rule as DeviceCondItem.sameId.
         */
        public boolean sameId(String id) {
            if (this.id == null && id == null) {
                return true;
            }
            return TextUtils.equals(this.id, id);
        }

        @Override
        public String toString() {
            return "DeviceAction{" +
                    "id='" + id + '\'' +
                    ", feedId=" + feedId +
                    ", deviceId='" + deviceId + '\'' +
                    ", uuid='" + uuid + '\'' +
                    ", deviceName='" + deviceName + '\'' +
                    ", action='" + action + '\'' +
                    ", vrDeviceId='" + vrDeviceId + '\'' +
                    ", vrDeviceBtn='" + vrDeviceBtn + '\'' +
                    ", vrdeviceName='" + vrdeviceName + '\'' +
                    ", ext1='" + ext1 + '\'' +
                    ", ext2='" + ext2 + '\'' +
                    '}';
        }

        /**
         * Read order must mirror writeToParcel: a string, the long feedId, then nine strings.
         */
        protected DeviceAction(Parcel in) {
            id = in.readString();
            feedId = in.readLong();
            deviceId = in.readString();
            uuid = in.readString();
            deviceName = in.readString();
            action = in.readString();
            vrDeviceId = in.readString();
            vrDeviceBtn = in.readString();
            vrdeviceName = in.readString();
            ext1 = in.readString();
            ext2 = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeLong(feedId);
            dest.writeString(deviceId);
            dest.writeString(uuid);
            dest.writeString(deviceName);
            dest.writeString(action);
            dest.writeString(vrDeviceId);
            dest.writeString(vrDeviceBtn);
            dest.writeString(vrdeviceName);
            dest.writeString(ext1);
            dest.writeString(ext2);
        }

        public static final Creator<DeviceAction> CREATOR = new Creator<DeviceAction>() {
            @Override
            public DeviceAction createFromParcel(Parcel in) {
                return new DeviceAction(in);
            }

            @Override
            public DeviceAction[] newArray(int size) {
                return new DeviceAction[size];
            }
        };
    }

    /**
     * One entry of the action JSON; current_value defaults to "" and delay to 0, so entries
     * missing those keys still have values.
     */
    public static class Action {

        public String stream_id;
        public String current_value = "";
        public int delay = 0;

        @Override
        public String toString() {
            return "Action{" +
                    "stream_id='" + stream_id + '\'' +
                    ", current_value='" + current_value + '\'' +
                    ", delay=" + delay +
                    '}';
        }
    }

    /**
     * 条件比较操作
     */
    public @interface Op {
    }

}
