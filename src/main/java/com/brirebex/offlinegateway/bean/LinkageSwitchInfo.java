/*
 * Turns "uuid:value" linkage strings into uuid/value pairs. It also gathers a device's three
 * linkage strings into a map keyed "linkage1" to "linkage3".
 */
package com.brirebex.offlinegateway.bean;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import rsd.main.lib.center.adapter.HomeDeviceItemDevice;

public class LinkageSwitchInfo {

    public String uuid;
    public String value;

    /**
     * 解析 "uuid:value" 格式的联动字符串
     */
    public LinkageSwitchInfo(String switchExt) {
        super();

        // The fields stay null unless there are two pieces. "abc:" splits to ["abc"] because
        // trailing empty pieces are dropped. "a:b:c" keeps uuid "a" and value "b" and ignores "c".
        if (!TextUtils.isEmpty(switchExt) && switchExt.contains(":")) {
            String[] split = switchExt.split(":");
            if (split != null && split.length > 1) {
                uuid = split[0];
                value = split[1];
            }
        }
    }

    /**
     * Returns null for a null device, and an empty map when none of the three strings is set. An
     * empty string skips its key.
     */
    public static Map<String, LinkageSwitchInfo> getStreamIdLinkageSwitchInfoMap(HomeDeviceItemDevice device) {
        if (device != null) {
            Map<String, LinkageSwitchInfo> map = new HashMap<>();
            if (!TextUtils.isEmpty(device.switchesLinkage1)) {
                map.put("linkage1", new LinkageSwitchInfo(device.switchesLinkage1));
            }
            if (!TextUtils.isEmpty(device.switchesLinkage2)) {
                map.put("linkage2", new LinkageSwitchInfo(device.switchesLinkage2));
            }
            if (!TextUtils.isEmpty(device.switchesLinkage3)) {
                map.put("linkage3", new LinkageSwitchInfo(device.switchesLinkage3));
            }
            return map;
        }
        return null;
    }

    public LinkageSwitchInfo(String uuid, String value) {
        this.uuid = uuid;
        this.value = value;
    }

}
