/*
 * Holds a scene being edited: its id, name, picture, one active condition kind chosen by
 * curCondType, and an ordered list of device actions. The constructor from
 * SceneDetailResponse.Result converts server data. It gives device conditions priority over a time
 * point and drops conditions whose device DeviceManager cannot resolve, unless another user
 * created the scene. It also merges per-action delays from ext1 into each action's JSON.
 * DeviceCondItem and DeviceAction can be written to a Parcel, and their setValue methods copy
 * edited fields only onto an item with the same identity.
 */
package com.brirebex.offlinegateway.scene;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;

import app.devices.DeviceManager;
import app.json.JsonUtil;

import com.brirebex.offlinegateway.bean.SceneDetailResponse;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;

import java.util.ArrayList;
import java.util.List;

import com.brirebex.smarthome.device.uuida.UUIDA;

public class SceneEditCell {

    /**
     * Time condition; timepointexec is copied as-is from the scene detail and is not parsed here.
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
     * Device conditions plus a time window and date range; the Result constructor fills the window
     * for time scenes too, so this object is not only used by device scenes.
     */
    public static class DeviceCond {

        //条件类型：（0-满足所有条件  1-满足任一条件）
        public int conditionType = 1;

        public String timebegin;
        public String timeend;
        public String datebeg;
        public String dateend;
        /**
         * weekvalid is copied as an int from the detail and its encoding is not interpreted in
         * this class.
         */
        public int weekvalid;

        public List<DeviceCondItem> conditions;

        /**
         * Both constructors leave conditions as a non-null list, so callers can add to it without
         * checking.
         */
        public DeviceCond() {
            conditions = new ArrayList<>();
        }

        public DeviceCond(@NonNull DeviceCondItem deviceCondItem) {
            this.conditions = new ArrayList<>();
            this.conditions.add(deviceCondItem);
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
     * One device condition: a stream of a device compared with streamValue using operation.
     */
    public static class DeviceCondItem implements Parcelable {

        public String id;
        public String deviceId;
        public String streamId;
        public String streamValue;
        //0：未设置，1：小于，2：等于，3：大于
        public int operation;
        /**
         * enable is copied from the server; the constructor taking explicit values leaves it at 0.
         */
        public int enable;
        public String devicetype;

        /**
         * Set from DeviceManager's resolved device info or from the caller, not from the server
         * condition; stays null for unresolved shared-scene conditions.
         */
        public String uuid;

        public DeviceCondItem() {
        }

        /**
         * Copies streamId, streamValue, operation, enable and devicetype only when id, deviceId
         * and uuid all match, with two null ids counting as a match. A null or non-matching
         * argument leaves this item unchanged, and the identity fields are never overwritten.
         */
        public void setValue(DeviceCondItem deviceCondItem) {
            if (deviceCondItem == null) return ;
            if (sameId(deviceCondItem.id)
                    && TextUtils.equals(this.deviceId, deviceCondItem.deviceId)
                    && TextUtils.equals(this.uuid, deviceCondItem.uuid)) {
                this.streamId = deviceCondItem.streamId;
                this.streamValue = deviceCondItem.streamValue;
                this.operation = deviceCondItem.operation;
                this.enable = deviceCondItem.enable;
                this.devicetype = deviceCondItem.devicetype;
            }


        }

        /**
         * Server operation codes map 1 to OP_LESS_THAN and 3 to OP_GREATER_THAN; anything else,
         * such as 0 or 2, becomes OP_EQUAL_TO, so an item built here never holds 0. The Result
         * constructor uses this for shared-scene conditions without a resolved device, so uuid
         * stays null.
         */
        public DeviceCondItem(SceneDetailResponse.Condit condit) {
            this.id = condit.id;
            this.deviceId = condit.deviceid;
            this.streamId = condit.streamid;
            this.streamValue = condit.value;
            switch (condit.operation) {
                case 1:
                    this.operation = SceneEditCell.OP_LESS_THAN;
                    break;
                case 3:
                    this.operation = SceneEditCell.OP_GREATER_THAN;
                    break;
                default:
                    this.operation = SceneEditCell.OP_EQUAL_TO;
                    break;
            }
            this.enable = condit.enable;
            this.devicetype = condit.devicetype;
        }

        /**
         * Same conversion as above, plus the uuid taken from the device info DeviceManager found
         * rather than condit.uuid.
         */
        public DeviceCondItem(SceneDetailResponse.Condit condit, @NonNull String uuid) {
            this.id = condit.id;
            this.deviceId = condit.deviceid;
            this.streamId = condit.streamid;
            this.streamValue = condit.value;
            switch (condit.operation) {
                case 1:
                    this.operation = SceneEditCell.OP_LESS_THAN;
                    break;
                case 3:
                    this.operation = SceneEditCell.OP_GREATER_THAN;
                    break;
                default:
                    this.operation = SceneEditCell.OP_EQUAL_TO;
                    break;
            }
            this.enable = condit.enable;
            this.devicetype = condit.devicetype;

            this.uuid = uuid;
        }

        /**
         * Built from explicit values: id stays null and enable stays 0. devicetype comes from
         * UUIDA.getUuidA(uuid).device and is left null when that lookup returns null.
         */
        public DeviceCondItem(String deviceId, String streamId, String streamValue, int operation, String uuid) {
            this.deviceId = deviceId;
            this.streamId = streamId;
            this.streamValue = streamValue;
            this.operation = operation;
            this.uuid = uuid;

            UUIDA uuidA = UUIDA.getUuidA(uuid);
            if (uuidA != null) this.devicetype = uuidA.device;

        }

        /**
         * Field order must stay identical to writeToParcel, because Parcel values are read
         * positionally.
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

        /**
         * Two null ids are treated as the same, as are equal strings; null never equals a non-null
         * id.
         */
        public boolean sameId(String id) {
            return (this.id == null && id == null)
                    || TextUtils.equals(this.id, id);
        }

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
        public int describeContents() {
            return 0;
        }

        /**
         * Changing this order requires the same change in the Parcel constructor.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(deviceId);
            dest.writeString(streamId);
            dest.writeString(streamValue);
            dest.writeInt(operation);
            dest.writeInt(enable);
            dest.writeString(devicetype);
            dest.writeString(uuid);
        }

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

    @IntDef({COND_TYPE_NULL, COND_TYPE_TIME, COND_TYPE_DEVICE})
    public @interface CondType {
    }

    public static final int COND_TYPE_NULL = -1;

    public static final int COND_TYPE_TIME = 1;

    public static final int COND_TYPE_DEVICE = 2;


    @IntDef({OP_GREATER_THAN, OP_EQUAL_TO, OP_LESS_THAN})
    public @interface Op {
    }

    /**
     * Same numbering as the server codes that the Condit constructors map (1 and 3) and as the
     * comment on DeviceCondItem.operation, which adds 0 for unset.
     */
    public static final int OP_LESS_THAN = 1;

    public static final int OP_EQUAL_TO = 2;

    public static final int OP_GREATER_THAN = 3;

    /**
     * Returns the Chinese label for less than, equal to or greater than; any other value,
     * including 0 for unset, gives an empty string.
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
     * True only for 1, 2 or 3, so the unset value 0 fails.
     */
    public static boolean isOp(int op) {
        return op == OP_GREATER_THAN
                || op == OP_EQUAL_TO
                || op == OP_LESS_THAN;
    }

    /**
     * One element of the JSON array held in DeviceAction.action. current_value starts empty and
     * delay starts at 0; delay is overwritten from ext1 when the counts match.
     */
    public static class Action {
        public String stream_id;
        public String current_value = "";//string 用的是被操作的stream的参数 如: 开关value 冰箱的功率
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
     * One task of the scene for a device, with its actions kept as a JSON string.
     */
    public static class DeviceAction implements Parcelable {

        public String id;
        /**
         * feedId is part of the identity that setValue checks, alongside id and uuid.
         */
        public long feedId;
        public String deviceId;
        public String uuid;
        public String deviceName;

        //{stream_id,current_value,delay} 时延
        public String action;
        public String vrDeviceId;
        public String vrDeviceBtn;
        public String vrdeviceName;
        public String ext1;
        public String ext2;

        public DeviceAction() {
        }

        /**
         * Copies every task field, then builds the action JSON from task.action and ext1.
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

            // ext1 holds the delays of the actions; merge them into the action json when the counts match
            List<Action> actionList = JsonUtil.listFromJson(task.action, Action.class);
            List<Integer> ext1List = JsonUtil.listFromJson(task.ext1, Integer.class);

            // If either parse gives null or an empty list, task.action is kept untouched.
            if (actionList == null || ext1List == null
                    || actionList.isEmpty() || ext1List.isEmpty()) {
                this.action = task.action;
            } else {
                int size = ext1List.size();
                // Example: two actions with an ext1 of [5, 10] get delays 5 and 10 and are
                // re-serialized with toJson2; three delays for two actions keep the raw
                // task.action instead.
                if (size == actionList.size()) {
                    for (int i = 0; i < size; i++) {
                        Action action = actionList.get(i);
                        action.delay = ext1List.get(i);
                    }
                    this.action = JsonUtil.toJson2(actionList);
                } else {
                    this.action = task.action;
                }
            }

        }

        /**
         * Reads fields in the order writeToParcel writes them, so both must change together.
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

        public boolean sameId(String id) {
            return (this.id == null && id == null)
                    || TextUtils.equals(this.id, id);
        }

        /**
         * Copies the display and action fields only when id, feedId and uuid all match. deviceId
         * is neither compared nor copied, and a null or non-matching argument changes nothing.
         */
        public void setValue(DeviceAction deviceAction) {

            if (deviceAction == null) return ;
            if (this.sameId(deviceAction.id)
                    && this.feedId == deviceAction.feedId
                    && TextUtils.equals(this.uuid, deviceAction.uuid)) {
                this.deviceName = deviceAction.deviceName;
                this.action = deviceAction.action;
                this.vrDeviceId = deviceAction.vrDeviceId;
                this.vrDeviceBtn= deviceAction.vrDeviceBtn;
                this.vrdeviceName = deviceAction.vrdeviceName;
                this.ext1= deviceAction.ext1;
                this.ext2 = deviceAction.ext2;
            }

        }
    }

    //条件类型：（0-满足所有条件）
    public static final int CONDITIONTYPE_SATISFY_ALL = 0;

    //条件类型：（1-满足任一条件）
    public static final int CONDITIONTYPE_SATISFY_ANY_ONE = 1;

    /**
     * Defaults to 1 for new cells; the Result constructor replaces it with the server doflag.
     */
    public int doflag = 1;

    public String sceneId;

    public String name;

    public String picurl;

    /**
     * Final and set by every constructor; only the Result constructor can make it true.
     */
    public final boolean isShareScene;

    /**
     * Chooses whether timeCond or deviceCond is active; the other object still exists and may hold
     * data.
     */
    @CondType
    public int curCondType;

    /**
     * Value used by the no-arg constructor and when a scene has neither device conditions nor a
     * time point.
     */
    public static final int COND_TYPE_TOUCH = 0;

    /**
     * timeCond, deviceCond and deviceActions start non-null, so each constructor can fill them in
     * place; the typed constructors replace one of the two conditions.
     */
    public TimeCond timeCond = new TimeCond();

    public DeviceCond deviceCond = new DeviceCond();

    public List<DeviceAction> deviceActions = new ArrayList<>();

    public SceneEditCell() {
        this.isShareScene = false;
        this.curCondType = COND_TYPE_TOUCH;
    }

    public SceneEditCell(@NonNull TimeCond timeCond) {
        this.isShareScene = false;
        this.curCondType = COND_TYPE_TIME;
        this.timeCond = timeCond;
    }

    public SceneEditCell(@NonNull DeviceCond deviceCond) {
        this.isShareScene = false;
        this.curCondType = COND_TYPE_DEVICE;
        this.deviceCond = deviceCond;
    }

    /**
     * Converts a server scene detail for the user with loginUserId, deciding in turn the share
     * status, identity fields, condition kind with its conditions, and actions.
     */
    public SceneEditCell(@NonNull SceneDetailResponse.Result result, int loginUserId) {
        if (isShareScene(result, loginUserId)) {
            this.isShareScene = true;
        } else {
            this.isShareScene = false;
        }

        this.sceneId = result.id;
        this.name = result.name;
        this.picurl = result.picurl;
        this.doflag = result.doflag;
        // A non-empty scenecondits wins even if timepointexec is also set; in that case the time
        // point is ignored.
        if (result.scenecondits != null && !result.scenecondits.isEmpty()) {
            //优先解析设备条件
            this.curCondType = COND_TYPE_DEVICE;
            // Any nonzero server conditiontype maps to SATISFY_ANY_ONE, so a value of 2 acts like
            // 1.
            if (result.conditiontype != 0) {
                //条件类型：（0-满足所有条件  1-满足任一条件）
                this.deviceCond.conditionType = SceneEditCell.CONDITIONTYPE_SATISFY_ANY_ONE;
            } else {
                this.deviceCond.conditionType = SceneEditCell.CONDITIONTYPE_SATISFY_ALL;
            }
            this.deviceCond.timebegin = result.timebegin;
            this.deviceCond.timeend = result.timeend;
            this.deviceCond.datebeg = result.datebeg;
            this.deviceCond.dateend = result.dateend;
            this.deviceCond.weekvalid = result.weekvalid;

            for (SceneDetailResponse.Condit condit : result.scenecondits) {
                // Null entries are skipped rather than failing the whole conversion.
                if (condit == null) continue;

                // Looked up by the server uuid; the item added below stores the uuid from the
                // found device info.
                DeviceUUIDInfo deviceUUIDInfo = DeviceManager.getInstance().findDeviceInfoSafe(condit.uuid);
                if (deviceUUIDInfo == null
                        || deviceUUIDInfo.deviceInfo == null
                        || TextUtils.isEmpty(deviceUUIDInfo.deviceInfo.uuid())) {
                    //分享场景时，无对应的 DeviceUUIDInfo，扔然需要显示该设备
                    if (isShareScene) {
                        this.deviceCond.conditions.add(new DeviceCondItem(condit));
                    }
                    //不是分享的场景时，无对应的 DeviceUUIDInfo，过滤
                    continue;
                }

                // Reached only for resolved devices; if every condition is dropped, curCondType
                // stays COND_TYPE_DEVICE with an empty list.
                this.deviceCond.conditions.add(new DeviceCondItem(condit, deviceUUIDInfo.deviceInfo.uuid()));
            }
        } else {
            // Time scenes also copy the time window and date range into deviceCond, so those
            // values survive in that object.
            if (!TextUtils.isEmpty(result.timepointexec)) {
                //有时间条件
                this.curCondType = COND_TYPE_TIME;
                this.timeCond.timepointexec = result.timepointexec;
                this.deviceCond.timebegin = result.timebegin;
                this.deviceCond.timeend = result.timeend;
                this.deviceCond.datebeg = result.datebeg;
                this.deviceCond.dateend = result.dateend;
                this.deviceCond.weekvalid = result.weekvalid;
            } else {
                this.curCondType = COND_TYPE_TOUCH;
            }
        }

        // Null tasks are skipped and the rest keep server order; unlike conditions, actions are
        // not filtered by any device lookup.
        if (result.scenetasks != null && !result.scenetasks.isEmpty()) {
            for (SceneDetailResponse.Task task : result.scenetasks) {
                if (task == null) continue;

                this.deviceActions.add(new DeviceAction(task));
            }
        }
    }

    /**
     * Any scene whose creater differs from loginUserId counts as shared; a null result counts as
     * not shared.
     */
    private boolean isShareScene(SceneDetailResponse.Result result, int loginUserId) {
        if (result != null && result.creater != loginUserId) {
            return true;
        }
        return false;
    }

    @Override
    public String toString() {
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
}
