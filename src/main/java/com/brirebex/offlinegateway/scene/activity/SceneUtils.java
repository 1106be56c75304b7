/*
 * Helpers for the scene editor. They convert between a seven-bit weekday mask, a Monday-to-Sunday
 * boolean array and a space-separated seven-field schedule string, and build display text for
 * schedules, validity periods, device actions and device conditions. filterConditionDevice and
 * filterActionDevice screen device lists by capability, sub type and exclusion lists.
 * getHandleSceneUnionDevices then removes devices of the four union types once their stream count
 * has reached the per-type limit; that count merges server results with the scene being edited.
 * The filter-info helpers collect the stream ids a device already uses in other scenes, and scene
 * names map to icon resources through fixed name constants.
 */
package com.brirebex.offlinegateway.scene.activity;

import android.text.TextUtils;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.collection.ArraySet;

import com.brirebex.offlinegateway.bean.SceneUnionControlInfoResponse;
import com.brirebex.offlinegateway.scene.SceneEditCell;
import com.brirebex.offlinegateway.scene.SceneFilterInfo;
import com.brirebex.offlinegateway.scene.icon.SceneIconEntity;
import com.brirebex.smarthome.base.model.ISteamInfo;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;

import app.device.DeviceListItem;

import app.json.JsonUtil;

import app.res.DrawableRes2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import com.brirebex.smarthome.device.uuida.UUIDA;

import device.stream.AlarmStateSteam;
import device.stream.AlarmStreamType;
import device.stream.CurtainStream;
import device.stream.DoorActionSteam;
import device.stream.GasStream;
import device.stream.InfraredStream;
import device.stream.VelleDexStream;
import device.stream.OccupancySteam;
import device.stream.SmartLockSteam;
import device.stream.SwitchPoint;
import device.stream.TemperatureHumidityStream;
import device.stream.UsbPlugSocket;
import device.stream.WaterSensorSteam;
import device.stream.WindowPusherDataPoint;
import device.stream.WindowAlarmDataPoint;
import device.stream.PresenceDataPoint;

/**
 * 场景模块工具
 */

public class SceneUtils {

    /**
     * Scene names that get a preset icon. getSceneDrawableResId and getStopSceneDrawableResId
     * compare a scene name to these by exact string equality, so a name with extra spaces or other
     * wording falls back to the custom icon. MEET_MODEL and MEET_MODEL_2 share one icon.
     */
    private static final String FULL_CLOSE_MODEL = "全关模式";
    private static final String FULL_OPEN_MODEL = "全开模式";
    private static final String MEET_MODEL = "会客模式";
    private static final String LEISURE_MODEL_2 = "休闲模式";
    private static final String SLEEP_MODEL = "睡眠模式";
    private static final String GAME_MODEL = "娱乐模式";
    private static final String REED_MODEL = "阅读模式";
    private static final String MEET_MODEL_2 = "会议模式";
    private static final String LEAVE_HOME_MODEL = "离家模式";
    private static final String GET_UP_MODEL = "起床模式";
    private static final String NIGHT_MODEL = "起夜模式";
    private static final String REPAST_MODEL_2 = "就餐模式";
    private static final String GO_HOME_MODEL = "回家模式";
    private static final String WELCOME_MODEL_2 = "欢迎模式";

    /**
     * Expands a weekday mask into a Monday-to-Sunday array. Bit 0 stands for Sunday and bits 1 to
     * 6 for Monday to Saturday; bits above 6 are ignored. Example: mask 3 sets bit 0 and bit 1, so
     * index 6 and index 0 are true, meaning Sunday and Monday. getWeekvalid performs the reverse
     * mapping.
     */
    public static boolean[] getWeekSelects(int vaild) {
        boolean[] weekSelects = new boolean[7];
        for (int i = 0; i < 7; i++) {
            if (i == 0) {
                // Bit 0 goes to the last slot so that the array starts on Monday.
                weekSelects[6] = ((1 << i) & vaild) != 0;
            } else {
                // Bit i, for i from 1 to 6, lands at index i - 1; for example bit 5 becomes index
                // 4, which is Friday.
                weekSelects[i - 1] = ((1 << i) & vaild) != 0;
            }
        }
        return weekSelects;
    }

    /**
     * 该设备在其他场景中已用作条件的数据点, 以类型 3 加入过滤列表
     */
    public static void actionAddFilterInfo(String deviceId, ArrayList<SceneFilterInfo> filterInfos,
                                           ArrayList<SceneUnionControlInfoResponse.Result> results,
                                           String sceneId) {
        // Nothing is appended when the device id is empty or there is no result to scan.
        // filterInfos is only appended to, never cleared.
        if (TextUtils.isEmpty(deviceId) || filterInfos == null || results == null || results.isEmpty()) {
            return;
        }
        // The set removes duplicates, so a stream used as a condition by several other scenes
        // produces one filter entry. Entries already present in filterInfos are not checked
        // against.
        Set<String> streamIds = new ArraySet<>();
        for (SceneUnionControlInfoResponse.Result result : results) {
            if (!TextUtils.equals(deviceId, result.device_id)) {
                continue;
            }
            if (result.conds != null && !result.conds.isEmpty()) {
                for (SceneUnionControlInfoResponse.SceneStream c : result.conds) {
                    // Streams recorded under the given sceneId are skipped, so the scene being
                    // edited does not block its own streams.
                    if (!TextUtils.equals(c.scene_id, sceneId)) {
                        streamIds.add(c.stream_id);
                    }
                }
            }
        }
        if (streamIds.isEmpty()) {
            return;
        }
        for (String streamId : streamIds) {
            // Example: two other scenes using "power1" and one using "power2" yield two entries,
            // each with type 3.
            filterInfos.add(new SceneFilterInfo(streamId, 3));
        }
    }

    /**
     * 该设备在其他场景中已用作动作的数据点, 以类型 4 加入过滤列表
     */
    public static void conditionAddFilterInfo(String deviceId, ArrayList<SceneFilterInfo> filterInfos,
                                              ArrayList<SceneUnionControlInfoResponse.Result> results,
                                              String sceneId) {
        // Mirror of actionAddFilterInfo that reads result.actions instead of result.conds and tags
        // entries with type 4. The same early returns and duplicate handling apply.
        if (TextUtils.isEmpty(deviceId) || filterInfos == null || results == null || results.isEmpty()) {
            return;
        }
        Set<String> streamIds = new ArraySet<>();
        for (SceneUnionControlInfoResponse.Result result : results) {
            if (!TextUtils.equals(deviceId, result.device_id)) {
                continue;
            }
            if (result.actions != null && !result.actions.isEmpty()) {
                for (SceneUnionControlInfoResponse.SceneStream c : result.actions) {
                    // Actions recorded for sceneId itself are excluded; the action stream ids of
                    // every other scene are collected once each.
                    if (!TextUtils.equals(c.scene_id, sceneId)) {
                        streamIds.add(c.stream_id);
                    }
                }
            }
        }
        if (streamIds.isEmpty()) {
            return;
        }
        for (String streamId : streamIds) {
            filterInfos.add(new SceneFilterInfo(streamId, 4));
        }
    }

    /**
     * 只能同时有一个智慧联控的条件和动作
     *
     * @return 已用数据点数达到开关路数时返回 true
     */
    public static boolean filterSceneUnionDevice(boolean isCondition,
                                                 SceneUnionControlInfoResponse.Result bean,
                                                 UUIDA uuida, String deviceUuid,
                                                 ArrayList<SceneEditCell.DeviceCondItem> mConditions,
                                                 ArrayList<SceneEditCell.DeviceAction> mActions) {
        // Counts the distinct stream ids in use for one device. It merges the server entries in
        // bean with the local edits that match deviceUuid. bean may be null, in which case only
        // local edits count.
        int streamCount = 0;
        if (isCondition) {// 智能联控的条件设备
            Set<String> streamIds = new ArraySet<>();
            // Server entries are taken as they are, with no scene-id filter, unlike the
            // filter-info helpers.
            if (bean != null && bean.conds != null && !bean.conds.isEmpty()) {
                for (SceneUnionControlInfoResponse.SceneStream c : bean.conds) {
                    streamIds.add(c.stream_id);
                }
            }
            // Only local conditions whose deviceId equals deviceUuid are added; a stream already
            // present from bean is counted once.
            if (mConditions != null && !mConditions.isEmpty()) {
                for (SceneEditCell.DeviceCondItem c : mConditions) {
                    if (TextUtils.equals(c.deviceId, deviceUuid)) {
                        streamIds.add(c.streamId);
                    }
                }
            }
            streamCount = streamIds.size();
        } else {// 智能联控的动作设备
            Set<String> streamIds = new ArraySet<>();
            if (bean != null && bean.actions != null && !bean.actions.isEmpty()) {
                for (SceneUnionControlInfoResponse.SceneStream c : bean.actions) {
                    streamIds.add(c.stream_id);
                }
            }
            if (mActions != null && !mActions.isEmpty()) {
                for (SceneEditCell.DeviceAction c : mActions) {
                    if (TextUtils.equals(c.deviceId, deviceUuid)) {
                        // Each local action stores its streams as a JSON array in its action
                        // field. The array is parsed into Action objects and every stream_id
                        // inside is counted, so one DeviceAction can contribute several streams. A
                        // null or empty parse result adds nothing.
                        List<SceneEditCell.Action> actions = JsonUtil.listFromJsonString(SceneEditCell.Action.class, c.action);
                        if (actions != null && !actions.isEmpty()) {
                            for (SceneEditCell.Action action : actions) {
                                streamIds.add(action.stream_id);
                            }
                        }
                    }
                }
            }
            streamCount = streamIds.size();
        }
        // The limit depends on the type: ATARZ4A1 allows one stream, ATARZ4A2 two, ATARZ4A3 three
        // and ATARZ4A4 four. Example: ATARZ4A2 with "power1" from the server and "power1" plus
        // "power2" locally gives a set of size 2, so the method returns true and the device counts
        // as full. Any other type returns false.
        if (uuida == UUIDA.ATARZ4A1) {
            return (streamCount >= 1);
        } else {
            if (uuida == UUIDA.ATARZ4A2) {
                return (streamCount >= 2);
            } else if (uuida == UUIDA.ATARZ4A3) {
                return (streamCount >= 3);
            } else if (uuida == UUIDA.ATARZ4A4) {
                return (streamCount >= 4);
            } else {
                return false;
            }
        }
    }


    /**
     * Returns a new list of devices allowed as scene actions and keeps the input order. Null or
     * empty input yields an empty list, never null.
     */
    public static List<DeviceUUIDInfo> filterActionDevice(List<DeviceUUIDInfo> deviceInfos, List<String> notSceneAction, boolean addCondition) {
        List<DeviceUUIDInfo> deviceUUIDInfos = new ArrayList<>();
        if (deviceInfos == null || deviceInfos.isEmpty()) {
            return deviceUUIDInfos;
        }

        for (DeviceUUIDInfo info : deviceInfos) {
            // Entries without type information, of type ATARS5A1, or whose type does not permit
            // scene actions are dropped.
            if (info == null || info.uuidaInfo == null || info.uuidaInfo.uuida == null
                    || info.uuidaInfo.uuida == UUIDA.ATARS5A1 || !info.uuidaInfo.uuida.canSceneAction) {
                continue;
            }

            // Only devices whose mainSubType() is 1 pass; a missing deviceInfo also drops the
            // entry.
            if (info.deviceInfo == null || info.deviceInfo.mainSubType() != 1) {
                continue;
            }

            // Devices whose uuid() appears in notSceneAction are excluded; a null or empty list
            // excludes nothing.
            if (notSceneAction != null && !notSceneAction.isEmpty() && notSceneAction.contains(info.deviceInfo.uuid())) {
                continue;
            }

            // When addCondition is true, five more types are left out of the action list.
            if (addCondition
                    && (info.uuidaInfo.uuida == UUIDA.ATARW3A1 || info.uuidaInfo.uuida ==
                        UUIDA.ATARW3A2 || info.uuidaInfo.uuida == UUIDA.ATARW4A2
                        || info.uuidaInfo.uuida == UUIDA.ATARW4A3 || info.uuidaInfo.uuida == UUIDA
                        .ATARW4A5)) {
                continue;
            }
            deviceUUIDInfos.add(info);
        }
        return deviceUUIDInfos;

    }

    /**
     * Condition-side counterpart of filterActionDevice with the same null handling and
     * mainSubType() rule. It checks canSceneCondition instead, has no per-type exclusions, and
     * excludes the uuids listed in notSceneCond.
     */
    public static List<DeviceUUIDInfo> filterConditionDevice(List<DeviceUUIDInfo> deviceInfos, List<String>
            notSceneCond) {
        List<DeviceUUIDInfo> deviceUUIDInfos = new ArrayList<>();
        if (deviceInfos == null || deviceInfos.isEmpty()) {
            return deviceUUIDInfos;
        }

        for (DeviceUUIDInfo info : deviceInfos) {
            if (info == null || info.uuidaInfo == null || info.uuidaInfo.uuida == null || !info.uuidaInfo.uuida
                    .canSceneCondition) {
                continue;
            }

            if (info.deviceInfo == null || info.deviceInfo.mainSubType() != 1) {
                continue;
            }

            if (notSceneCond != null && !notSceneCond.isEmpty() && notSceneCond.contains
                    (info.deviceInfo.uuid())) {
                continue;
            }

            deviceUUIDInfos.add(info);
        }
        return deviceUUIDInfos;
    }

    /**
     * 动作的展示文字
     *
     * @param actions    动作列表
     * @param lastUpdate 所属设备动作
     */
    public static String getActionString(List<SceneEditCell.Action> actions,
                                          SceneEditCell.DeviceAction lastUpdate) {
        // Starts empty, so an empty or null action list, or actions with no recognized stream,
        // return an empty string rather than null.
        String showString = "";
        if (actions == null || actions.isEmpty()) {
            return showString;
        }
        // 特殊设备处理
        UUIDA uuidA = null;
        if (lastUpdate != null) {
            // The device type comes from lastUpdate. Without lastUpdate, uuidA stays null and
            // power streams use the numbered-key texts.
            uuidA = UUIDA.getUuidA(lastUpdate.uuid);
            // For these four types only the device name is shown and the action list is never
            // read; the name itself may be null or empty.
            if (uuidA == UUIDA.ATARWLA1) {
                showString = lastUpdate.deviceName;
                return showString;
            }
            if (uuidA == UUIDA.ATARWLA3 || uuidA == UUIDA.ATARWLA2
                    || uuidA == UUIDA.ATARG1A2) {
                showString = lastUpdate.deviceName;
                return showString;
            }
        }
        // Most branches assign showString, so a later action replaces the text of an earlier one.
        // The power branches append instead, so several key actions combine. Example: for a device
        // other than ATARZ4A4, power1 = "1" followed by power2 = "2" gives 键1打开键2关闭 with no
        // separator. Branches that call current_value.equals need a non-null current_value.
        for (int i = 0; i < actions.size(); i++) {
            // 一般设备处理
            SceneEditCell.Action action = actions.get(i);
            if (action == null || TextUtils.isEmpty(action.stream_id)) {
                continue;
            }
            // Curtain values are 1 open, 2 close and 3 pause; any other value leaves the previous
            // text unchanged.
            if (action.stream_id.equals(CurtainStream.WORK1.streamid)) {
                if (action.current_value.equals("1")) {
                    showString = "打开";
                } else if (action.current_value.equals("2")) {
                    showString = "关闭";
                } else if (action.current_value.equals("3")) {
                    showString = "暂停";
                }
            } else if (action.stream_id.equals(UsbPlugSocket.PLUGSEAT1.streamid)
                    || action.stream_id.equals(UsbPlugSocket.PLUGSEAT2.streamid)) {
                if (action.current_value.equals("1")) {
                    showString = "打开";
                } else if (action.current_value.equals("2")) {
                    showString = "关闭";
                }
            } else if (action.stream_id.equals(InfraredStream.SENDCONTROL1.streamid)) {
                // An infrared send shows the device name when one is known, and a generic on label
                // otherwise.
                if (lastUpdate != null && !TextUtils.isEmpty(lastUpdate.deviceName)) {
                    showString = lastUpdate.deviceName;
                } else {
                    showString = "开启";
                }
            } else if (action.stream_id.equals(VelleDexStream.PLAY_MUSIC.streamid)
                    || action.stream_id.equals(VelleDexStream.PLAY_MUSIC_TIME.streamid)) {
                showString = "播放";
            } else if (action.stream_id.equals(VelleDexStream.PAUSE_MUSIC.streamid)) {
                showString = "暂停";
            } else if (action.stream_id.equals("video")) {
                if (action.current_value.equals("1")) {
                    showString = "打开";
                } else if (action.current_value.equals("2")) {
                    showString = "关闭";
                }
            } else if (action.stream_id.equals("power1")) {
                // ATARZ4A4 uses position labels, upper right for power1, and treats value 3 as
                // reversing. ATARZdA1 shows open for "1" and close for every other value, and it
                // replaces the text instead of appending.
                if (uuidA == UUIDA.ATARZ4A4) {
                    if (TextUtils.equals("1", action.current_value)) {
                        showString += "右上键打开";
                    } else if (TextUtils.equals("2", action.current_value)) {
                        showString += "右上键关闭";
                    } else if (TextUtils.equals("3", action.current_value)) {
                        showString += "右上键反转";
                    }
                } else if (uuidA != UUIDA.ATARZdA1) {
                    if (TextUtils.equals("1", action.current_value)) {
                        showString += "键1打开";
                    } else if (TextUtils.equals("2", action.current_value)) {
                        showString += "键1关闭";
                    } else if (TextUtils.equals("3", action.current_value)) {
                        showString += "键1反转";
                    }
                } else {
                    if (TextUtils.equals(action.current_value, "1")) {
                        showString = "打开";
                    } else {
                        showString = "关闭";
                    }
                }
            } else if (action.stream_id.equals("power2")) {
                // power2 has no ATARZdA1 case; every type other than ATARZ4A4 gets the numbered
                // key 2 text.
                if (uuidA == UUIDA.ATARZ4A4) {
                    if (TextUtils.equals("1", action.current_value)) {
                        showString += "左上键打开";
                    } else if (TextUtils.equals("2", action.current_value)) {
                        showString += "左上键关闭";
                    } else if (TextUtils.equals("3", action.current_value)) {
                        showString += "左上键反转";
                    }
                } else {
                    if (TextUtils.equals("1", action.current_value)) {
                        showString += "键2打开";
                    } else if (TextUtils.equals("2", action.current_value)) {
                        showString += "键2关闭";
                    } else if (TextUtils.equals("3", action.current_value)) {
                        showString += "键2反转";
                    }
                }

            } else if (action.stream_id.equals("power3")) {
                if (uuidA == UUIDA.ATARZ4A4) {
                    if (TextUtils.equals("1", action.current_value)) {
                        showString += "右下键打开";
                    } else if (TextUtils.equals("2", action.current_value)) {
                        showString += "右下键关闭";
                    } else if (TextUtils.equals("3", action.current_value)) {
                        showString += "右下键反转";
                    }
                } else {
                    if (TextUtils.equals("1", action.current_value)) {
                        showString += "键3打开";
                    } else if (TextUtils.equals("2", action.current_value)) {
                        showString += "键3关闭";
                    } else if (TextUtils.equals("3", action.current_value)) {
                        showString += "键3反转";
                    }
                }

            } else if (action.stream_id.equals("power4")) {
                if (uuidA == UUIDA.ATARZ4A4) {
                    if (TextUtils.equals("1", action.current_value)) {
                        showString += "左下键打开";
                    } else if (TextUtils.equals("2", action.current_value)) {
                        showString += "左下键关闭";
                    } else if (TextUtils.equals("3", action.current_value)) {
                        showString += "左下键反转";
                    }
                } else {
                    if (TextUtils.equals("1", action.current_value)) {
                        showString += "键4打开";
                    } else if (TextUtils.equals("2", action.current_value)) {
                        showString += "键4关闭";
                    } else if (TextUtils.equals("3", action.current_value)) {
                        showString += "键4反转";
                    }
                }

            } else if (action.stream_id.equals("stream_voice_alarm")) {
                // Any value other than "1" counts as switching the sound-and-light alarm off.
                if (action.current_value.equals("1")) {
                    showString = "打开声光报警";
                } else {
                    showString = "关闭声光报警";
                }
            } else if (action.stream_id.equals("ctrl_music")) {
                showString = "语音";
            } else if (action.stream_id.equals("stream_ir_control")) {
                // Same fallback as the infrared send stream: the device name first, otherwise the
                // infrared-emit label.
                if (lastUpdate != null && !TextUtils.isEmpty(lastUpdate.deviceName)) {
                    showString = lastUpdate.deviceName;
                } else {
                    showString = "红外发射";
                }
            }
        }
        // The result may be a device name, several key texts joined together, or an empty string.
        return showString;
    }

    /**
     * 开关设备条件默认展示
     */
    private static String getSwitchesStreamValueInfo(String streamid, String valueKey) {
        // Value "1" means open and "2" means close; any other value returns an empty string before
        // the stream is examined. Example: POWER3 with "2" gives the key 3 close text, while an
        // unknown stream with "1" gives the bare open text.
        String push = "";
        if (TextUtils.equals(valueKey, "1")) {
            push = "打开";
        } else if (TextUtils.equals(valueKey, "2")) {
            push = "关闭";
        } else {
            return "";
        }
        if (TextUtils.equals(streamid, SwitchPoint.POWER1.streamid())) {
            return "键1" + push;
        } else if (TextUtils.equals(streamid, SwitchPoint.POWER2.streamid())) {
            return "键2" + push;
        } else if (TextUtils.equals(streamid, SwitchPoint.POWER3.streamid())) {
            return "键3" + push;
        } else if (TextUtils.equals(streamid, SwitchPoint.POWER4.streamid())) {
            return "键4" + push;
        } else {
            return push;
        }
    }

    /**
     * Same value rules as getSwitchesStreamValueInfo, but keys are named by position: POWER1 upper
     * right, POWER2 upper left, POWER3 lower right and POWER4 lower left.
     */
    private static String getSwitche4StreamValueInfo(String streamid, String valueKey) {
        String push = "";
        if (TextUtils.equals(valueKey, "1")) {
            push = "打开";
        } else if (TextUtils.equals(valueKey, "2")) {
            push = "关闭";
        } else {
            return "";
        }
        if (TextUtils.equals(streamid, SwitchPoint.POWER1.streamid())) {
            return "右上键" + push;
        } else if (TextUtils.equals(streamid, SwitchPoint.POWER2.streamid())) {
            return "左上键" + push;
        } else if (TextUtils.equals(streamid, SwitchPoint.POWER3.streamid())) {
            return "右下键" + push;
        } else if (TextUtils.equals(streamid, SwitchPoint.POWER4.streamid())) {
            return "左下键" + push;
        } else {
            return push;
        }
    }

    /**
     * 其他设备条件默认展示
     */
    private static String getStreamValueInfo(ISteamInfo info, String streamid, String valueKey) {
        // Returns null in three cases: the value is empty, streamid is not the stream info
        // describes, or info has no key-value map. Otherwise it returns the label mapped to
        // valueKey, which is null for a key with no mapping.
        if (TextUtils.isEmpty(valueKey)) {
            return null;
        }
        if (!TextUtils.equals(info.streamid(), streamid)) {
            return null;
        }
        Map<String, String> keyvalue = info.keyvalue();
        if (keyvalue == null) {
            return null;
        }
        return keyvalue.get(valueKey);
    }

    public static String getStreamValueInfo(SceneEditCell.DeviceCondItem item) {
        // Returns null unless uuid, stream id and stream value are all present and the uuid
        // resolves to a known type, so the overload below never gets a null type from here.
        if (item == null || TextUtils.isEmpty(item.uuid) || TextUtils.isEmpty(item.streamId) || TextUtils.isEmpty(item.streamValue)) {
            return null;
        }
        UUIDA uuida = UUIDA.getUuidA(item.uuid);
        if (uuida == null) {
            return null;
        }
        return getStreamValueInfo(uuida, item.streamId, item.streamValue, item.operation);
    }

    public static String getStreamValueInfo(UUIDA uuida, String streamId, String streamValue,
                                            @SceneEditCell.Op int operation) {
        // uuida must be non-null, because switching on a null enum throws NullPointerException.
        // Each group of types picks the stream whose key-value map supplies the text; types not
        // listed return null.
        switch (uuida) {
            case ATARZ4A1:
            case ATARZ4A2:
            case ATARZ4A3:
            case ATARS1Bh:
            case ATARS1Bi:
            case ATARS1Bj:
                return getSwitchesStreamValueInfo(streamId, streamValue);
            case ATARZ4A4:
                return getSwitche4StreamValueInfo(streamId, streamValue);
            case ATARZ6A1:
            case ATARZ6A2:
                return getStreamValueInfo(OccupancySteam.STATE1, streamId, streamValue);
            case ATARZ7A2:
            case ATARZ7A3:
            case ATARZ7A1:
            case ATARZ7A4:
                return getStreamValueInfo(DoorActionSteam.STATE1, streamId, streamValue);
            case ATART2A1:
                return getStreamValueInfo(PresenceDataPoint.STATE1, streamId, streamValue);
            case ATARZ8A1:
            case ATARZ8A2:
                // Example: streamValue "26" on the temperature stream yields the temperature
                // label, then the operator text from SceneEditCell.getOpStr(operation), then
                // "26℃"; humidity ends in "%". Any other stream of these types returns null.
                if (TextUtils.equals(streamId, TemperatureHumidityStream.TEMPERATURE.streamid())) {
                    return "温度" + SceneEditCell.getOpStr(operation) + streamValue + '℃';
                }
                if (TextUtils.equals(streamId, TemperatureHumidityStream.HUMIDITY.streamid())) {
                    return "湿度" + SceneEditCell.getOpStr(operation) + streamValue + '%';
                }
                return null;
            case ATART1A1:
                return getStreamValueInfo(WindowPusherDataPoint.STATE1, streamId, streamValue);
            case ATARZaA1:
            case ATARNaA1:
            case ATARNaA3:
            case ATARNaA2:
            case ATARNaA4:
            case ATARNaB1:
                return getStreamValueInfo(SmartLockSteam.STATE1, streamId, streamValue);
            case ATARW8A1:
                return getStreamValueInfo(GasStream.STATE1, streamId, streamValue);
            case ATARZ9A1:
            case ATARZ9A2:
            case ATART5A2:
                return getStreamValueInfo(AlarmStateSteam.STATE1, streamId, streamValue);
            case ATART5A1:
                return getStreamValueInfo(WaterSensorSteam.STATE1, streamId, streamValue);
            case ATART3A1:
            case ATART3A2:
            case ATART3A3:
            case ATART3A4:
                return getStreamValueInfo(WindowAlarmDataPoint.STATE1, streamId, streamValue);
            case ATART4A1:
            case ATART4A2:
            case ATART4A4:
            case ATART4A6:
                return getStreamValueInfo(AlarmStreamType.STATE1, streamId, streamValue);
            default:
                return null;
        }
    }

    /**
     * 去掉已用满的智慧联控设备
     */
    public static List<DeviceUUIDInfo> getHandleSceneUnionDevices(List<DeviceUUIDInfo>
                                                                          listInfo, ArrayList<SceneUnionControlInfoResponse
            .Result> results, boolean isCondition, ArrayList<SceneEditCell.DeviceCondItem> mConditions,
                                                                  ArrayList<SceneEditCell.DeviceAction> mActions) {

        // Null or empty input is returned as the same instance, not as a copy.
        if (listInfo == null || listInfo.isEmpty()) {
            return listInfo;
        }

        if (results == null) {// 没有联控信息时去掉所有联控设备
            List<DeviceUUIDInfo> clone = new ArrayList<>();
            for (DeviceUUIDInfo i : listInfo) {
                if (isSceneUnionDevice(i.getUUIDA())) {
                    continue;
                }
                clone.add(i);
            }
            return clone;
        }

        // null and empty results behave oppositely: null removes every union device, while an
        // empty list returns the input itself with all union devices kept.
        if (results.isEmpty()) {
            return listInfo;
        }

        List<DeviceUUIDInfo> resultListInfo = new ArrayList<>();
        List<DeviceUUIDInfo> sceneUnionInfo = new ArrayList<>();
        // Non-union devices come first in their original order, and union devices that still have
        // room are appended after them, so the returned order can differ from the input.
        for (DeviceUUIDInfo infoBean : listInfo) {
            if (isSceneUnionDevice(infoBean.getUUIDA())) {
                sceneUnionInfo.add(infoBean);
            } else {
                resultListInfo.add(infoBean);
            }
        }

        if (!sceneUnionInfo.isEmpty()) {
            for (DeviceUUIDInfo info : sceneUnionInfo) {
                // The device id from deviceInfo both finds the matching result and matches local
                // edits inside filterSceneUnionDevice. deviceInfo must be non-null here.
                String deviceUID = info.deviceInfo.deviceId();
                UUIDA uuida = info.getUUIDA();
                SceneUnionControlInfoResponse.Result result = null;
                // The first result with the same device_id is used. With no match, result stays
                // null and only local edits are counted.
                for (SceneUnionControlInfoResponse.Result r : results) {
                    if (TextUtils.equals(r.device_id, deviceUID)) {
                        result = r;
                        break;
                    }
                }
                boolean filterSceneUnionDevice = filterSceneUnionDevice(isCondition, result, uuida, deviceUID, mConditions, mActions);
                // A union device is kept only while it is below its stream limit.
                if (!filterSceneUnionDevice) {
                    resultListInfo.add(info);
                }
            }
        }
        return resultListInfo;
    }

    /**
     * 是否包含 ATARZ4A1, ATARZ4A2,ATARZ4A3,ATARZ4A4
     */
    public static boolean hasSceneUnionDevice(
            List<DeviceUUIDInfo> sourceListInfo) {

        // Returns true as soon as one entry has a union type; a null or empty list gives false.
        // Each entry must be non-null, since getUUIDA() is called on it.
        if (sourceListInfo == null || sourceListInfo.isEmpty()) {
            return false;
        }

        for (DeviceUUIDInfo infoBean : sourceListInfo) {
            UUIDA uuida = infoBean.getUUIDA();
            if (isSceneUnionDevice(uuida)) {
                return true;
            }
        }
        return false;
    }

    /**
     * A null type gives false.
     */
    public static boolean isSceneUnionDevice(UUIDA uuida) {
        return uuida == UUIDA.ATARZ4A1
                || uuida == UUIDA.ATARZ4A2 || uuida == UUIDA.ATARZ4A3 || uuida == UUIDA.ATARZ4A4;
    }


    /**
     * @param hour       时
     * @param minute     分
     * @param weekSelect 周一 到 周日
     * @return 如 * 51 17 ? * 1,2,3,4,5,6,7 *
     */
    public static String getTimepointexec(int hour, int minute, boolean[] weekSelect) {
        // Produces seven space-separated fields: "*", the minute, the hour, "?", "*", the day list
        // and "*". Minute and hour are written as given, without padding or range checks.
        StringBuilder b = new StringBuilder();
        b.append("* ");
        b.append(minute);
        b.append(" ");
        b.append(hour);
        b.append(" ? * ");
        String validTimeStr;
        // weekSelect must be non-null and hold at least seven entries.
        if (isTimeWeekdaySelectEyeryDay(weekSelect)) {
            validTimeStr = "1-7";
        } else {
            StringBuilder days = new StringBuilder();
            // Days are numbered Sunday 1 to Saturday 7: position 0 reads Sunday at index 6, and
            // positions 1 to 6 read index i - 1. Example: Monday and Wednesday selected with hour
            // 7 and minute 30 give "* 30 7 ? * 2,4 *".
            for (int i = 0; i < 7; i++) {
                if ((i == 0 && weekSelect[6]) || (i != 0 && weekSelect[i - 1])) {
                    days.append(String.valueOf(i + 1));
                    days.append(',');
                }
            }
            // When no day is selected the method returns null rather than a string with an empty
            // day field.
            if (days.length() == 0) {
                return null;
            }
            days.deleteCharAt(days.length() - 1);//删掉最后一个逗号
            validTimeStr = days.toString();
        }
        return b.append(validTimeStr).append(" *").toString();
    }

    /**
     * Scans every UUIDA constant and returns the first whose device field equals the given string;
     * empty input or no match returns null.
     */
    public static UUIDA getUUIDA(String device) {
        if (TextUtils.isEmpty(device)) {
            return null;
        }
        UUIDA[] all = UUIDA.values();
        if (all.length == 0) {
            return null;
        }
        for (UUIDA s : all) {
            if (TextUtils.equals(device, s.device)) {
                return s;
            }
        }
        return null;
    }

    /**
     * Parses the format written by getTimepointexec(int, int, boolean[]): field 1 is the minute,
     * field 2 the hour and field 5 the day list. It returns null for fewer than seven fields, an
     * empty day field, or a non-numeric minute or hour; values are not range-checked.
     */
    public static Timepointexec getTimepointexec(String timepointexec) {
        if (TextUtils.isEmpty(timepointexec)) {
            return null;
        }
        // Splitting on single spaces means a doubled space creates an empty field and shifts the
        // later positions.
        String[] split = timepointexec.split(" ");
        if (split.length < 7) {
            return null;
        }
        if (TextUtils.isEmpty(split[5])) {
            return null;
        }
        int minute;
        int hourOfDay;
        try {
            minute = Integer.parseInt(split[1]);
            hourOfDay = Integer.parseInt(split[2]);
        } catch (Exception e) {
            return null;
        }
        Timepointexec timepointexec1 = new Timepointexec();
        timepointexec1.minute = minute;
        timepointexec1.hourOfDay = hourOfDay;
        timepointexec1.weekDaySelects = new boolean[7];
        timepointexec1.timepointexec = timepointexec;
        if (TextUtils.equals("1-7", split[5])) {
            for (int i = 0; i < 7; i++) {
                timepointexec1.weekDaySelects[i] = true;
            }
        } else {
            // Day lists other than "1-7" are read by substring: index 6 (Sunday) checks for "1"
            // and index i checks for i + 2. Example: "2,4" sets index 0 and index 2, Monday and
            // Wednesday.
            for (int i = 0; i < 7; i++) {
                if (i == 6) {
                    timepointexec1.weekDaySelects[6] = split[5].contains(String.valueOf(1));
                } else {
                    timepointexec1.weekDaySelects[i] = split[5].contains(String.valueOf(i + 2));
                }
            }
        }
        // Example: "* 30 7 ? * 2,4 *" gives the Monday and Wednesday labels followed by " 07:30";
        // hour and minute are zero-padded to two digits using the default locale.
        timepointexec1.showString = String.format(Locale.getDefault(), "%s %02d:%02d",
                getSetTimeWeekdayShowStr(timepointexec1.weekDaySelects), timepointexec1.hourOfDay, timepointexec1.minute);
        return timepointexec1;
    }

    public static SceneEditCell.DeviceCondItem getDeviceCondItem(boolean isCondition, @NonNull String deviceId,
                                                                 @NonNull String streamId, @NonNull String streamValue,
                                                                 @SceneEditCell.Op int operation) {
        // The item is built with an empty string as its first argument and deviceId as its last;
        // isCondition does not affect the result.
        return new SceneEditCell.DeviceCondItem("", streamId, streamValue, operation, deviceId);
    }

    /**
     * Inverse of getWeekSelects: index 6 (Sunday) adds 1 and index i adds 1 << (i + 1). Example:
     * Monday to Friday add 2 + 4 + 8 + 16 + 32 = 62, and all seven days give 127. A null array
     * gives 0.
     */
    public static int getWeekvalid(boolean[] weekSelect) {
        if (weekSelect == null) {
            return 0;
        }
        int weekvalid = 0;
        for (int i = 0; i < weekSelect.length; i++) {
            if (weekSelect[i]) {
                if (i == 6) {
                    weekvalid += 1;
                } else {
                    weekvalid += 1 << (i + 1);
                }
            }
        }
        return weekvalid;
    }

    /**
     * weekSelect 周一 到 周日
     * 是否 周一到周日 全部选中
     */
    private static boolean isTimeWeekdaySelectEyeryDay(boolean[] weekSelect) {
        // Needs an array of at least seven entries; true only when every day is selected.
        return weekSelect[0] && weekSelect[1] && weekSelect[2] && weekSelect[3] &&
                weekSelect[4] &&
                weekSelect[5] && weekSelect[6];
    }

    /**
     * weekSelect 周一 到 周日
     * 是不是7个false
     */
    public static boolean isTimeWeekdaySelectNull(boolean[] weekSelect) {
        return !weekSelect[0] && !weekSelect[1] && !weekSelect[2] && !weekSelect[3] &&
                !weekSelect[4] &&
                !weekSelect[5] && !weekSelect[6];
    }

    /**
     * weekSelect 周一 到 周日
     * 周一到周五 选中状态
     */
    private static boolean isTimeWeekdaySelectWorkDay(boolean[] weekSelect) {
        // True only for exactly Monday to Friday; any selection that includes Saturday or Sunday
        // is not a workday.
        return weekSelect[0] && weekSelect[1] && weekSelect[2] && weekSelect[3] &&
                weekSelect[4] &&
                !weekSelect[5] && !weekSelect[6];
    }

    /**
     * weekSelect 周一 到 周日
     * 周六日 选中状态
     */
    private static boolean isTimeWeekdaySelectWeekDay(boolean[] weekSelect) {
        // True only for exactly Saturday and Sunday with no weekday selected.
        return !weekSelect[0] && !weekSelect[1] && !weekSelect[2] && !weekSelect[3] &&
                !weekSelect[4] &&
                weekSelect[5] && weekSelect[6];
    }

    /**
     * @param weekSelect 周一 到 周日
     * @return 周一...周日, 或者 每日 工作日 周末
     */
    @NonNull
    public static String getSetTimeWeekdayShowStr(boolean[] weekSelect) {
        // The checks run in order: every day, then workday, then weekend. Any other pattern lists
        // the selected days in Monday-to-Sunday order.
        if (SceneUtils.isTimeWeekdaySelectEyeryDay(weekSelect)) {
            return "每日";
        } else if (SceneUtils.isTimeWeekdaySelectWorkDay(weekSelect)) {
            return "工作日";
        } else if (SceneUtils.isTimeWeekdaySelectWeekDay(weekSelect)) {
            return "周末";
        } else {
            StringBuilder b = new StringBuilder();
            String validTimeStr;
            for (int i = 0; i < 7; i++) {
                if (weekSelect[i]) {
                    switch (i) {
                        case 0:
                            b.append("周一");
                            break;
                        case 1:
                            b.append("周二");
                            break;
                        case 2:
                            b.append("周三");
                            break;
                        case 3:
                            b.append("周四");
                            break;
                        case 4:
                            b.append("周五");
                            break;
                        case 5:
                            b.append("周六");
                            break;
                        case 6:
                            b.append("周日");
                            break;
                    }
                    // Days are joined with a full-width comma. Example: Monday and Thursday give
                    // 周一，周四.
                    b.append('，');
                }
            }
            // No day selected returns an empty string, which keeps the @NonNull contract.
            if (b.length() == 0) {
                return "";
            }
            b.deleteCharAt(b.length() - 1);//删掉最后一个逗号
            validTimeStr = b.toString();
            return validTimeStr;
        }
    }

    @DrawableRes
    public static int getSceneDrawableResId(String sceneName) {
        // Null or empty names, and names not among the constants, map to the custom icon.
        if (TextUtils.isEmpty(sceneName)) {
            return DrawableRes2.scene_icon_custom;
        }
        switch (sceneName) {
            case FULL_CLOSE_MODEL:
                return DrawableRes2.vector_scene_icon_full_close;
            case SLEEP_MODEL:
                return DrawableRes2.scene_icon_sleep;
            case MEET_MODEL:
            case MEET_MODEL_2:
                return DrawableRes2.vector_scene_icon_meet;
            case FULL_OPEN_MODEL:
                return DrawableRes2.vector_scene_icon_full_open;
            case LEISURE_MODEL_2:
                return DrawableRes2.vector_scene_icon_leisure;
            case WELCOME_MODEL_2:
                return DrawableRes2.vector_scene_icon_welcome;
            case GAME_MODEL:
                return DrawableRes2.scene_icon_game;
            case REPAST_MODEL_2:
                return DrawableRes2.vector_scene_icon_repast;
            case GET_UP_MODEL:
                return DrawableRes2.vector_scene_icon_get_up;
            case LEAVE_HOME_MODEL:
                return DrawableRes2.scene_icon_leavehome;
            case NIGHT_MODEL:
                return DrawableRes2.vector_scene_icon_night;
            case GO_HOME_MODEL:
                return DrawableRes2.scene_icon_home;
            case REED_MODEL:
                return DrawableRes2.vector_scene_icon_read;
            default:
                return DrawableRes2.scene_icon_custom;
        }
    }

    @DrawableRes
    public static int getStopSceneDrawableResId(String sceneName) {
        // Uses the same name mapping as getSceneDrawableResId; only the fallback differs, using
        // the stop variant of the custom icon.
        if (TextUtils.isEmpty(sceneName)) {
            return DrawableRes2.scene_icon_custom_stop;
        }
        switch (sceneName) {
            case FULL_CLOSE_MODEL:
                return DrawableRes2.vector_scene_icon_full_close;
            case SLEEP_MODEL:
                return DrawableRes2.scene_icon_sleep;
            case MEET_MODEL:
            case MEET_MODEL_2:
                return DrawableRes2.vector_scene_icon_meet;
            case FULL_OPEN_MODEL:
                return DrawableRes2.vector_scene_icon_full_open;
            case LEISURE_MODEL_2:
                return DrawableRes2.vector_scene_icon_leisure;
            case WELCOME_MODEL_2:
                return DrawableRes2.vector_scene_icon_welcome;
            case GAME_MODEL:
                return DrawableRes2.scene_icon_game;
            case REPAST_MODEL_2:
                return DrawableRes2.vector_scene_icon_repast;
            case GET_UP_MODEL:
                return DrawableRes2.vector_scene_icon_get_up;
            case LEAVE_HOME_MODEL:
                return DrawableRes2.scene_icon_leavehome;
            case NIGHT_MODEL:
                return DrawableRes2.vector_scene_icon_night;
            case GO_HOME_MODEL:
                return DrawableRes2.scene_icon_home;
            case REED_MODEL:
                return DrawableRes2.vector_scene_icon_read;
            default:
                return DrawableRes2.scene_icon_custom_stop;
        }
    }

    public static List<DeviceListItem> getSceneIconEntitys() {
        // Offers ten preset name and icon pairs in a fixed order. LEISURE_MODEL_2,
        // WELCOME_MODEL_2, REPAST_MODEL_2 and MEET_MODEL_2 are recognized by the icon lookups but
        // are not listed here.
        List<DeviceListItem> list = new ArrayList<>();

        list.add(new SceneIconEntity(DrawableRes2.scene_icon_home, GO_HOME_MODEL));
        list.add(new SceneIconEntity(DrawableRes2.scene_icon_leavehome, LEAVE_HOME_MODEL));
        list.add(new SceneIconEntity(DrawableRes2.vector_scene_icon_full_open, FULL_OPEN_MODEL));
        list.add(new SceneIconEntity(DrawableRes2.vector_scene_icon_full_close, FULL_CLOSE_MODEL));
        list.add(new SceneIconEntity(DrawableRes2.vector_scene_icon_read, REED_MODEL));
        list.add(new SceneIconEntity(DrawableRes2.scene_icon_game, GAME_MODEL));
        list.add(new SceneIconEntity(DrawableRes2.scene_icon_sleep, SLEEP_MODEL));
        list.add(new SceneIconEntity(DrawableRes2.vector_scene_icon_get_up, GET_UP_MODEL));
        list.add(new SceneIconEntity(DrawableRes2.vector_scene_icon_night, NIGHT_MODEL));
        list.add(new SceneIconEntity(DrawableRes2.vector_scene_icon_meet, MEET_MODEL));

        return list;
    }


    public static String getSceneExpiryDateShowStr(String startDate, String endDate, String
            startTimeString, String endTimeString, int scene_week_mask) {
        // Returns null if any of the four strings is empty or the mask is zero.
        if (TextUtils.isEmpty(startDate) || TextUtils.isEmpty(endDate) ||
                TextUtils.isEmpty(startTimeString) || TextUtils.isEmpty
                (endTimeString)) {
            return null;
        }
        if (scene_week_mask == 0) {
            return null;
        }
        // Example: times 08:00 and 18:00 with mask 62 produce "08:00~18:00", a space, the workday
        // label, a space, then startDate~endDate.
        StringBuilder b = new StringBuilder();
        b.append(startTimeString);
        b.append('~');
        b.append(endTimeString);
        b.append(' ');
        // The mask uses the bit layout of getWeekSelects. A mask with only bits above 6 set passes
        // the zero check but yields an empty weekday text.
        boolean[] weekSelects = SceneUtils.getWeekSelects(scene_week_mask);
        b.append(SceneUtils.getSetTimeWeekdayShowStr(weekSelects));
        b.append(' ');
        b.append(startDate);
        b.append("~");
        b.append(endDate);
        return b.toString();
    }

    /**
     * Parsed form of a schedule string, filled by getTimepointexec(String).
     */
    public static class Timepointexec {

        public int hourOfDay;
        public int minute;
        /**
         * Indexed from Monday (0) to Sunday (6).
         */
        public boolean[] weekDaySelects;
        /**
         * 星期 时:分
         */
        public String showString;
        /**
         * The input string, kept exactly as it was passed in.
         */
        public String timepointexec;


        @Override
        public String toString() {
            return "Timepointexec{" +
                    "hourOfDay=" + hourOfDay +
                    ", minute=" + minute +
                    ", weekDaySelects=" + Arrays.toString(weekDaySelects) +
                    ", showString='" + showString + '\'' +
                    ", timepointexec='" + timepointexec + '\'' +
                    '}';
        }
    }

    /**
     * Bounds and default of the TMEP range: -15 to 60, default 28.
     */
    public final static int TMEP_MIN_VALUE = -15;
    public final static int TMEP_MAX_VALUE = 60;
    public final static int TMEP_DEF_VALUE = 28;
    /**
     * Bounds and default of the HUM range: 0 to 95, default 36.
     */
    public final static int HUM_MIN_VALUE = 0;
    public final static int HUM_MAX_VALUE = 95;
    public final static int HUM_DEF_VALUE = 36;

}
