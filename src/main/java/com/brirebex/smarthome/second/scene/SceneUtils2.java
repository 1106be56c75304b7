/*
 * Static helpers for the scene editor. Some narrow the devices and stream ids a picker may offer:
 * they drop streams that other scenes already use and ATARZ4 remotes that are full. Others map
 * scene icon URLs to drawables and convert weekday selections to and from a bitmask and a
 * seven-field cron-like string. The rest turn condition and action data into display text. Weekday
 * arrays share one layout everywhere: Monday at index 0 through Sunday at index 6. Apart from the
 * device-cache lookups in createDeviceCondItem, results depend only on the arguments.
 */
package com.brirebex.smarthome.second.scene;

import android.text.TextUtils;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.collection.ArraySet;

import com.brirebex.smarthome.base.entity.http.SceneUnionControlInfoResponse;
import com.brirebex.smarthome.base.model.ISteamInfo;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.second.model.SceneEditCell;
import com.brirebex.smarthome.second.model.SceneEditCell.Action;
import com.brirebex.smarthome.second.model.SceneEditCell.DeviceAction;
import com.brirebex.smarthome.second.model.SceneEditCell.DeviceCondItem;
import com.brirebex.smarthome.second.model.SceneFilterInfo;
import com.brirebex.smarthome.wifiapp.AppApplication;

import app.device.DeviceInfoFinder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import app.stream.TyLightProtocol;

import app.json.JsonUtil;

import rsd.main.lib.R;
import com.brirebex.smarthome.device.uuida.UUIDA;

import device.stream.DoorActionSteam;
import device.stream.WaterSensorSteam;
import device.stream.SmartLockSteam;
import device.stream.AlarmStateSteam;
import device.stream.OccupancySteam;
import device.stream.TemperatureHumidityStream;
import device.stream.CurtainStream;
import device.stream.InfraredStream;
import device.stream.VelleDexStream;
import device.stream.UsbPlugSocket;
import device.stream.SwitchPoint;
import device.stream.StandardDataPoint;
import device.stream.SensorDataPoint;
import device.stream.WindowAlarmDataPoint;
import device.stream.AlarmStreamType;

import sceneicon.SceneIconEntity2;
import app.device.DeviceListItem;

/**
 * Has no instance state. Every method is static, and the nested TimepointExec is only a result
 * holder for parseTimepoint.
 */
public class SceneUtils2 {


    // =========================================== 场景过滤 ==================================


    /**
     * 将条件的streamId 加入过滤，deviceId的设备的这些条件将不会再出现
     * <p>
     * 正在编辑的场景中已设置的条件不过滤，其它场景的条件过滤
     *
     * @param curEditSceneId 正在修改的场景id
     */
    public static void addConditionFilters(String deviceId,
                                           ArrayList<SceneFilterInfo> filters,
                                           ArrayList<SceneUnionControlInfoResponse.Result> oldResult,
                                           String curEditSceneId) {
        // Any missing input returns early and leaves filters unchanged, because there is either
        // nothing to exclude or nowhere to put it.
        if (TextUtils.isEmpty(deviceId)) {
            return;
        }

        if (filters == null) {
            return;
        }

        if (oldResult == null || oldResult.isEmpty()) {
            return;
        }

        // The ArraySet collapses duplicates, so a stream used by several other scenes yields one
        // entry. Example: scenes s1 and s2 use power1 on this device and the edited scene uses
        // power2. The set ends as {power1}, so power2 stays selectable.
        Set<String> filterConds = new ArraySet<>();

        for (SceneUnionControlInfoResponse.Result result : oldResult) {
            // Only records for the same device count, and TextUtils.equals tolerates a null
            // device_id.
            if (TextUtils.equals(deviceId, result.device_id)) {
                if (result.conds != null && !result.conds.isEmpty()) {

                    for (SceneUnionControlInfoResponse.SceneStream condScene : result.conds) {
                        // The comparison tolerates null: if curEditSceneId is null, conditions
                        // whose scene_id is also null are treated as belonging to the edited scene
                        // and are not filtered.
                        if (!TextUtils.equals(condScene.scene_id, curEditSceneId)) {
                            filterConds.add(condScene.stream_id);
                        }
                    }
                }
            }
        }

        if (filterConds.isEmpty()) {
            return;
        }

        // Entries are appended after whatever filters already holds, with no check against
        // existing entries. Calling this twice for one device therefore adds the same stream ids
        // again.
        for (String condStreamId : filterConds) {
            filters.add(new SceneFilterInfo(condStreamId, 3));
        }
    }


    /**
     * 将动作的streamId 加入过滤
     * <p>
     * 正在编辑的场景中已设置的动作不过滤，其它场景的动作过滤
     *
     * @param deviceId 设备ID
     */
    public static void addActionFilters(String deviceId,
                                        ArrayList<SceneFilterInfo> filters,
                                        ArrayList<SceneUnionControlInfoResponse.Result> oldResult,
                                        String curEditSceneId) {
        // Mirrors addConditionFilters but reads each matching record's actions list instead of
        // conds. The same early returns leave filters untouched.
        if (TextUtils.isEmpty(deviceId)) {
            return;
        }

        if (filters == null) {
            return;
        }

        if (oldResult == null || oldResult.isEmpty()) {
            return;
        }

        // Removes duplicate stream ids when several other scenes drive the same action stream.
        Set<String> filterActions = new ArraySet<>();

        for (SceneUnionControlInfoResponse.Result result : oldResult) {
            if (TextUtils.equals(deviceId, result.device_id)) {
                if (result.actions != null && !result.actions.isEmpty()) {

                    for (SceneUnionControlInfoResponse.SceneStream condScene : result.actions) {
                        // 非编辑场景下的所有动作
                        if (!TextUtils.equals(condScene.scene_id, curEditSceneId)) {
                            filterActions.add(condScene.stream_id);
                        }
                    }
                }
            }
        }

        if (filterActions.isEmpty()) {
            return;
        }

        for (String actionStreamId : filterActions) {
            // Appended with 4 as the second constructor argument, where addConditionFilters passes
            // 3. Nothing already in filters is removed or checked.
            filters.add(new SceneFilterInfo(actionStreamId, 4));
        }
    }


// ============================================== 过滤设备  ========================================


    public static List<DeviceUUIDInfo> filterActionDevices(List<DeviceUUIDInfo> all, List<String> filter, boolean filterWindows) {
        // Builds a new list, in input order, of the devices that pass every skip below. A null or
        // empty input yields an empty list, never null.
        List<DeviceUUIDInfo> infos = new ArrayList<>();
        if (all == null || all.isEmpty()) {
            return infos;
        }
        for (DeviceUUIDInfo info : all) {
            if (info == null) {
                continue;
            }
            if (info.uuidaInfo == null) {
                continue;
            }

            // ATARS5A1 is excluded by name, in addition to the capability flag checked next.
            if (info.uuidaInfo.uuida == null || info.uuidaInfo.uuida == UUIDA.ATARS5A1) {
                continue;
            }

            // 屏蔽不能作为场景动作的设备
            if (!info.uuidaInfo.uuida.canSceneAction) {
                continue;
            }

            if (info.deviceInfo == null) {
                continue;
            }

            if (info.deviceInfo.mainSubType() != 1) {
                continue;
            }

            // filter holds device uuids, not device ids, and is compared against
            // deviceInfo.uuid(). A null or empty filter excludes nothing.
            if (filter != null && !filter.isEmpty() && filter.contains(info.deviceInfo.uuid())) {
                continue;
            }

            // With filterWindows set, the seven ATARW3 and ATARW4 variants listed are also
            // dropped. Otherwise they pass if the earlier checks allow.
            if (filterWindows) {
                if (info.uuidaInfo.uuida == UUIDA.ATARW3A1
                        || info.uuidaInfo.uuida == UUIDA.ATARW3A2
                        || info.uuidaInfo.uuida == UUIDA.ATARW4A1
                        || info.uuidaInfo.uuida == UUIDA.ATARW4A2
                        || info.uuidaInfo.uuida == UUIDA.ATARW4A3
                        || info.uuidaInfo.uuida == UUIDA.ATARW4A4
                        || info.uuidaInfo.uuida == UUIDA.ATARW4A5
                        ) {
                    continue;
                }
            }

            infos.add(info);
        }
        return infos;
    }

    /**
     * Applies the same checks as filterActionDevices but tests canSceneCondition, with no ATARS5A1
     * exclusion and no window option. Returns a new list, empty for null or empty input.
     */
    public static List<DeviceUUIDInfo> filterConditionDevices(List<DeviceUUIDInfo> all, List<String> filter) {
        List<DeviceUUIDInfo> infos = new ArrayList<>();
        if (all == null || all.isEmpty()) {
            return infos;
        }
        for (DeviceUUIDInfo info : all) {
            if (info == null) {
                continue;
            }

            if (info.uuidaInfo == null) {
                continue;
            }

            if (info.uuidaInfo.uuida == null) {
                continue;
            }

            // 屏蔽不能作为场景条件的设备
            if (!info.uuidaInfo.uuida.canSceneCondition) {
                continue;
            }

            if (info.deviceInfo == null) {
                continue;
            }

            if (info.deviceInfo.mainSubType() != 1) {
                continue;
            }

            if (filter != null && !filter.isEmpty() && filter.contains(info.deviceInfo.uuid())) {
                continue;
            }

            infos.add(info);
        }
        return infos;
    }

    /**
     * 遥控是否可以再添加动作或条件了
     *
     * @param isCondition 是否添加条件
     * @param device      遥控设备
     * @param uuida       遥控的uuida
     * @return true 不能再添加了
     */
    public static boolean isStreamCountReached(boolean isCondition,
                                               SceneUnionControlInfoResponse.Result oldResult, UUIDA uuida, String device,
                                               ArrayList<SceneEditCell.DeviceCondItem> cur_cond, ArrayList<SceneEditCell.DeviceAction> cur_ac) {

        // Counts the distinct stream ids this device already uses, from its server record plus the
        // unsaved edits, and compares the count with the fixed capacity of the ATARZ4 variant. Any
        // other uuida never reaches a limit, so the method returns false.
        int streamCount = 0;

        if (isCondition) {
            Set<String> streamSet = new ArraySet<>();

            // The record holds the device's streams across all scenes, including the one being
            // edited, and is not filtered by scene here. A null record contributes nothing.
            if (oldResult != null) {
                if (oldResult.conds != null && !oldResult.conds.isEmpty()) {
                    for (SceneUnionControlInfoResponse.SceneStream condScene : oldResult.conds) {
                        streamSet.add(condScene.stream_id);
                    }
                }
            }

            // 统计已经添加的此设备的事件数目
            if (cur_cond != null && !cur_cond.isEmpty()) {
                for (SceneEditCell.DeviceCondItem item : cur_cond) {
                    // cur_cond may hold items for several devices, so only items whose deviceId
                    // matches device count. A stream already in the server record is not counted
                    // twice.
                    if (TextUtils.equals(item.deviceId, device)) {
                        streamSet.add(item.streamId);
                    }
                }
            }

            streamCount = streamSet.size();
        } else {
            // 统计已经添加的此设备的动作数目

            Set<String> streamSet = new ArraySet<>();

            if (oldResult != null) {
                if (oldResult.actions != null && !oldResult.actions.isEmpty()) {
                    for (SceneUnionControlInfoResponse.SceneStream actionScene : oldResult.actions) {
                        streamSet.add(actionScene.stream_id);
                    }
                }
            }


            if (cur_ac != null && !cur_ac.isEmpty()) {
                for (SceneEditCell.DeviceAction item : cur_ac) {
                    if (TextUtils.equals(item.deviceId, device)) {
                        // Each DeviceAction stores its actions as a JSON array string, which is
                        // parsed into Action objects so every stream id inside counts on its own.
                        // A null or empty parse result adds nothing.
                        List<SceneEditCell.Action> items = JsonUtil.listFromJsonString(SceneEditCell.Action.class, item.action);
                        if (items != null && !items.isEmpty()) {
                            for (SceneEditCell.Action actionItem : items) {
                                streamSet.add(actionItem.stream_id);
                            }
                        }
                    }
                }
            }

            streamCount = streamSet.size();
        }


        // Limits by variant: A1 allows 1 stream, A2 allows 2, A3 allows 3, A4 allows 4. Example:
        // ATARZ4A2 with server streams {power1} and a new edit on power2 counts 2 and returns
        // true. Editing power1 again keeps the count at 1 and returns false.
        if (uuida == UUIDA.ATARZ4A1) { // 1动作或条件
            if (streamCount >= 1) {
                return true;
            }
        } else if (uuida == UUIDA.ATARZ4A2) { // 2动作或条件
            if (streamCount >= 2) {
                return true;
            }
        } else if (uuida == UUIDA.ATARZ4A3) { // 3动作或条件
            if (streamCount >= 3) {
                return true;
            }
        } else if (uuida == UUIDA.ATARZ4A4) { // 4动作或条件
            if (streamCount >= 4) {
                return true;
            }
        }
        return false;
    }

    /**
     * True only for the four ATARZ4 variants that isStreamCountReached limits; null gives false.
     */
    public static boolean isZ4Remote(UUIDA uuida) {
        return uuida == UUIDA.ATARZ4A1 || uuida == UUIDA.ATARZ4A2 || uuida == UUIDA.ATARZ4A3 || uuida == UUIDA.ATARZ4A4;
    }

    /**
     * A null or empty list gives false. Elements must be non-null, because getUUIDA() is called on
     * each.
     */
    public static boolean containsZ4Remote(List<DeviceUUIDInfo> items) {
        if (items != null && !items.isEmpty()) {
            for (DeviceUUIDInfo info : items) {
                if (isZ4Remote(info.getUUIDA())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns the device list for the condition or action picker, with ATARZ4 remotes removed once
     * they reach their stream limit.
     */
    public static List<DeviceUUIDInfo> filterDevicesByScene(List<DeviceUUIDInfo> all,
                                                            ArrayList<SceneUnionControlInfoResponse.Result> oldResult,
                                                            boolean isCondition,
                                                            ArrayList<SceneEditCell.DeviceCondItem> cur_cond,
                                                            ArrayList<SceneEditCell.DeviceAction> cur_ac) {
        // Returns the very list passed in, not a copy, when it is null or empty.
        if (all == null || all.isEmpty()) {
            return all;
        }

        // 没有已有的联动信息
        if (oldResult == null) {
            // With no server records at all, every ATARZ4 remote is dropped outright instead of
            // being checked against its limit. Other devices keep their order.
            List<DeviceUUIDInfo> infos = new ArrayList<>();
            for (DeviceUUIDInfo info : all) {
                // 过滤遥控器
                if (isZ4Remote(info.getUUIDA())) {
                    continue;
                }
                infos.add(info);
            }
            return infos;
        }

        // 过滤已达到数目的遥控器
        if (!oldResult.isEmpty() || containsZ4Remote(all)) {

            // Remotes are checked when records exist or when the list contains a remote.
            // Non-remote devices fill infos first, in input order, and qualifying remotes are
            // appended after them, so remotes move to the end. With an empty record list, each
            // remote finds no record and is counted from the unsaved edits alone.
            List<DeviceUUIDInfo> infos = new ArrayList<>();

            // 临时存放遥控器
            List<DeviceUUIDInfo> tempRemote = new ArrayList<>();

            // 先取出遥控器
            for (DeviceUUIDInfo info : all) {
                if (isZ4Remote(info.getUUIDA())) {
                    tempRemote.add(info);
                } else {
                    infos.add(info);
                }
            }

            // 留下未达到数目的遥控器
            if (!tempRemote.isEmpty()) {

                for (DeviceUUIDInfo info : tempRemote) {

                    // Remotes need a non-null deviceInfo here, because their device id links them
                    // to the server records and to cur_cond or cur_ac.
                    String remote = info.deviceInfo.deviceId();
                    UUIDA uuida = info.getUUIDA();

                    SceneUnionControlInfoResponse.Result result = null;
                    // The first record with a matching device_id is used. If none matches, result
                    // stays null and only the current edits are counted.
                    for (SceneUnionControlInfoResponse.Result _result : oldResult) {
                        if (TextUtils.equals(_result.device_id, remote)) {
                            result = _result;
                            break;
                        }
                    }

                    // isCondition decides whether the conditions or the actions of the record and
                    // of the edits are counted.
                    boolean reached = isStreamCountReached(isCondition, result, uuida, remote, cur_cond, cur_ac);
                    if (!reached) {
                        // 未达到添加条件或动作的数目
                        infos.add(info);
                    }
                }
            }
            return infos;
        } else {
            // With an empty record list and no remotes, the input list itself is returned
            // unchanged.
            return all;
        }
    }


    // =================================================================================


    /**
     * 获取场景对应的图标
     */
    public static
    @DrawableRes
    int getSceneIconRes(String url) {
        // Null or empty URLs get the custom icon, the same default as any unmatched URL.
        if (TextUtils.isEmpty(url)) {
            return R.drawable.scene_icon_custom;
        }

        // Trimming lets stored values with stray whitespace still match. Matching is by path
        // suffix, so the host and port do not matter. These paths must stay in step with
        // getSceneIcons and getSceneIconStopRes.
        url = url.trim();

        // 图标文件
        if (url.endsWith("/userupload/20170110/scene_icon_leavehome.png")) {
            return R.drawable.scene_icon_leavehome;
        }
        if (url.endsWith("/userupload/20170110/scene_icon_home.png")) {
            return R.drawable.scene_icon_home;
        }
        if (url.endsWith("/userupload/20170110/scene_icon_game.png")) {
            return R.drawable.scene_icon_game;
        }
        if (url.endsWith("/userupload/20170110/scene_icon_movice.png")) {
            return R.drawable.scene_icon_movice;
        }
        if (url.endsWith("/userupload/20170110/scene_icon_meet.png")) {
            return R.drawable.scene_icon_meet;
        }
        if (url.endsWith("/userupload/20170110/scene_icon_sleep.png")) {
            return R.drawable.scene_icon_sleep;
        }
        if (url.endsWith("/userupload/20170110/scene_icon_custom.png")) {
            return R.drawable.scene_icon_custom;
        }

        // Unrecognised paths fall back to the custom icon, so an icon missing from this list shows
        // as custom.
        return R.drawable.scene_icon_custom;
    }


    /**
     * Uses the same suffix matching as getSceneIconRes but returns each icon's _stop drawable.
     * Null, empty or unknown URLs map to the custom stop icon.
     */
    public static
    @DrawableRes
    int getSceneIconStopRes(String url) {
        if (TextUtils.isEmpty(url))
            return R.drawable.scene_icon_custom_stop;

        url = url.trim();

        if (url.endsWith("/userupload/20170110/scene_icon_leavehome.png")) {
            return R.drawable.scene_icon_leavehome_stop;
        }
        if (url.endsWith("/userupload/20170110/scene_icon_home.png")) {
            return R.drawable.scene_icon_home_stop;
        }
        if (url.endsWith("/userupload/20170110/scene_icon_game.png")) {
            return R.drawable.scene_icon_game_stop;
        }
        if (url.endsWith("/userupload/20170110/scene_icon_movice.png")) {
            return R.drawable.scene_icon_movice_stop;
        }
        if (url.endsWith("/userupload/20170110/scene_icon_meet.png")) {
            return R.drawable.scene_icon_meet_stop;
        }
        if (url.endsWith("/userupload/20170110/scene_icon_sleep.png")) {
            return R.drawable.scene_icon_sleep_stop;
        }
        if (url.endsWith("/userupload/20170110/scene_icon_custom.png")) {
            return R.drawable.scene_icon_custom_stop;
        }
        return R.drawable.scene_icon_custom_stop;
    }


    // ===========================================================================

    /**
     * 周一到周六对应第1到第6位，周日对应第0位
     */
    public static int encodeWeekDays(boolean[] weeks) {
        // Null gives 0, meaning no day is set; decodeWeekDays(0) returns all false.
        if (weeks == null) {
            return 0;
        }

        // Index 6 (Sunday) goes to bit 0, and index i for Monday to Saturday goes to bit i+1.
        // Example: Monday and Sunday selected gives 2 + 1 = 3. Monday to Friday gives 2+4+8+16+32
        // = 62.
        int encode = 0;
        for (int i = 0; i < weeks.length; i++) {
            if (weeks[i]) {
                if (i == 6) {
                    encode += 1;
                } else {
                    encode += 1 << (i + 1);
                }
            }
        }
        return encode;
    }

    /**
     * Expects at least seven entries, Monday at index 0 through Sunday at index 6. A null array
     * fails inside isEveryDay before any text is built.
     */
    @NonNull
    public static String describeWeekDays(boolean[] weeks) {

        // The whole-pattern labels are tried first, in this order, so a full week never lists
        // single days and Monday to Friday shows the workday label.
        if (isEveryDay(weeks)) {
            return "每日";
        }

        if (isWorkday(weeks)) {
            return "工作日";
        }

        if (isWeekend(weeks)) {
            return "周末";
        }

        // Otherwise each selected day name is followed by a full-width comma, Monday first.
        // Example: Monday and Wednesday give the two names joined by one comma once the trailing
        // comma is removed.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 7; i++) {
            if (weeks[i]) {
                switch (i) {
                    case 0:
                        sb.append("周一");
                        break;
                    case 1:
                        sb.append("周二");
                        break;
                    case 2:
                        sb.append("周三");
                        break;
                    case 3:
                        sb.append("周四");
                        break;
                    case 4:
                        sb.append("周五");
                        break;
                    case 5:
                        sb.append("周六");
                        break;
                    case 6:
                        sb.append("周日");
                        break;
                }
                sb.append("，");
            }
        }

        // No selected day returns an empty string instead of null, keeping the @NonNull contract.
        if (sb.length() == 0) {
            return "";
        }

        // Drops the comma left after the last day name.
        sb.deleteCharAt(sb.length() - 1);

        return sb.toString();
    }

    /**
     * True only when all seven entries are false. The array must hold at least seven entries.
     */
    public static boolean isNoWeekDay(boolean[] weeks) {

        if (!weeks[0] && !weeks[1] && !weeks[2] && !weeks[3] && !weeks[4] && !weeks[5] && !weeks[6]) {
            return true;
        }
        return false;
    }

    /**
     * True only when all seven days are selected.
     */
    private static boolean isEveryDay(boolean[] weeks) {

        if (weeks[0] && weeks[1] && weeks[2] && weeks[3] && weeks[4] && weeks[5] && weeks[6]) {
            return true;
        }
        return false;
    }

    /**
     * True only for Monday to Friday with both weekend days clear; any weekend day makes this
     * false.
     */
    private static boolean isWorkday(boolean[] weeks) {

        if (weeks[0] && weeks[1] && weeks[2] && weeks[3] && weeks[4] && !weeks[5] && !weeks[6]) {
            return true;
        }
        return false;
    }

    /**
     * True only for exactly Saturday and Sunday with every weekday clear.
     */
    private static boolean isWeekend(boolean[] weeks) {

        if (!weeks[0] && !weeks[1] && !weeks[2] && !weeks[3] && !weeks[4] && weeks[5] && weeks[6]) {
            return true;
        }
        return false;
    }

    /**
     * Reverses encodeWeekDays for bits 0 to 6: bit 0 fills Sunday at index 6, and bit i fills
     * index i-1. Example: 3 gives Monday and Sunday. Higher bits are ignored.
     */
    public static boolean[] decodeWeekDays(int encode) {
        boolean[] weeks = new boolean[7];

        for (int i = 0; i < 7; i++) {
            if (i == 0) {
                weeks[weeks.length - 1] = (encode & (1 << i)) != 0;
            } else {
                weeks[i - 1] = (encode & (1 << i)) != 0;
            }
        }

        return weeks;
    }

    /**
     * Holds what parseTimepoint extracts. weekDaySelects uses the Monday-first seven-entry layout,
     * showString is the ready display text, and timepointexec keeps the expression it came from.
     */
    public static class TimepointExec {
        public int minute;
        public int hourOfDay;
        public boolean[] weekDaySelects;
        public String showString;
        public String timepointexec;

        /**
         * Lists every field, with the day array expanded by Arrays.toString.
         */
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
     * Reads a string of the form buildCronExpression writes: space-separated fields with the
     * minute at index 1, the hour at index 2 and the day list at index 5. Returns null for null or
     * empty input, fewer than seven fields, an empty day field, or a non-numeric minute or hour.
     */
    public static TimepointExec parseTimepoint(String timepointexec) {
        if (TextUtils.isEmpty(timepointexec)) {
            return null;
        }

        String[] values = timepointexec.split(" ");
        // At least seven fields are required, even though only indexes 1, 2 and 5 are read.
        if (values.length < 7) {
            return null;
        }

        if (TextUtils.isEmpty(values[5])) {
            return null;
        }

        // Any parse failure, including a non-numeric field, returns null instead of throwing.
        int minute = -1;
        int hourOfDay = -1;
        try {
            minute = Integer.parseInt(values[1]);
            hourOfDay = Integer.parseInt(values[2]);
        } catch (Exception e) {
            return null;
        }

        TimepointExec exec = new TimepointExec();
        exec.minute = minute;
        exec.hourOfDay = hourOfDay;
        exec.weekDaySelects = new boolean[7];
        exec.timepointexec = timepointexec;

        // The day field numbers Sunday as 1 and Monday to Saturday as 2 to 7, as
        // buildCronExpression writes it. The literal 1-7 selects the whole week.
        if ("1-7".equals(values[5])) {
            // 每天
            for (int i = 0; i < 7; i++) {
                exec.weekDaySelects[i] = true;
            }
        } else {
            // Days are found by substring search on the field, so separators are ignored. Example:
            // 1,2,4 sets Sunday (contains 1), Monday (2) and Wednesday (4).
            for (int i = 0; i < 7; i++) {
                if (i == 6) {
                    // 周日

                    exec.weekDaySelects[6] = values[5].contains(String.valueOf(1));
                } else {
                    exec.weekDaySelects[i] = values[5].contains(String.valueOf(i + 2));
                }
            }
        }

        // Example: * 30 7 ? * 1,2,4 * gives minute 30 and hour 7. showString holds the Monday,
        // Wednesday and Sunday names, a space, then 07:30, because %02d pads single digits.
        exec.showString = String.format(Locale.getDefault(),
                "%s %02d:%02d", SceneUtils2.describeWeekDays(exec.weekDaySelects), exec.hourOfDay, exec.minute);

        return exec;
    }


    /**
     * Builds the seven-field string that parseTimepoint reads back, with the minute in the second
     * field and the hour in the third. Returns null when no day is selected.
     */
    public static String buildCronExpression(int hourOfDay, int minute, boolean[] weeks) {
        String cron = null;

        String range = null;
        // A full week is written as the range 1-7, which parseTimepoint treats as every day.
        if (isEveryDay(weeks)) {
            range = "1-7";
        } else {
            StringBuilder sb = new StringBuilder();

            // Loop position 0 writes Sunday as 1, and position i writes Monday-first index i-1 as
            // i+1, so the numbers come out ascending. Example: Monday, Wednesday and Sunday give
            // 1,2,4.
            for (int i = 0; i < 7; i++) {
                if (i == 0) {
                    // 第一个对应周日
                    if (weeks[6]) {
                        sb.append(String.valueOf(1)).append(',');
                    }
                } else {
                    if (weeks[i - 1]) {
                        sb.append(String.valueOf(i + 1)).append(',');
                    }
                }
            }
            if (sb.length() == 0) {
                return null;
            }

            // Removes the comma after the last day number.
            sb.deleteCharAt(sb.length() - 1);
            range = sb.toString();
        }

        // Example: hour 7, minute 30 and the days above give * 30 7 ? * 1,2,4 *. The numbers are
        // not zero-padded.
        cron = "* " + minute + " " + hourOfDay + " ? * " + range + " *";
        return cron;
    }

    /**
     * 根据设备信息查询其对应的UUIDA信息
     */
    public static UUIDA findUuidaByDevice(String device) {
        // Scans every UUIDA constant in declaration order and compares its device field, so the
        // first match wins. Null means the input was empty or no constant matched.
        if (TextUtils.isEmpty(device)) {
            return null;
        }

        UUIDA[] uas = UUIDA.values();
        if (uas.length == 0) {
            return null;
        }

        for (UUIDA ua : uas) {
            if (TextUtils.equals(device, ua.device)) {
                return ua;
            }
        }
        return null;
    }

    /**
     * 场景中创建一条条件信息
     */
    public static DeviceCondItem createDeviceCondItem(boolean useCache, @NonNull String uuid, @NonNull String streamId,
                                                      @NonNull String streamValue, @SceneEditCell.Op int op) {

        // useCache selects DeviceInfoFinder.findByUuid; otherwise the application's device cache
        // is asked. Either way only the device id is taken, and a found entry's deviceInfo must be
        // non-null.
        String deviceId = null;
        if (useCache) {
            DeviceUUIDInfo info = DeviceInfoFinder.findByUuid(uuid);
            if (info != null) {
                deviceId = info.deviceInfo.deviceId();
            }
        } else {
            DeviceUUIDInfo info = AppApplication.getInstance().getDeviceCache().getDeviceByUuid(uuid);
            if (info != null) {
                deviceId = info.deviceInfo.deviceId();
            }
        }

        // An unknown uuid or an empty device id returns null, so callers must check before adding
        // the item.
        if (TextUtils.isEmpty(deviceId)) {
            return null;
        }

        // The new condition keeps both the resolved device id and the uuid it was found by.
        return new DeviceCondItem(deviceId, streamId,
                streamValue, op, uuid);
    }

    /**
     * Formats two H:m times as start~end and marks the end as the next day when it is earlier than
     * the start. Returns null if either time is null or empty.
     */
    public static String buildTimeRange(String hourOfDayStart, String hourOfDayEnd) {
        if (!TextUtils.isEmpty(hourOfDayStart) && !TextUtils.isEmpty(hourOfDayEnd)) {
            String range = null;

            String[] hourStart = hourOfDayStart.split(":");
            String[] hourEnd = hourOfDayEnd.split(":");

            // Each time must contain a colon with numeric parts on both sides. Otherwise parseInt
            // or the array index throws.
            int hoStart = Integer.parseInt(hourStart[0]);
            int miStart = Integer.parseInt(hourStart[1]);
            int hoEnd = Integer.parseInt(hourEnd[0]);
            int miEnd = Integer.parseInt(hourEnd[1]);
            // Example: 22:00 to 06:30 has end hour 6 below 22, so the next-day suffix is added.
            // 08:00 to 08:00 counts as the same day, because the end minute is equal, not smaller.
            if (hoEnd < hoStart || (hoEnd == hoStart && miEnd < miStart)) {
                range = hourOfDayStart + "~" + hourOfDayEnd + "(第二天)";
            } else {
                range = hourOfDayStart + "~" + hourOfDayEnd;
            }

            return range;
        }
        return null;
    }

    /**
     * Returns a new list of seven entries in fixed order, each pairing an icon URL with its local
     * drawable and display name. Every URL ends with a path that getSceneIconRes maps back to the
     * same drawable.
     */
    public static List<DeviceListItem> getSceneIcons() {
        List<DeviceListItem> icons = new ArrayList<>();


        icons.add(new SceneIconEntity2("https://icons.example:9083/userupload/20170110/scene_icon_leavehome.png",
                R.drawable.scene_icon_leavehome, "离家模式"));

        icons.add(new SceneIconEntity2("https://icons.example:9083/userupload/20170110/scene_icon_home.png",
                R.drawable.scene_icon_home, "回家模式"));

        icons.add(new SceneIconEntity2("https://icons.example:9083/userupload/20170110/scene_icon_game.png",
                R.drawable.scene_icon_game, "娱乐模式"));

        icons.add(new SceneIconEntity2("https://icons.example:9083/userupload/20170110/scene_icon_movice.png",
                R.drawable.scene_icon_movice, "影音模式"));

        icons.add(new SceneIconEntity2("https://icons.example:9083/userupload/20170110/scene_icon_meet.png",
                R.drawable.scene_icon_meet, "会客模式"));

        icons.add(new SceneIconEntity2("https://icons.example:9083/userupload/20170110/scene_icon_sleep.png",
                R.drawable.scene_icon_sleep, "睡眠模式"));

        icons.add(new SceneIconEntity2("https://icons.example:9083/userupload/20170110/scene_icon_custom.png",
                R.drawable.scene_icon_custom, "自定义模式"));

        return icons;
    }

    /**
     * 描述流对应的值
     */
    public static String describeStreamValue(UUIDA uuida, String streamId, String streamValue, @SceneEditCell.Op int op) {
        // Chooses the text by device variant. Switching on a null uuida throws, which is why
        // buildCondText checks for null first. Variants not listed, and unknown stream ids in the
        // cases that break, return null.
        switch (uuida) {
            case ATARS1Bj:
            case ATARS1Bh:
            case ATARS1Bi:
            case ATARS1C2:
            // ATARZ4A1 to A3 use the numbered key wording, while ATARZ4A4 below uses the
            // positional key wording, matching describeActions.
            case ATARZ4A1:
            case ATARZ4A2:
            case ATARZ4A3:
                return describeRelayPower(streamId, streamValue);

            case ATARS1Bk:
            case ATARS2A5:
            case ATARZ4A4:
                return describeKeyPanelPower(streamId, streamValue);

            case ATARS1C4:
                return describeSensorAction(streamValue);

            // These cases give text only when streamId equals the stream of the given definition.
            // The value is then looked up in that definition's key-value map.
            case ATARZ6A1:
            case ATARZ6A2:
                return getStreamValue(OccupancySteam.STATE1, streamId, streamValue);

            case ATART2A1:
                return getStreamValue(StandardDataPoint.PIR, streamId, streamValue);

            case ATARZ6A3:
            case ATARZ6A4:
                return getStreamValue(SensorDataPoint.STATE1, streamId, streamValue);

            case ATARZ7A3:
            case ATARZ7A1:
            case ATARZ7A2:
            case ATARZ7A4:
                return getStreamValue(DoorActionSteam.STATE1, streamId, streamValue);

            case ATART1A1:
                return getStreamValue(StandardDataPoint.DOOR_CONTACT_STATUS, streamId, streamValue);


            // Numeric readings combine a label, the operator text from SceneEditCell.getOpStr, and
            // the raw value with its unit. Example: stream temp with value 26 gives the
            // temperature label, the operator text, 26 and ℃.
            case ATARZ8C1:
                if (TextUtils.equals(streamId, "temp")) {
                    return "温度" + SceneEditCell.getOpStr(op) + streamValue + "℃";
                } else if (TextUtils.equals(streamId, "dampness")) {
                    return "湿度" + SceneEditCell.getOpStr(op) + streamValue + "%";
                } else if (TextUtils.equals(streamId, "PM2_5")) {
                    return "PM2.5" + SceneEditCell.getOpStr(op) + streamValue + "μg/m³";
                } else if (TextUtils.equals(streamId, "CO2")) {
                    return "二氧化碳" + SceneEditCell.getOpStr(op) + streamValue + "ppm";
                } else if (TextUtils.equals(streamId, "HCHO")) {
                    return "甲醛" + SceneEditCell.getOpStr(op) + streamValue + "mg/m³";
                }
                // An unrecognised stream id leaves the switch and yields null.
                break;

            case ATARZ9A1:
            case ATARZ9A2:
            case ATART5A2:
            case ATART2A7:
                return getStreamValue(AlarmStateSteam.STATE1, streamId, streamValue);

            case ATART5A1:
                return getStreamValue(WaterSensorSteam.STATE1, streamId, streamValue);

            case ATART5A3:
                return getStreamValue(StandardDataPoint.WATER_SENSOR_STATUS, streamId, streamValue);

            // Here the stream ids come from TemperatureHumidityStream, while ATARZ8C1 and ATARW9A2
            // compare against literal names.
            case ATARZ8A1:
            case ATARZ8A2:
                if (TextUtils.equals(streamId, TemperatureHumidityStream.TEMPERATURE.streamid())) {
                    return "温度" + SceneEditCell.getOpStr(op) + streamValue + "℃";
                } else if (TextUtils.equals(streamId, TemperatureHumidityStream.HUMIDITY.streamid())) {
                    return "湿度" + SceneEditCell.getOpStr(op) + streamValue + "%";
                }
                break;

            case ATARW8A1:
                // ATARW8A1 and the lock group below share the same SmartLockSteam definition.
                return getStreamValue(SmartLockSteam.STATE1, streamId, streamValue);

            case ATARZaA1:
            case ATARNaA1:
            case ATARNaA2:
            case ATARNaA3:
            case ATARNaA4:
            case ATARNaB1:
                return getStreamValue(SmartLockSteam.STATE1, streamId, streamValue);

            case ATART3A2:
            case ATART3A3:
            case ATART3A4:
                return getStreamValue(WindowAlarmDataPoint.STATE1, streamId, streamValue);

            case ATART3A1:
                return getStreamValue(StandardDataPoint.GAS_SENSOR_STATUS, streamId, streamValue);

            case ATART4A2:
            case ATART4A4:
            case ATART4A6:
                return getStreamValue(AlarmStreamType.STATE1, streamId, streamValue);

            case ATART4A1:
                return getStreamValue(StandardDataPoint.SMOKE_SENSOR_STATUS, streamId, streamValue);

            case ATARW9A2:
                if (TextUtils.equals(streamId, "temperature1")) {
                    return "温度" + SceneEditCell.getOpStr(op) + streamValue + "℃";
                } else if (TextUtils.equals(streamId, "humidity1")) {
                    return "湿度" + SceneEditCell.getOpStr(op) + streamValue + "%";
                } else if (TextUtils.equals(streamId, "PM25")) {
                    return "PM2.5" + SceneEditCell.getOpStr(op) + streamValue + "μg/m³";
                } else if (TextUtils.equals(streamId, "FORMLDHD")) {
                    return "甲醛" + SceneEditCell.getOpStr(op) + streamValue + "μg/m³";
                } else if (TextUtils.equals(streamId, "PM10")) {
                    return "空气质量" + SceneEditCell.getOpStr(op) + streamValue + "μg/m³";
                }
                break;

        }

        return null;
    }

    /**
     * 获取流对应的值
     *
     * @param def          default dataPointStatus template
     * @param streamId     the streamId of the iSteamInfo
     * @param streamValue  数据点的值
     * @return 数据点值对应的描述
     */
    private static String getStreamValue(ISteamInfo def, String streamId, String streamValue) {

        // Returns null for an empty value, a stream id that does not belong to def, a missing map,
        // or a value with no entry in the map.
        if (TextUtils.isEmpty(streamValue)) {
            return null;
        }

        // 数据点streamId是否匹配
        if (!TextUtils.equals(def.streamid(), streamId)) {
            return null;
        }

        // 数据点值对应的描述
        Map<String, String> listMap = def.keyvalue();
        if (listMap == null) {
            return null;
        }
        return listMap.get(streamValue);
    }

    /**
     * 获取场景条件文本
     */
    public static String buildCondText(DeviceCondItem cond) {
        // Stays null unless uuid, stream id and value are all non-empty and the uuid resolves to a
        // UUIDA. Resolving first keeps a null variant out of the switch in describeStreamValue.
        String condName = null;

        if (cond != null) {
            if (!TextUtils.isEmpty(cond.uuid) && !TextUtils.isEmpty(cond.streamId) && !TextUtils.isEmpty(cond.streamValue)) {
                UUIDA uuida = UUIDA.getUuidA(cond.uuid);
                if (uuida == null) {
                    return condName;
                }

                condName = describeStreamValue(uuida, cond.streamId, cond.streamValue, cond.operation);
            }
        }
        return condName;
    }


    /**
     * Values 1 and 2 give the trigger and cancel labels. Any other value gives an empty string,
     * never null.
     */
    private static String describeSensorAction(String streamValue) {
        String str = "";

        if (TextUtils.equals(streamValue, "1")) {
            str = "触发";
        } else if (TextUtils.equals(streamValue, "2")) {
            str = "取消";
        }

        return str;
    }

    /**
     * 键盘动作描述
     */
    private static String describeKeyPanelPower(String streamId, String streamValue) {
        // Only values 1 (on) and 2 (off) produce text. Any other value returns an empty string
        // before a key name is added.
        String str = "";
        if (TextUtils.equals(streamValue, "1")) {
            str = "打开";
        } else if (TextUtils.equals(streamValue, "2")) {
            str = "关闭";
        } else {
            return str;
        }

        // The key name goes in front of the action word: POWER1 is top right, POWER2 top left,
        // POWER3 bottom right, POWER4 bottom left. An unknown stream keeps the bare action word.
        if (TextUtils.equals(streamId, SwitchPoint.POWER1.streamid())) {
            str = "右上键" + str;
        } else if (TextUtils.equals(streamId, SwitchPoint.POWER2.streamid())) {
            str = "左上键" + str;
        } else if (TextUtils.equals(streamId, SwitchPoint.POWER3.streamid())) {
            str = "右下键" + str;
        } else if (TextUtils.equals(streamId, SwitchPoint.POWER4.streamid())) {
            str = "左下键" + str;
        }
        return str;
    }

    /**
     * 中控对应的动作描述
     */
    private static String describeRelayPower(String streamId, String streamValue) {
        // Uses the same value rule as describeKeyPanelPower, but POWER1 to POWER4 get numbered key
        // prefixes 1 to 4 instead of positions. Other streams keep the bare word.
        String str = "";
        if (TextUtils.equals(streamValue, "1")) {
            str = "打开";
        } else if (TextUtils.equals(streamValue, "2")) {
            str = "关闭";
        } else {
            return str;
        }

        if (TextUtils.equals(streamId, SwitchPoint.POWER1.streamid())) {
            str = "键1" + str;
        } else if (TextUtils.equals(streamId, SwitchPoint.POWER2.streamid())) {
            str = "键2" + str;
        } else if (TextUtils.equals(streamId, SwitchPoint.POWER3.streamid())) {
            str = "键3" + str;
        } else if (TextUtils.equals(streamId, SwitchPoint.POWER4.streamid())) {
            str = "键4" + str;
        }

        return str;
    }


    /**
     * 包含的动作描述
     *
     * @param shareAction 动作所属的设备动作
     */
    public static String describeActions(List<Action> actions, DeviceAction shareAction) {
        // Returns an empty string for a null or empty list.
        String actionStr = "";

        if (actions == null || actions.isEmpty()) {
            return actionStr;
        }

        UUIDA actionUuida = null;

        // For the five variants checked here, the device name is the whole description and the
        // action list is not read. With no shareAction, actionUuida stays null and the power
        // branches use the generic numbered wording.
        if (shareAction != null) {

            // 这些设备直接显示名称
            actionUuida = UUIDA.getUuidA(shareAction.uuid);
            if (actionUuida == UUIDA.ATARWLA1) {
                return shareAction.deviceName;
            }

            if (actionUuida == UUIDA.ATARWLA3 || actionUuida == UUIDA.ATARWLA2 ||
                    actionUuida == UUIDA.ATARG1A2 || actionUuida == UUIDA.ATARG1A3) {
                return shareAction.deviceName;
            }
        }


        // Branches build text in two ways. The curtain, plug, infrared, music, video, voice alarm,
        // ctrl_music, ir and TyLight branches replace actionStr, so a later such action overwrites
        // earlier text. The power and SWITCH branches append with no separator. Example: power1=1
        // then power2=2 on a generic device gives key 1 on followed directly by key 2 off.
        for (Action action : actions) {
            if (action == null) {
                continue;
            }

            if (TextUtils.isEmpty(action.stream_id)) {
                continue;
            }

            // Branches that call current_value.equals need a non-null current_value.
            if (action.stream_id.equals(CurtainStream.WORK1.streamid)) {
                if (action.current_value.equals("1")) {
                    actionStr = "打开";
                } else if (action.current_value.equals("2")) {
                    actionStr = "关闭";
                } else if (action.current_value.equals("3")) {
                    actionStr = "暂停";
                }
            } else if (action.stream_id.equals(UsbPlugSocket.PLUGSEAT1.streamid)
                    || action.stream_id.equals(UsbPlugSocket.PLUGSEAT2.streamid)) {

                if (action.current_value.equals("1")) {
                    actionStr = "打开";
                } else if (action.current_value.equals("2")) {
                    actionStr = "关闭";
                }

            } else if (action.stream_id.equals(InfraredStream.SENDCONTROL1.streamid)) {
                // Infrared actions show the device name when it is set, else a generic open label.
                actionStr = shareAction != null && !TextUtils.isEmpty(shareAction.deviceName) ? shareAction.deviceName : "开启";
            } else if (action.stream_id.equals(VelleDexStream.PLAY_MUSIC.streamid) || action.stream_id.equals(VelleDexStream.PLAY_MUSIC_TIME.streamid)) {
                actionStr = "播放";
            } else if (action.stream_id.equals(VelleDexStream.PAUSE_MUSIC.streamid)) {
                actionStr = "暂停";
            } else if (action.stream_id.equals("video")) {
                if (action.current_value.equals("1")) {
                    actionStr = "打开";
                } else if (action.current_value.equals("2")) {
                    actionStr = "关闭";
                }
            } else if (action.stream_id.equals("power1")) {
                // ATARZ4A4 uses the same positional key names as describeKeyPanelPower, and value
                // 3 adds a toggle wording.
                if (actionUuida == UUIDA.ATARZ4A4) {
                    if (TextUtils.equals("1", action.current_value)) {
                        actionStr += "右上键打开";
                    } else if (TextUtils.equals("2", action.current_value)) {
                        actionStr += "右上键关闭";
                    } else if (TextUtils.equals("3", action.current_value)) {
                        actionStr += "右上键反转";
                    }
                } else {
                    // ATARZdA1 treats any value other than 1 as off, and it replaces the text
                    // instead of appending.
                    if (actionUuida == UUIDA.ATARZdA1) {

                        if (TextUtils.equals(action.current_value, "1")) {
                            actionStr = "打开";
                        } else {
                            actionStr = "关闭";
                        }

                    } else if (actionUuida == UUIDA.ATARS1C1 ||
                            actionUuida == UUIDA.ATARS1C3
                            ) {
                        // ATARS1C1 and ATARS1C3 get the same key 1 wording as the default branch
                        // below.
                        if (TextUtils.equals("1", action.current_value)) {
                            actionStr += "键1打开";
                        } else if (TextUtils.equals("2", action.current_value)) {
                            actionStr += "键1关闭";
                        } else if (TextUtils.equals("3", action.current_value)) {
                            actionStr += "键1反转";
                        }
                    } else if (actionUuida == UUIDA.ATARS4A2 || actionUuida == UUIDA.ATARWAC1 ||
                            actionUuida == UUIDA.ATARWAC2 || actionUuida == UUIDA.ATARZ5C1 ||
                            actionUuida == UUIDA.ATARWLC1 || actionUuida == UUIDA.ATARWLC2 ||
                            actionUuida == UUIDA.ATARWLC3) {
                        // For these variants value 3 means pause instead of toggle, and no key
                        // number is added.
                        if (TextUtils.equals("1", action.current_value)) {
                            actionStr += "打开";
                        } else if (TextUtils.equals("2", action.current_value)) {
                            actionStr += "关闭";
                        } else if (TextUtils.equals("3", action.current_value)) {
                            actionStr += "暂停";
                        }
                    } else {
                        if (TextUtils.equals("1", action.current_value)) {
                            actionStr += "键1打开";
                        } else if (TextUtils.equals("2", action.current_value)) {
                            actionStr += "键1关闭";
                        } else if (TextUtils.equals("3", action.current_value)) {
                            actionStr += "键1反转";
                        }
                    }
                }

            } else if (action.stream_id.equals("power2")) {
                // power2 to power4 follow one pattern: positional names for ATARZ4A4, and numbered
                // keys for every other variant, including ATARZdA1 and the pause group.
                if (actionUuida == UUIDA.ATARZ4A4) {
                    if (TextUtils.equals("1", action.current_value)) {
                        actionStr += "左上键打开";
                    } else if (TextUtils.equals("2", action.current_value)) {
                        actionStr += "左上键关闭";
                    } else if (TextUtils.equals("3", action.current_value)) {
                        actionStr += "左上键反转";
                    }
                } else {
                    if (TextUtils.equals("1", action.current_value)) {
                        actionStr += "键2打开";
                    } else if (TextUtils.equals("2", action.current_value)) {
                        actionStr += "键2关闭";
                    } else if (TextUtils.equals("3", action.current_value)) {
                        actionStr += "键2反转";
                    }
                }
            } else if (action.stream_id.equals("power3")) {
                if (actionUuida == UUIDA.ATARZ4A4) {
                    if (TextUtils.equals("1", action.current_value)) {
                        actionStr += "右下键打开";
                    } else if (TextUtils.equals("2", action.current_value)) {
                        actionStr += "右下键关闭";
                    } else if (TextUtils.equals("3", action.current_value)) {
                        actionStr += "右下键反转";
                    }
                } else {
                    if (TextUtils.equals("1", action.current_value)) {
                        actionStr += "键3打开";
                    } else if (TextUtils.equals("2", action.current_value)) {
                        actionStr += "键3关闭";
                    } else if (TextUtils.equals("3", action.current_value)) {
                        actionStr += "键3反转";
                    }
                }

            } else if (action.stream_id.equals("power4")) {
                if (actionUuida == UUIDA.ATARZ4A4) {
                    if (TextUtils.equals("1", action.current_value)) {
                        actionStr += "左下键打开";
                    } else if (TextUtils.equals("2", action.current_value)) {
                        actionStr += "左下键关闭";
                    } else if (TextUtils.equals("3", action.current_value)) {
                        actionStr += "左下键反转";
                    }
                } else {
                    if (TextUtils.equals("1", action.current_value)) {
                        actionStr += "键4打开";
                    } else if (TextUtils.equals("2", action.current_value)) {
                        actionStr += "键4关闭";
                    } else if (TextUtils.equals("3", action.current_value)) {
                        actionStr += "键4反转";
                    }
                }
            } else if (action.stream_id.equals("stream_voice_alarm")) {
                // Any value other than 1 gives the alarm-off text.
                actionStr = action.current_value.equals("1") ? "打开声光报警" : "关闭声光报警";
            } else if (action.stream_id.equals("ctrl_music")) {
                actionStr = "语音";
            } else if (action.stream_id.equals("stream_ir_control")) {
                actionStr = shareAction != null && !TextUtils.isEmpty(shareAction.deviceName) ? shareAction.deviceName : "红外发射";
            } else if (action.stream_id.equals(TyLightProtocol.switchStreamId())) {
                // TyLight switch values are the strings true and false. Any other value skips the
                // action and leaves actionStr as it was.
                if (action.current_value.equals("true")) {
                    actionStr = "打开";
                } else if (action.current_value.equals("false")) {
                    actionStr = "关闭";
                } else {
                    continue;
                }
            } else if (action.stream_id.equals(StandardDataPoint.SWITCH_1B.streamid())) {
                if (TextUtils.equals("true", action.current_value)) {
                    actionStr += "键1打开";
                } else if (TextUtils.equals("false", action.current_value)) {
                    actionStr += "键1关闭";
                }
            } else if (action.stream_id.equals(StandardDataPoint.SWITCH_2B.streamid())) {
                if (TextUtils.equals("true", action.current_value)) {
                    actionStr += "键2打开";
                } else if (TextUtils.equals("false", action.current_value)) {
                    actionStr += "键2关闭";
                }
            } else if (action.stream_id.equals(StandardDataPoint.SWITCH_3B.streamid())) {
                if (TextUtils.equals("true", action.current_value)) {
                    actionStr += "键3打开";
                } else if (TextUtils.equals("false", action.current_value)) {
                    actionStr += "键3关闭";
                }
            } else if (action.stream_id.equals(StandardDataPoint.SWITCH_4B.streamid())) {
                if (TextUtils.equals("true", action.current_value)) {
                    actionStr += "键4打开";
                } else if (TextUtils.equals("false", action.current_value)) {
                    actionStr += "键4关闭";
                }
            } else if (action.stream_id.equals(StandardDataPoint.SWITCH_USB1B.streamid())) {
                if (TextUtils.equals("true", action.current_value)) {
                    actionStr += "USB打开";
                } else if (TextUtils.equals("false", action.current_value)) {
                    actionStr += "USB关闭";
                }
            }
        }
        // Values that no branch recognises leave actionStr unchanged, so an unknown action adds
        // nothing.
        return actionStr;
    }
}
