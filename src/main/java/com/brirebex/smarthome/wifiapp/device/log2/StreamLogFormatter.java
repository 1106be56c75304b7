/*
 * Turns device stream log records into LogItem rows. buildLogItems picks one of six message
 * functions from the device model or the caller's selectType and hands it to buildItems. For each
 * record, buildItems parses the JSON content and asks the function for a message. It then parses
 * the record's compact timestamp and adds a time-and-message row. When asked, it also adds one
 * date title row before the first row. The chosen function therefore decides both each row's text
 * and whether a record is shown at all.
 */
package com.brirebex.smarthome.wifiapp.device.log2;

import com.brirebex.smarthome.base.entity.LogContentInfo;
import com.brirebex.smarthome.base.entity.http.GetDeviceStreamsLogsResponse;
import com.brirebex.smarthome.base.util.JsonUtils;
import com.brirebex.smarthome.device.uuida.UUIDA;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import rx.functions.Func1;

/**
 * 数据点历史记录格式化
 */

public class StreamLogFormatter {

    /**
     * Turns log records into rows. A record is skipped when its parsed content list is empty, its
     * message is null, or compactFormat cannot parse its time. Returns null, never an empty list, when no
     * row is produced.
     */
    public static List<LogItem> buildItems(List<GetDeviceStreamsLogsResponse.Resultlist> resultlist,
                                           Func1<List<LogContentInfo>, String> contentFunc1, final boolean withTitle) {

        // A missing function or empty input gives the same null as a call that produces no rows,
        // so callers need a single null check.
        if (contentFunc1 == null || resultlist == null || resultlist.isEmpty()) {
            return null;
        }

        List<LogItem> list = new ArrayList<>();

        // New formatters are made on each call because SimpleDateFormat is not thread-safe, and
        // sharing one between calls to this static method would share its state. Only the HHmmss
        // part reaches the row, e.g. "...083015" becomes "08:30:15".
        final SimpleDateFormat compactFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
        final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
        // These stay null unless withTitle is true, and every line that reads them is guarded by
        // withTitle.
        SimpleDateFormat monthFormat = null;
        SimpleDateFormat dayFormat = null;
        SimpleDateFormat weekdayFormat = null;

        if (withTitle) {
            monthFormat = new SimpleDateFormat("MM", Locale.getDefault());
            dayFormat = new SimpleDateFormat("dd", Locale.getDefault());
            weekdayFormat = new SimpleDateFormat("EEEE", Locale.getDefault());
        }

        int len = resultlist.size();
        for (int i = 0; i < len; i++) {
            GetDeviceStreamsLogsResponse.Resultlist historyInfo = resultlist.get(i);

            List<LogContentInfo> contentInfoList = JsonUtils.listFromJson(LogContentInfo.class, historyInfo.c);
            if (contentInfoList == null || contentInfoList.isEmpty()) {
                continue;
            }

            // A null message means the function could not describe this record, so the record is
            // skipped.
            String message = contentFunc1.call(contentInfoList);
            if (message == null) {
                continue;
            }

            Date date = null;//这是服务器原始时间
            try {
                // SimpleDateFormat is lenient by default, so out-of-range fields roll over instead
                // of failing. A null t throws inside parse, is caught below, and the record is
                // skipped.
                date = compactFormat.parse(historyInfo.t);
            } catch (Exception e) {
                //忽略
            }
            if (date == null) {
                continue;
            }

            // Only one title is added per call, built from the date of the first record kept;
            // records from other days get no further title.
            if (withTitle && list.isEmpty()) {
                String month = monthFormat.format(date);
                String day = dayFormat.format(date);
                String week = weekdayFormat.format(date);
                StreamLogTitleItem titleItem = new StreamLogTitleItem(month, day, week);
                list.add(titleItem);
            }

            String time = timeFormat.format(date);
            StreamLogContentItem contentItem = new StreamLogContentItem(time, message);
            list.add(contentItem);
        }

        if (list.isEmpty()) {
            list = null;
        }
        return list;
    }

    /**
     * Maps a device model to a message function and builds its rows. Most listed models force
     * selectType whatever the caller passes. ATARWBA1 only replaces a selectType of 0 with 1. Any
     * other model keeps the caller's value.
     */
    public static List<LogItem> buildLogItems(List<GetDeviceStreamsLogsResponse.Resultlist> resultlist,
                                              UUIDA deviceModel, int selectType, boolean withTitle) {

        // Example: ATARZ8A1 sets selectType to 4, so TemperatureHumidityFunc is used even if the
        // caller passed 1.
        if (deviceModel == UUIDA.ATARZ6A1) {
            selectType = 1;
        } else if (deviceModel == UUIDA.ATARZ7A1) {
            selectType = 2;
        } else if (deviceModel == UUIDA.ATARZ8A1) {
            selectType = 4;
        } else if (deviceModel == UUIDA.ATARZ9A1) {
            selectType = 3;
        } else if (deviceModel == UUIDA.ATARWQA4) {
            selectType = 5;
        } else if (deviceModel == UUIDA.ATARWBA1) {
            // ATARWBA1 with selectType 3 keeps 3 and uses AlarmStatusFunc; with 0 it uses
            // PresenceStatusFunc.
            if (selectType == 0) {
                selectType = 1;
            }
        } else if (deviceModel == UUIDA.ATARZaA1) {
            selectType = 6;
        }

        List<LogItem> list = null;
        // A selectType outside 1 to 6 matches no case and returns null.
        switch (selectType) {
            case 1://PIR
                list = buildItems(resultlist, PresenceStatusFunc.getInstance(), withTitle);
                break;
            case 2://门磁
                list = buildItems(resultlist, DoorStatusFunc.getInstance(), withTitle);
                break;
            case 3://报警器
                list = buildItems(resultlist, AlarmStatusFunc.getInstance(), withTitle);
                break;
            case 4://温湿度传感器
                list = buildItems(resultlist, TemperatureHumidityFunc.getInstance(), withTitle);
                break;
            // Outlet names come from PowerStatusFunc; this case is forced for ATARWQA4.
            case 5:
                list = buildItems(resultlist, PowerStatusFunc.getInstance(), withTitle);
                break;
            // Lock-type labels come from StateTextFunc; this case is forced for ATARZaA1.
            case 6:
                list = buildItems(resultlist, StateTextFunc.getInstance(), withTitle);
                break;

        }
        return list;
    }
}
