/*
 * Turns one share-list item and a device into a one-element JSON array. The element holds
 * deviceSerial, channel 1, a five-flag permission string, and a shareTime object with start time,
 * end time and weekday period.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.api;

import androidx.collection.ArrayMap;
import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.brirebex.smarthome.base.entity.http.DeviceShareRequest;
import com.brirebex.smarthome.base.util.JsonUtils;
import com.brirebex.smarthome.base.util.ListUtils;
import com.brirebex.smarthome.wifiapp.scene.WeekdayHelper;
import com.videogo.openapi.bean.EZDeviceInfo;

import java.util.List;

public class ShareRequestBuilder {

    public static JsonArray buildShareRequest(EZDeviceInfo deviceInfo, DeviceShareRequest.InShareListBean item){
        JsonArray finalJsonArray=new JsonArray();
        JsonObject innerJson=new JsonObject();
        JsonObject shareTimeJson=new JsonObject();

        // Times default to the whole day and are cut to their first five characters, so "08:30:00"
        // becomes "08:30".
        String startTime = "00:00";
        String endTime = "23:59";
        if (!TextUtils.isEmpty(item.timebegin)){
            startTime = item.timebegin;
            if (item.timebegin.length()>5) {
                startTime = startTime.substring(0, 5);
            }
        }
        if (!TextUtils.isEmpty(item.timeend)){
            endTime = item.timeend;
            if (item.timeend.length()>5) {
                endTime = endTime.substring(0, 5);
            }
        }
        shareTimeJson.addProperty("startTime", startTime);
        shareTimeJson.addProperty("endTime", endTime);
        // Only days 1 to 7 are checked, so other values in the list are ignored; an empty list
        // gives an empty sharePeriod.
        List<Integer> weekdays = WeekdayHelper.toWeekdayList(item.weekvalid);
        StringBuilder stringBuilder = new StringBuilder();
        // Weekday n (1 to 7) is written as n-1, so [1,3,7] becomes "0,2,6".
        for (int i = 0; i < 7; i++) {
            if (weekdays.contains(i+1)) {
                stringBuilder.append(i);
                stringBuilder.append(",");
            }
        }
        // Removes the trailing comma the loop leaves.
        if (stringBuilder.length() > 0) {
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
        }
        shareTimeJson.addProperty("sharePeriod", stringBuilder.toString());

        innerJson.addProperty("deviceSerial", deviceInfo.getDeviceSerial());
        innerJson.addProperty("channelNo", 1);
        // Kept when access_permission is empty or parses to an empty map.
        String sharePerssion="1,0,0,0,0";
        if (!TextUtils.isEmpty(item.access_permission)){
            ArrayMap<String, String> accessPermission=JsonUtils.fromJson(item.access_permission,ArrayMap.class);
            if (!ListUtils.isEmpty(accessPermission)){
                // The first two flags are fixed at 1 and 0. The next three follow the keys in
                // order, each 1 only when its value is the string "1", so
                // {"talk_control_enable":"1"} gives "1,0,0,1,0".
                StringBuilder perssionBuilder = new StringBuilder("1,0,");

                String[] stringArray = new String[]{"motiondetect_control_enable",//移动侦测
                        "talk_control_enable",//对讲
                        "ptz_control_enable"//云台控制
                };
                for (String key : stringArray) {
                    boolean b=false;
                    if (accessPermission.containsKey(key) && TextUtils.equals(accessPermission.get(key),"1")){
                        b=true;
                    }
                    perssionBuilder.append(b?"1":"0").append(",");
                }
                // Drops the comma after the last flag.
                perssionBuilder.deleteCharAt(perssionBuilder.length() - 1);
                sharePerssion=perssionBuilder.toString();
            }
        }
        innerJson.addProperty("permission", sharePerssion);
        innerJson.add("shareTime",shareTimeJson);
        finalJsonArray.add(innerJson);
        return finalJsonArray;
    }
}
