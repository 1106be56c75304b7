/*
 * Builds DeviceShareRequest.InShareListBean objects for sharing a device, either with defaults for
 * a new share or copied from an existing device record. It also keeps a process-wide cache of the
 * user's shared devices. A list screen reads that cache and resets it when it finishes.
 */
package com.brirebex.smarthome.wifiapp.share.deviceshare;

import android.text.TextUtils;

import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;

import app.json.CollectionUtils;
import app.json.JsonUtil;

import control.capability.ControlCapabilities;

import com.brirebex.smarthome.base.entity.http.DeviceMyShareResponse;
import com.brirebex.smarthome.base.entity.http.DeviceShareRequest;
import com.brirebex.smarthome.base.model.IDeviceInfo;

import java.util.ArrayList;
import java.util.List;

import com.brirebex.smarthome.device.uuida.UUIDA;

import org.threeten.bp.ZoneId;
import org.threeten.bp.ZonedDateTime;

public class ShareBeanFactory {

    // 设备列表
    public static List<DeviceMyShareResponse.ShareDeviceInfo> shareDeviceList;


    /**
     * Left-pads values below 10, so 7 gives "07" and 12 stays "12". Month and day values are at
     * least 1, so negative input does not occur here.
     */
    private static String padTwoDigits(int i) {
        if (i < 10) {
            return "0" + i; // 个位数时补前导零
        } else {
            return "" + i;
        }
    }

    /**
     * 创建一条初始的分享信息
     */
    public static DeviceShareRequest.InShareListBean createInShareBean(String deviceId,
                                                                       UUIDA uuid) {
        DeviceShareRequest.InShareListBean bean = new DeviceShareRequest.InShareListBean();
        bean.deviceid = deviceId;
        // 开始日期为当天
        ZonedDateTime.now(ZoneId.of("Asia/Shanghai"));
        // The current date is taken in the Asia/Shanghai zone, not the phone's zone, so near
        // midnight the start day can differ from the local day.
        ZonedDateTime dt = ZonedDateTime.now(ZoneId.of("Asia/Shanghai"));
        int year = dt.getYear();
        int month = dt.getMonthValue();
        int day = dt.getDayOfMonth();
        // Builds a yyyy-MM-dd string; for example, month 3 and day 5 give "-03-05" after the year.
        String yyyyMMdd = year + "-" + padTwoDigits(month) + "-" + padTwoDigits(day);

        bean.datebegin = yyyyMMdd;
        bean.dateend = "2999-12-31";
        // 全天有效
        bean.timebegin = "00:00:00";
        bean.timeend = "23:59:59";
        // 周有效周一到周日
        bean.weekvalid = 127;

        // Only these three UUIDA models get an access_permission value; for other models the field
        // is left unset.
        if (uuid == UUIDA.ATARW4A2 ||
                uuid == UUIDA.ATARW4A3 || uuid == UUIDA.ATARW4A5) {
            SimpleArrayMap playbackControls = ControlCapabilities.getInstance().getPlaybackControls();
            // A2、A5 默认去掉 videoblind_control_enable 权限
            if (uuid == UUIDA.ATARW4A2 || uuid == UUIDA.ATARW4A5) {
                // The key is removed before the copy into temp, so the serialized permissions lack
                // it for A2 and A5.
                playbackControls.remove("videoblind_control_enable");
            }
            SimpleArrayMap temp = new ArrayMap<>();
            temp.putAll(playbackControls);
            // The permission map is stored on the bean as a JSON string.
            bean.access_permission = JsonUtil.toJson2(temp);
        }
        bean.setType(2);
        return bean;
    }

    /**
     * 从设备信息得到分享信息
     */
    public static DeviceShareRequest.InShareListBean createInShareBeanFromInfo(IDeviceInfo info) {
        // Copies the validity window field by field from the existing device info instead of using
        // today's defaults.
        DeviceShareRequest.InShareListBean bean = new DeviceShareRequest.InShareListBean();
        bean.deviceid = info.deviceId();
        bean.datebegin = info.datebegin();
        bean.dateend = info.dateend();
        bean.timebegin = info.timebegin();
        bean.timeend = info.timeend();
        bean.weekvalid = info.weekvalid();

        String uuid = info.uuid();
        // Matches models by UUID prefix, whereas createInShareBean compares enum identity; an
        // empty or null uuid skips the copy.
        if (!TextUtils.isEmpty(uuid) && (uuid.startsWith(UUIDA.ATARW4A2.uuidAStr) ||
                uuid.startsWith(UUIDA.ATARW4A3.uuidAStr) ||
                uuid.startsWith(UUIDA.ATARW4A5.uuidAStr))) {
            bean.access_permission = info.accesspermission();
        }
        bean.setType(2);
        return bean;
    }

    /**
     * 缓存
     */
    public static void setShareDeviceList(List<DeviceMyShareResponse.ShareDeviceInfo> deviceList) {
        // The same list instance is reused after the first call, so callers holding it see it
        // cleared and refilled. Passing null or an empty list leaves an empty list, not null.
        if (null == shareDeviceList) {
            shareDeviceList = new ArrayList<>();
        } else {
            shareDeviceList.clear();
        }
        if (CollectionUtils.isNotEmpty(deviceList)) {
            shareDeviceList.addAll(deviceList);
        }
    }

    /**
     * Returns null until setShareDeviceList has been called once.
     */
    public static List<DeviceMyShareResponse.ShareDeviceInfo> getShareDeviceList() {
        return shareDeviceList;
    }
}
