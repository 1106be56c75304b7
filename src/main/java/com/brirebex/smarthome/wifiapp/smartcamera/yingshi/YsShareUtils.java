/*
 * Turns one camera and one share request into the one-element JSON array that a device share is
 * sent with. The object holds the serial, a fixed channel 1, a five-flag permission string and a
 * shareTime object, with a default for each empty request field.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yingshi;

import android.text.TextUtils;

import androidx.collection.ArrayMap;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.brirebex.smarthome.base.entity.http.DeviceShareRequest;
import com.videogo.openapi.bean.EZDeviceInfo;

import java.util.List;

import app.json.CollectionUtils;
import app.json.JsonUtil;

import app.scene2.WeekdayUtils;

/**
 * 摄像头分享控件
 */
public class YsShareUtils {

    /**
     *
     * @param selectedDeviceInfo 要分享的设备列表信息
     * @param requestBody 分享时间权限控制dto
     */
    public static JsonArray deviceShare(EZDeviceInfo selectedDeviceInfo, DeviceShareRequest.InShareListBean requestBody) {
        JsonArray jsonArray = new JsonArray();
        JsonObject specObject = new JsonObject();
        JsonObject shareObject = new JsonObject();

        // Times keep only their first five characters, so "08:30:00" becomes "08:30"; an empty
        // value keeps the whole-day default.
        String shareStart = "00:00";
        if (!TextUtils.isEmpty(requestBody.timebegin)) {
            shareStart = requestBody.timebegin;
            if (shareStart.length() > 5) {
                shareStart = shareStart.substring(0, 5);
            }
        }

        String shareEnd = "23:59";
        if (!TextUtils.isEmpty(requestBody.timeend)) {
            shareEnd = requestBody.timeend;
            if (shareEnd.length() > 5) {
                shareEnd = shareEnd.substring(0, 5);
            }
        }

        shareObject.addProperty("startTime", shareStart);
        shareObject.addProperty("endTime", shareEnd);

        // Day numbers 1 to 7 are written shifted down by one, in ascending order, so decoded days
        // [1, 3] give "0,2"; other values are ignored.
        List<Integer> days = WeekdayUtils.decodeDays(requestBody.weekvalid);
        StringBuilder sb = new StringBuilder();
        for(int i = 0; i < 7; i++) {
            if (days.contains(i+1))
                sb.append(i).append(',');
        }
        //删除末位的','
        if (sb.length() > 0) {
            // Only done when at least one day matched, since an empty builder has no comma to
            // delete.
            sb.deleteCharAt(sb.length() - 1);
        }
        shareObject.addProperty("sharePeriod", sb.toString());

        specObject.addProperty("deviceSerial", selectedDeviceInfo.getDeviceSerial());
        //仅支持单通道
        specObject.addProperty("channelNo", 1);

        // Beyond the default, the first flag is always 1 and the next four follow the order of
        // keys, each 1 only when its value is the string "1"; for example, only
        // talk_control_enable set to "1" gives "1,0,0,1,0".
        String permission = "1,0,0,0,0";
        if (!TextUtils.isEmpty(requestBody.access_permission) && !CollectionUtils.isEmpty(JsonUtil.fromJson2(requestBody.access_permission, ArrayMap.class))) {
            ArrayMap<String,String> map = JsonUtil.fromJson2(requestBody.access_permission, ArrayMap.class);
            StringBuilder sj = new StringBuilder();
            sj.append("1,");
            String[] keys = {"playback_control_enable", "alarm_control_enable", "talk_control_enable", "ptz_control_enable"};
            for (int i = 0; i < keys.length; i++) {
                String key = keys[i];
                boolean enable = map.containsKey(key) && TextUtils.equals(map.get(key), "1");
                sj.append(enable ? "1" : "0");
                sj.append(',');
            }
            sj.deleteCharAt(sj.length() - 1);
            permission = sj.toString();
        }

        specObject.addProperty("permission", permission);
        specObject.add("shareTime", shareObject);

        jsonArray.add(specObject);
        return jsonArray;
    }

}
