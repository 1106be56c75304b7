/*
 * Builds share-request entries for devices and keeps a process-wide list of shared devices.
 * fromDeviceInfo copies a device's date, time and weekday limits, and createDefault fills an
 * open-ended window starting today. Both add an access permission only for the ATARW4A1 model, and
 * both set type 2. setShareDevices writes the static list, and callers read it through
 * getShareDevices or the public field.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter.deviceshare;

import android.text.TextUtils;

import com.brirebex.smarthome.base.entity.http.DeviceMyShareResponse;
import com.brirebex.smarthome.base.entity.http.DeviceShareRequest;
import com.brirebex.smarthome.base.model.DeviceInfo2;
import com.brirebex.smarthome.base.util.DateUtils;
import com.brirebex.smarthome.base.util.JsonUtils;
import com.brirebex.smarthome.base.util.ListUtils;
import com.brirebex.smarthome.device.uuida.UUIDA;
import com.brirebex.smarthome.wifiapp.main.mycenter.deviceshare.config.ControlConfig;

import java.util.ArrayList;
import java.util.List;

public class ShareBeanFactory {
    /**
     * Null until setShareDevices first runs. After that the same list instance is reused, so
     * anyone holding a reference sees the later contents.
     */
    public static List<DeviceMyShareResponse.ShareDeviceInfo> shareDevices;

    public static DeviceShareRequest.InShareListBean fromDeviceInfo(DeviceInfo2 deviceInfo2) {
        DeviceShareRequest.InShareListBean inShareListBean = new DeviceShareRequest.InShareListBean();
        inShareListBean.deviceid = deviceInfo2.deviceId();
        inShareListBean.datebegin = deviceInfo2.datebegin();
        inShareListBean.dateend = deviceInfo2.dateend();
        inShareListBean.timebegin = deviceInfo2.timebegin();
        inShareListBean.timeend = deviceInfo2.timeend();
        inShareListBean.weekvalid = deviceInfo2.weekvalid();
        String uuidCode = deviceInfo2.uuid();
        // The match is by uuid prefix, so any uuid that starts with the ATARW4A1 prefix gets the
        // permission; isEmpty skips null and empty uuids.
        if (!TextUtils.isEmpty(uuidCode) && uuidCode.startsWith(UUIDA.ATARW4A1.prefix)) {
            inShareListBean.access_permission = deviceInfo2.accesspermission();
        }
        inShareListBean.setType(2);
        return inShareListBean;
    }

    public static DeviceShareRequest.InShareListBean createDefault(String deviceId, UUIDA model) {
        DeviceShareRequest.InShareListBean inShareListBean = new DeviceShareRequest.InShareListBean();
        inShareListBean.deviceid = deviceId;
        // Valid from today on, the whole day, on all seven weekdays
        int[] currentDateParts = DateUtils.currentDateParts();
        // A month or day below 10 gets a leading zero, so parts with month 3 and day 12 end in
        // "-03-12".
        inShareListBean.datebegin = currentDateParts[0] + "-" + (currentDateParts[1] >= 10 ? "" : "0") + currentDateParts[1] + "-" + (currentDateParts[2] >= 10 ? "" : "0") + currentDateParts[2];
        inShareListBean.dateend = "2999-12-31";
        inShareListBean.timebegin = "00:00:00";
        inShareListBean.timeend = "23:59:59";
        inShareListBean.weekvalid = 127;
        if (model == UUIDA.ATARW4A1) {
            inShareListBean.access_permission = JsonUtils.toJson(ControlConfig.getInstance().getControlDefaults());
        }
        inShareListBean.setType(2);
        return inShareListBean;
    }

    public static List<DeviceMyShareResponse.ShareDeviceInfo> getShareDevices() {
        return shareDevices;
    }

    public static void setShareDevices(List<DeviceMyShareResponse.ShareDeviceInfo> list) {
        // Null or empty input leaves an empty list, never null, and the elements are copied into
        // the held list rather than keeping the caller's list.
        if (shareDevices == null) {
            shareDevices = new ArrayList<>();
        } else {
            shareDevices.clear();
        }
        if (ListUtils.isNotEmpty(list)) {
            shareDevices.addAll(list);
        }
    }
}
