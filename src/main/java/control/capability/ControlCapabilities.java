/*
 * Keeps a registry of control switch keys for device screens. Each call to getDefaultControls or
 * getPlaybackControls builds a fresh map from key to default value, "1" or "0", and putControl
 * records every key it sets in enabledKeys. A table of display labels for the same keys is built
 * once by initLabels. The constructor creates enabledKeys before it calls getDefaultControls,
 * because putControl writes to that list. getInstance creates one shared instance on first use,
 * but the public constructor also allows separate ones.
 */
package control.capability;

import androidx.collection.ArrayMap;

import java.util.ArrayList;

public class ControlCapabilities {

    /**
     * Union of every key passed to putControl across all maps built so far, in first-seen order
     * and without duplicates.
     */
    private ArrayList<String> enabledKeys;
    /**
     * The map built by the constructor; later calls to getDefaultControls return new maps, not
     * this one.
     */
    private ArrayMap<String, String> defaults;
    private ArrayMap<String, String> labels;

    /**
     * Created on the first getInstance call and returned on every call after it.
     */
    private static ControlCapabilities instance;

    public ControlCapabilities() {
        initLabels();
        // Must come before getDefaultControls, because putControl calls enabledKeys.contains and a
        // null list would throw NullPointerException.
        enabledKeys = new ArrayList<String>();
        defaults = getDefaultControls();
    }

    public static ControlCapabilities getInstance() {
        if (instance == null) {
            instance = new ControlCapabilities();
        }

        return instance;
    }

    /**
     * Returns a new map on each call, so changing it doesn't affect the stored defaults. It holds
     * 14 keys, and only monitor, snap, record, talk and deviceinfo default to "1".
     */
    public ArrayMap<String, String> getDefaultControls() {
        ArrayMap<String, String> controls = new ArrayMap<String, String>();

        putControl(controls, "ptz_control_enable", "0");
        putControl(controls, "monitor_control_enable", "1");
        putControl(controls, "snap_control_enable", "1");
        putControl(controls, "record_control_enable", "1");
        putControl(controls, "talk_control_enable", "1");
        putControl(controls, "passwd_control_enable", "0");
        putControl(controls, "wifi_control_enable", "0");
        putControl(controls, "videoquality_control_enable", "0");
        putControl(controls, "videomodel_control_enable", "0");
        putControl(controls, "envmodel_control_enable", "0");
        putControl(controls, "motiondetect_control_enable", "0");
        putControl(controls, "recordmodel_control_enable", "0");
        putControl(controls, "formatsdcord_control_enable", "0");
        putControl(controls, "deviceinfo_control_enable", "1");

        return controls;
    }

    /**
     * Holds 8 keys. It shares monitor, snap, record, talk and ptz with the defaults, but here ptz
     * is "1". Calling it also adds playback, alarm and videoblind to enabledKeys.
     */
    public ArrayMap<String, String> getPlaybackControls() {
        ArrayMap<String, String> controls = new ArrayMap<String, String>();

        putControl(controls, "playback_control_enable", "0");
        putControl(controls, "alarm_control_enable", "1");
        putControl(controls, "monitor_control_enable", "1");
        putControl(controls, "snap_control_enable", "1");
        putControl(controls, "record_control_enable", "1");
        putControl(controls, "talk_control_enable", "1");
        putControl(controls, "videoblind_control_enable", "1");
        putControl(controls, "ptz_control_enable", "1");

        return controls;
    }

    /**
     * Fills labels only once; later calls leave the map as it is. It covers 18 keys, including
     * setting_control_enable, which neither control map sets.
     */
    public void initLabels() {
        if (labels == null) {
            labels = new ArrayMap<String, String>();

            labels.put("ptz_control_enable", "云台控制");
            labels.put("monitor_control_enable", "语音监听");
            labels.put("snap_control_enable", "抓拍");
            labels.put("record_control_enable", "手动录像");
            labels.put("talk_control_enable", "语音对讲");
            labels.put("passwd_control_enable", "更改密码");
            labels.put("wifi_control_enable", "更改wifi");
            labels.put("videoquality_control_enable", "视频质量");
            labels.put("videomodel_control_enable", "视频模式");
            labels.put("envmodel_control_enable", "环境模式");
            labels.put("motiondetect_control_enable", "移动侦测");
            labels.put("recordmodel_control_enable", "录像模式");
            labels.put("formatsdcord_control_enable", "格式化sd卡");
            labels.put("deviceinfo_control_enable", "设备信息");
            labels.put("playback_control_enable", "录像回放");
            labels.put("videoblind_control_enable", "视频遮挡");
            labels.put("alarm_control_enable", "报警推送");
            labels.put("setting_control_enable", "设置");
        }
    }


    // Records the key once and stores its default value in the given map.
    void putControl(ArrayMap<String, String> control, String name, String defaultval) {
        // With a null map, the key isn't recorded in enabledKeys either.
        if (control == null) {
            return;
        }

        if (!enabledKeys.contains(name)) {
            enabledKeys.add(name);
        }

        // Overwrites any value the key already has in that map.
        control.put(name, defaultval);
    }

    /**
     * Returns the stored map itself, so changes made by the caller show up in later calls.
     */
    public ArrayMap<String, String> getLabels() {
        return labels;
    }
}
