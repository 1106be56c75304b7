/*
 * Turns a device's stream log records from the server into display rows for a log list.
 * formatLogsByDevice picks a code from the device UUID, or keeps the caller's code for some
 * groups, and hands buildLogs one of the describe methods as a lambda. buildLogs parses each
 * record's JSON content into LogContentInfo entries, asks the describer for a text, parses the
 * record's timestamp and emits a TimedItem. buildLogItems is a parallel path for lock logs:
 * parseStateInfo builds LockLogItem rows, and the date fields are filled in afterwards. All
 * methods are static and keep no shared state, and a null result rather than an empty list signals
 * that nothing was displayable.
 */
package devicelist;

import android.text.TextUtils;

import com.brirebex.smarthome.base.entity.LogContentInfo;
import com.brirebex.smarthome.base.entity.http.GetDeviceStreamsLogsResponse;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import json.JsonUtils;

import app.labels.DisplayLabels;

import device.stream.EnvironmentSensor;
import device.stream.ScenePowerSwitch;
import device.stream.SensorDataPoint;
import device.stream.SmartLockSteam;
import device.stream.StandardDataPoint;

import com.brirebex.smarthome.device.uuida.UUIDA;

import rx.functions.Func1;

/**
 * 网关log处理方式：多数形式为 “描述 + 时间”
 */
public class DeviceLogFormatter {

    /**
     * 1: 人体运动处理
     * 2: 门磁处理
     * 3: 报警器处理
     * 4：温湿度
     * 5：开关处理
     * 6：门锁日志，当前包括state1，usernum1两个数据流
     * 7: 设备状态，当前包括state1
     * 8：空气质量状态，当前包括 PM1，PM2.5，PM10三个数据流
     * 9: 离线指令，当前仅有offline_cmd
     * 10: 活动状态，当前包括state1
     */
    public static List<HolderItem> formatLogsByDevice(List<GetDeviceStreamsLogsResponse.Resultlist>
                                                              data, UUIDA deviceUuid, int code,boolean isOld) {
        // Most device groups overwrite the caller's code outright, whatever was passed in. A UUID
        // that matches no branch keeps the caller's code, so for unlisted devices the caller
        // decides which describer runs.
        if (deviceUuid == UUIDA.ATARZ6A1 || deviceUuid == UUIDA.ATART2A1 || deviceUuid ==
                UUIDA.ATARZ6A2)//人体运动处理
            code = 1;
        else if (deviceUuid == UUIDA.ATARZ7A4 || deviceUuid == UUIDA.ATARZ7A1 || deviceUuid == UUIDA
                .ATARZ7A2
                || deviceUuid == UUIDA.ATARZ7A3 || deviceUuid == UUIDA.ATART1A1)//门磁
            code = 2;
        else if (deviceUuid == UUIDA.ATARZ8A1 || deviceUuid == UUIDA.ATARZ8A2)
            code = 4;
        else if (deviceUuid == UUIDA.ATARZ9A1 || deviceUuid == UUIDA.ATARZ9A2 || deviceUuid ==
                UUIDA.ATART3A1
                || deviceUuid == UUIDA.ATART4A1 || deviceUuid == UUIDA.ATART4A2 || deviceUuid ==
                UUIDA.ATART4A4
                || deviceUuid == UUIDA.ATART4A6 || deviceUuid == UUIDA.ATART5A1 || deviceUuid ==
                UUIDA.ATART5A2
                || deviceUuid == UUIDA.ATART3A2 || deviceUuid == UUIDA.ATART3A3 || deviceUuid ==
                UUIDA.ATART3A4
                || deviceUuid == UUIDA.ATART5A3 || deviceUuid == UUIDA.ATART2A7)//燃气、水侵、烟雾,报警器
            code = 3;
        else if (deviceUuid == UUIDA.ATARZ4A1 || deviceUuid == UUIDA.ATARZ4A2 || deviceUuid ==
                UUIDA.ATARZ4A3
                || deviceUuid == UUIDA.ATARZ4A4 || deviceUuid == UUIDA.ATARS1Aa || deviceUuid ==
                UUIDA.ATARS1Ab
                || deviceUuid == UUIDA.ATARS1Ac || deviceUuid == UUIDA.ATARS1Ah || deviceUuid ==
                UUIDA.ATARS1Ai
                || deviceUuid == UUIDA.ATARS1Aj || deviceUuid == UUIDA.ATARS1Bh || deviceUuid ==
                UUIDA.ATARS1Bi
                || deviceUuid == UUIDA.ATARS1Bj || deviceUuid == UUIDA.ATARS1Bk || deviceUuid ==
                UUIDA.ATARS2A5
                || deviceUuid == UUIDA.ATARWAA5 || deviceUuid == UUIDA.ATARWAAb || deviceUuid ==
                UUIDA.ATARWQA4
                || deviceUuid == UUIDA.ATARS6A1
                || deviceUuid == UUIDA.ATARS6A2 || deviceUuid == UUIDA.ATARS6A3 || deviceUuid ==
                UUIDA.ATARS2A2
                || deviceUuid == UUIDA.ATARS2A4 || deviceUuid == UUIDA.ATARS3A1 || deviceUuid ==
                UUIDA.ATARs1A1
                || deviceUuid == UUIDA.ATARS1Ca || deviceUuid == UUIDA.ATARS1C1 || deviceUuid ==
                UUIDA.ATARS1C2)
            code = 5;
        else if (deviceUuid == UUIDA.ATARWBA1 || deviceUuid == UUIDA.ATARWBA2 || deviceUuid ==
                UUIDA.ATARWBB5) {
            // 智能门锁
            if (code == 0) {
                // The lock UUIDs keep a non-zero code from the caller and only fall back to 1 when
                // the caller passed 0.
                code = 1;
            }
        } else if (deviceUuid == UUIDA.ATARZaA1) {
            code = 6;
        } else if (deviceUuid == UUIDA.ATARW8A1) {
            code = 7;
        } else if (deviceUuid == UUIDA.ATARW9A1 || deviceUuid == UUIDA.ATARW9A2) {
            // These two UUIDs likewise honour a non-zero caller code and default to 8, the air
            // quality describer, only when the caller passed 0.
            if (code == 0) {
                code = 8;
            }
        } else if (deviceUuid == UUIDA.ATARWSA3) {
            code = 9;
        } else if (deviceUuid == UUIDA.ATARZ6A3 || deviceUuid == UUIDA.ATARZ6A4) {
            code = 10;
        }

        // Each case wraps a describe method in a lambda so buildLogs can call it once per record.
        // Cases 3 and 5 capture deviceUuid because their label tables depend on the exact model.
        switch (code) {
            case 1:
                return buildLogs(data, logs -> describeMotionState(logs));
            case 2:
                return buildLogs(data, logs -> describeDoorState(logs));
            case 3:
                return buildLogs(data, logs -> describeAlarmState(deviceUuid, logs));
            case 4:
                return buildLogs(data, logs -> describeTemperatureHumidity(logs));
            case 5:
                return buildLogs(data, logs -> describePowerSwitch(deviceUuid, logs));
            case 6:
                return buildLogs(data, logs -> describeStateWithUserNum(logs));
            case 7:
                return buildLogs(data, logs -> describeDeviceStatus(logs));
            case 8:
                return buildLogs(data, logs -> describeAirQuality(logs));
            case 9:
                return buildLogs(data, logs -> describeOfflineCommand(logs));
            case 10:
                return buildLogs(data, logs -> describeActivityState(logs));
            default:
                // An unknown code, for example 0 for a UUID that matched no branch, yields null
                // rather than an empty list.
                return null;
        }
    }


    /**
     * 通用的解析方式，先将每条日志的内容字符串转为LogContentInfo列表，
     * 再通过方法describer将其解析为string，之后生成的HolderItem中以string
     * 作为描述、以日志时间作为时间来展示
     */
    public static List<HolderItem> buildLogs
    (List<GetDeviceStreamsLogsResponse.Resultlist> ResultList, Func1<List<LogContentInfo>,
            String> describer) {
        // Without a describer there is no way to turn content into text, so the call gives up at
        // once.
        if (describer == null) return null;
        // Null or empty input yields null, the same value returned when every record is skipped.
        // Callers therefore see a single "nothing to show" result.
        if (ResultList == null || ResultList.isEmpty()) return null;
        List<HolderItem> items = new ArrayList<>();
        // The formatters are created per call with the default locale, because SimpleDateFormat
        // keeps mutable state and is not meant to be shared across threads. The parser expects a
        // 14-digit timestamp of year, month, day, hour, minute and second with no separators, and
        // EEEE gives the weekday name in the locale's language.
        SimpleDateFormat parser = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
        SimpleDateFormat formtime = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
        SimpleDateFormat formatMonth = new SimpleDateFormat("MM", Locale.getDefault());
        SimpleDateFormat formatDay = new SimpleDateFormat("dd", Locale.getDefault());
        SimpleDateFormat formatWeek = new SimpleDateFormat("EEEE", Locale.getDefault());
        Date dateTmp;
        int recordCount = ResultList.size();
        List<LogContentInfo> c;
        for (int ai = 0; ai < recordCount; ai++) {
            GetDeviceStreamsLogsResponse.Resultlist mResultlist = ResultList.get(ai);
            // Each record's c field holds a JSON array of stream entries. A null or empty parse
            // result drops the record without any message.
            c = JsonUtils.listFromJsonString(LogContentInfo.class, mResultlist.c);
            if (c == null || c.isEmpty()) continue;
            // The describer sees the whole entry list of one record. A null or empty description
            // drops the record, which is how describers that end with an empty string, such as
            // describeMotionState when no stream matched, filter records out.
            String describe = describer.call(c);
            if (describe == null || describe
                    .equals("")) {
                continue;
            }
            try {
                // The time is parsed only after describing, so a record with a described state but
                // an unparseable or null time is still dropped. The exception is swallowed and the
                // loop moves on.
                dateTmp = parser.parse(mResultlist.t);
            } catch (Exception e) {
                continue;
            }
            if (dateTmp == null) continue;
            String month = formatMonth.format(dateTmp);
            String day = formatDay.format(dateTmp);
            String week = formatWeek.format(dateTmp);
            // TimedItem receives the two-digit month, the two-digit day, the weekday name, the
            // HH:mm:ss time, the description and the raw timestamp string.
            items.add(new TimedItem(month, day, week, formtime.format(dateTmp), describe, mResultlist
                    .t));
        }
        // An all-skipped input gives null here, matching the early return for empty input.
        return items.isEmpty() ? null : items;
    }

    /**
     * Builds one label per recognised stream, each followed by a space, in list order, and only
     * the first datapoint of a stream counts. For example, state1 with value 1 and hold with value
     * 2 give the value-1 motion label, then the value-2 hold label, each space-terminated. When no
     * stream is recognised the empty string is returned, and buildLogs treats that as no
     * description.
     */
    private static String describeMotionState(List<LogContentInfo> c) {
        if (c == null || c.isEmpty()) return null;
        String state = "";
        for (int bi = 0; bi < c.size(); bi++) {
            LogContentInfo mLogContentInfo = c.get(bi);
            if (mLogContentInfo == null) {
                continue;
            }
            // The numeric state1 encoding uses 1 and 2. Any other value, including null, appends
            // the unknown label instead of skipping the entry.
            if ("state1".equals(mLogContentInfo.stream_id)) {
                if (mLogContentInfo.datapoints != null && !mLogContentInfo.datapoints.isEmpty()) {
                    LogContentInfo.Datapoints datapoints = mLogContentInfo.datapoints.get(0);
                    if (datapoints != null) {
                        if ("1".equals(datapoints.value)) {
                            state += "有人经过 ";
                        } else if ("2".equals(datapoints.value)) {
                            state += "无人经过 ";
                        } else
                            state += "未知 ";
                    }
                }

            } else if ("hold".equals(mLogContentInfo.stream_id)) {
                if (mLogContentInfo.datapoints != null && !mLogContentInfo.datapoints.isEmpty()) {

                    LogContentInfo.Datapoints datapoints = mLogContentInfo.datapoints.get(0);
                    if (datapoints != null) {
                        if ("1".equals(datapoints.value)) {
                            state += "拆下 ";
                        } else if ("2".equals(datapoints.value)) {
                            state += "挂起 ";
                        } else
                            state += "未知 ";
                    }
                }

            } else if (StandardDataPoint.PIR.streamid().equals(mLogContentInfo.stream_id)) {
                // The standard PIR stream uses the words pir and none instead of numbers.
                if (mLogContentInfo.datapoints != null && !mLogContentInfo.datapoints.isEmpty()) {
                    LogContentInfo.Datapoints datapoints = mLogContentInfo.datapoints.get(0);
                    if (datapoints != null) {
                        if ("pir".equals(datapoints.value)) {
                            state += "有人经过 ";
                        } else if ("none".equals(datapoints.value)) {
                            state += "无人经过 ";
                        } else
                            state += "未知 ";
                    }
                }

            }
        }
        return state;
    }

    /**
     * Uses the same accumulation scheme as describeMotionState, but with door labels. state1 uses
     * 1 and 2 for open and closed, the standard door contact stream uses the strings true and
     * false, and hold shares the labels used for motion sensors.
     */
    private static String describeDoorState(List<LogContentInfo> c) {
        if (c == null || c.isEmpty()) return null;
        String state = "";
        for (int ci = 0; ci < c.size(); ci++) {
            LogContentInfo mLogContentInfo = c.get(ci);
            if (mLogContentInfo == null) {
                continue;
            }
            if ("state1".equals(mLogContentInfo.stream_id)) {
                if (mLogContentInfo.datapoints != null && !mLogContentInfo.datapoints.isEmpty()) {
                    LogContentInfo.Datapoints datapoints = mLogContentInfo.datapoints.get(0);
                    if (datapoints != null) {
                        if ("1".equals(datapoints.value)) {
                            state += "开门 ";
                        } else if ("2".equals(datapoints.value)) {
                            state += "关门 ";
                        } else
                            state += "未知 ";
                    }
                }

            } else if ("hold".equals(mLogContentInfo.stream_id)) {
                if (mLogContentInfo.datapoints != null && !mLogContentInfo.datapoints.isEmpty()) {
                    LogContentInfo.Datapoints datapoints = mLogContentInfo.datapoints.get(0);
                    if (datapoints != null) {
                        if ("1".equals(datapoints.value)) {
                            state += "拆下 ";
                        } else if ("2".equals(datapoints.value)) {
                            state += "挂起 ";
                        } else
                            state += "未知 ";
                    }
                }

            } else if (StandardDataPoint.DOOR_CONTACT_STATUS.streamid().equals(mLogContentInfo
                    .stream_id)) {
                // Any value other than true or false, including null, appends the unknown label.
                if (mLogContentInfo.datapoints != null && !mLogContentInfo.datapoints.isEmpty()) {

                    LogContentInfo.Datapoints datapoints = mLogContentInfo.datapoints.get(0);
                    if (datapoints != null) {
                        if ("true".equals(datapoints.value)) {
                            state += "开门 ";
                        } else if ("false".equals(datapoints.value)) {
                            state += "关门 ";
                        } else
                            state += "未知 ";
                    }
                }

            }
        }
        return state;
    }

    /**
     * Unlike the accumulating describers, this returns the label of the first entry that decides
     * one, and later entries are ignored. A state1 entry with a non-null datapoint always ends the
     * call. Returns null when nothing matches, and buildLogs then drops the record.
     */
    private static String describeAlarmState(UUIDA deviceUuid, List<LogContentInfo> c) {
        if (c == null || c.isEmpty()) return null;
        for (int ci = 0; ci < c.size(); ci++) {
            LogContentInfo mLogContentInfo = c.get(ci);
            if (mLogContentInfo == null) {
                continue;
            }
            if ("state1".equals(mLogContentInfo.stream_id)) {
                if (mLogContentInfo.datapoints != null && !mLogContentInfo.datapoints.isEmpty()) {
                    LogContentInfo.Datapoints datapoints = mLogContentInfo.datapoints.get(0);
                    if (datapoints != null) {
                        // The meaning of value 3 depends on the model. These three UUIDs read 3 as
                        // self-test and 4 as fault.
                        if (deviceUuid == UUIDA.ATART4A4 || deviceUuid == UUIDA.ATART3A4 ||
                                deviceUuid == UUIDA
                                        .ATART4A6) {
                            if ("1".equals(datapoints.value)) {
                                return "报警";
                            } else if ("2".equals(datapoints.value)) {
                                return "正常";
                            } else if ("3".equals(datapoints.value)) {
                                return "自检";
                            } else if ("4".equals(datapoints.value)) {
                                return "故障";
                            } else {
                                return "未知";
                            }
                        } else if (deviceUuid == UUIDA.ATART5A1) {
                            // ATART5A1 uses a different scale: 0 is normal, 1 is alarm and 2 is
                            // self-test. Value 2 therefore does not mean normal here, as it does
                            // for the other models.
                            if ("1".equals(datapoints.value)) {
                                return "报警";
                            } else if ("0".equals(datapoints.value)) {
                                return "正常";
                            } else if ("2".equals(datapoints.value)) {
                                return "自检";
                            } else {
                                return "未知";
                            }
                        } else {//其他传感器
                            // All remaining alarm UUIDs read 3 as preheating. Any unlisted value,
                            // including null, returns the unknown label.
                            if ("1".equals(datapoints.value)) {
                                return "报警";
                            } else if ("2".equals(datapoints.value)) {
                                return "正常";
                            } else if ("3".equals(datapoints.value)) {
                                return "预热";
                            } else if ("4".equals(datapoints.value)) {
                                return "故障";
                            } else {
                                return "未知";
                            }
                        }

                    }
                }
            } else if (StandardDataPoint.GAS_SENSOR_STATUS.streamid().equals(mLogContentInfo
                    .stream_id)
                    || StandardDataPoint.WATER_SENSOR_STATUS.streamid().equals(mLogContentInfo
                    .stream_id)
                    || StandardDataPoint.SMOKE_SENSOR_STATUS.streamid().equals(mLogContentInfo
                    .stream_id)) {
                //燃气传感器、水侵传感器、烟雾传感器
                if (mLogContentInfo.datapoints != null && !mLogContentInfo.datapoints.isEmpty()) {
                    LogContentInfo.Datapoints datapoints = mLogContentInfo.datapoints.get(0);
                    if (datapoints != null) {
                        // The standard gas, water and smoke streams map only alarm and normal. Any
                        // other value returns nothing here, and the loop moves on to the next
                        // entry.
                        if ("alarm".equals(datapoints.value)) {
                            return "报警";
                        } else if ("normal".equals(datapoints.value)) {
                            return "正常";
                        }
                    }
                }
            }
        }
        return null;
    }


    /**
     * Matches by prefix rather than equality, so value 12 counts as 1 and gives the normal label.
     * The first state1 entry with a non-null datapoint always ends the call, and an empty value or
     * one starting with any other character gives the unknown label.
     */
    private static String describeDeviceStatus(List<LogContentInfo> c) {
        if (c == null || c.isEmpty()) return null;
        String state = null;
        for (int ci = 0; ci < c.size(); ci++) {
            LogContentInfo mLogContentInfo = c.get(ci);
            if (mLogContentInfo == null) {
                continue;
            }
            if ("state1".equals(mLogContentInfo.stream_id)) {
                if (mLogContentInfo.datapoints != null && !mLogContentInfo.datapoints.isEmpty()) {
                    LogContentInfo.Datapoints datapoints = mLogContentInfo.datapoints.get(0);
                    if (datapoints != null) {
                        // Set before the checks so that a value with an unmatched leading
                        // character falls through to the return of unknown at the end of this
                        // block.
                        state = "未知";
                        if (TextUtils.isEmpty(datapoints.value)) {
                            return "未知";
                        } else if (datapoints.value.startsWith("1")) {
                            return "正常";
                        } else if (datapoints.value.startsWith("2")) {
                            return "报警";
                        } else if (datapoints.value.startsWith("3")) {
                            return "故障";
                        } else if (datapoints.value.startsWith("4")) {//初始化
                            return "初始化";
                        }
                        return state;
                    }
                }
            }
        }
        // Reached only when no state1 entry had a non-null datapoint, so it returns null and the
        // record is dropped.
        return state;
    }

    /**
     * A later non-empty value for the same stream overwrites an earlier one, so the last
     * temperature1 and humidity1 readings win. The values are used as raw text and are never
     * parsed as numbers.
     */
    private static String describeTemperatureHumidity(List<LogContentInfo> c) {
        if (c == null || c.isEmpty()) return null;
        String temperature = null;
        String humidity = null;
        for (int ci = 0; ci < c.size(); ci++) {
            LogContentInfo mLogContentInfo = c.get(ci);
            if (mLogContentInfo == null) {
                continue;
            }
            if ("temperature1".equals(mLogContentInfo.stream_id)) {
                if (mLogContentInfo.datapoints != null && !mLogContentInfo.datapoints.isEmpty()) {
                    LogContentInfo.Datapoints datapoints = mLogContentInfo.datapoints.get(0);
                    if (datapoints != null && !TextUtils.isEmpty(datapoints.value)) {
                        temperature = datapoints.value;
                    }
                }
            } else if ("humidity1".equals(mLogContentInfo.stream_id)) {
                if (mLogContentInfo.datapoints != null && !mLogContentInfo.datapoints.isEmpty()) {
                    LogContentInfo.Datapoints datapoints = mLogContentInfo.datapoints.get(0);
                    if (datapoints != null && !TextUtils.isEmpty(datapoints.value)) {
                        humidity = datapoints.value;
                    }
                }
            }
        }
        // Example: temperature 23.5 and humidity 60 give 23.5℃ 60%, and temperature alone gives
        // 23.5℃. Neither value gives null, so the record is dropped.
        if (!TextUtils.isEmpty(temperature)) {
            if (!TextUtils.isEmpty(humidity)) {
                return temperature + "℃ " + humidity + "%";
            } else {
                return temperature + "℃";
            }
        } else if (!TextUtils.isEmpty(humidity)) {
            return humidity + "%";
        } else {
            return null;
        }
    }

    //开关处理：只看第一条有效数据流
    private static String describePowerSwitch(UUIDA deviceUuid, List<LogContentInfo> c) {
        // Only the first non-null entry is examined, because every path through the loop body for
        // a non-null entry ends in a return. A null entry is the only way to reach a later one.
        if (c == null || c.isEmpty()) return null;
        for (int i = 0; i < c.size(); i++) {
            // strState is reset for each entry. Models outside the long condition below keep it
            // empty, so their result is just the channel name.
            String strState = "";
            LogContentInfo mLogContentInfo = c.get(i);
            if (mLogContentInfo == null) {
                continue;
            }
            // Only UUIDs in this condition get the on/off suffix. Several code-5 models are not
            // listed and so show only the channel name: ATARWQA4, ATARS6A1 to ATARS6A3, ATARS2A2,
            // ATARS2A4 and ATARS3A1.
            if (deviceUuid == UUIDA.ATARZ4A1 || deviceUuid == UUIDA.ATARZ4A2 || deviceUuid ==
                    UUIDA.ATARZ4A3 || deviceUuid == UUIDA.ATARZ4A4
                    || deviceUuid == UUIDA.ATARS1Aa || deviceUuid == UUIDA.ATARS1Ab || deviceUuid ==
                    UUIDA.ATARS1Ac
                    || deviceUuid == UUIDA.ATARS1Ah || deviceUuid == UUIDA.ATARS1Ai || deviceUuid
                    == UUIDA.ATARS1Aj
                    || deviceUuid == UUIDA.ATARS1Bh || deviceUuid == UUIDA.ATARS1Bi || deviceUuid
                    == UUIDA.ATARS1Bj
                    || deviceUuid == UUIDA.ATARS1Bk || deviceUuid == UUIDA.ATARS2A5 || deviceUuid
                    == UUIDA.ATARWAA5
                    || deviceUuid == UUIDA.ATARWAAb || (deviceUuid == UUIDA.ATARS2A5) && (
                    ScenePowerSwitch.POWER1.streamid()
                            .equals(mLogContentInfo.stream_id)
                            || ScenePowerSwitch.POWER2.streamid().equals(mLogContentInfo.stream_id)
                            || ScenePowerSwitch.POWER3.streamid().equals(mLogContentInfo.stream_id)
                            || ScenePowerSwitch.POWER4.streamid().equals(mLogContentInfo.stream_id))
                    || deviceUuid == UUIDA.ATARs1A1 || deviceUuid == UUIDA.ATARS1Ca || deviceUuid
                    == UUIDA.ATARS1C1
                    || deviceUuid == UUIDA.ATARS1C2) {
                if (mLogContentInfo.datapoints != null && !mLogContentInfo.datapoints.isEmpty()) {
                    LogContentInfo.Datapoints datapoints = mLogContentInfo.datapoints.get(0);
                    if (datapoints != null && !TextUtils.isEmpty(datapoints.value)) {
                        // Value 1 maps to the open label and 2 to the close label. Any other value
                        // leaves the suffix empty.
                        if (TextUtils.equals(datapoints.value, "1")) {
                            strState = "打开";
                        } else if (TextUtils.equals(datapoints.value, "2")) {
                            strState = "关闭";
                        } else {
                            strState = "";
                        }
                    }
                }
            }
            // The stream id picks the channel name from POWER1 to POWER6. For example, POWER2 with
            // value 2 gives POWER2's stream name directly followed by the close label.
            if (ScenePowerSwitch.POWER1.streamid().equals(mLogContentInfo.stream_id)) {
                return ScenePowerSwitch.POWER1.streamname() + strState;
            } else if (ScenePowerSwitch.POWER2.streamid().equals(mLogContentInfo.stream_id)) {
                return ScenePowerSwitch.POWER2.streamname() + strState;
            } else if (ScenePowerSwitch.POWER3.streamid().equals(mLogContentInfo.stream_id)) {
                return ScenePowerSwitch.POWER3.streamname() + strState;
            } else if (ScenePowerSwitch.POWER4.streamid().equals(mLogContentInfo.stream_id)) {
                return ScenePowerSwitch.POWER4.streamname() + strState;
            } else if (ScenePowerSwitch.POWER5.streamid().equals(mLogContentInfo.stream_id)) {
                return ScenePowerSwitch.POWER5.streamname() + strState;
            } else if (ScenePowerSwitch.POWER6.streamid().equals(mLogContentInfo.stream_id)) {
                return ScenePowerSwitch.POWER6.streamname() + strState;
            }
            // A first entry with any other stream id ends the call with null, even if later
            // entries name a channel.
            return null;
        }
        return null;
    }

    /**
     * Collects the lock's state1 and usernum1 streams in either order and returns as soon as both
     * are known, as the label followed by the user number in parentheses, for example the label
     * plus (3). A value of 255 on either stream hides the whole record by returning null at once,
     * even if the other stream already produced a value.
     */
    private static String describeStateWithUserNum(List<LogContentInfo> c) {
        if (c == null || c.isEmpty()) return null;
        String state = null;
        String userNum = null;
        for (int ci = 0; ci < c.size(); ci++) {
            LogContentInfo mLogContentInfo = c.get(ci);
            if (mLogContentInfo == null) {
                continue;
            }
            if (SmartLockSteam.STATE1.streamid().equals(mLogContentInfo.stream_id)) {
                if (mLogContentInfo.datapoints != null && !mLogContentInfo.datapoints.isEmpty()) {
                    LogContentInfo.Datapoints datapoints = mLogContentInfo.datapoints.get(0);
                    if (datapoints != null && !TextUtils.isEmpty(datapoints.value)) {

                        if ("255".equals(datapoints.value))//值为255时不显示该条日志
                            return null;
                        // The raw state1 value is looked up in DisplayLabels.unlockMethodLabels.
                        // If the lookup gives null or empty, the record is not shown, even with a
                        // user number, unless a later state1 entry supplies a label.
                        state = DisplayLabels.unlockMethodLabels.get(datapoints.value);
                        if (!TextUtils.isEmpty(state) && !TextUtils.isEmpty(userNum)) {
                            return state + "(" + userNum + ")";
                        }
                    }
                }
            } else if (SmartLockSteam.USERNUM1.streamid().equals(mLogContentInfo.stream_id)) {
                if (mLogContentInfo.datapoints != null && !mLogContentInfo.datapoints.isEmpty()) {
                    LogContentInfo.Datapoints datapoints = mLogContentInfo.datapoints.get(0);
                    if (datapoints != null && !TextUtils.isEmpty(datapoints.value)) {
                        if ("255".equals(datapoints.value))//值为255时不显示该条日志
                            return null;
                        // A later usernum1 entry overwrites an earlier one until a label is also
                        // known.
                        userNum = datapoints.value;
                        if (!TextUtils.isEmpty(state) && !TextUtils.isEmpty(userNum)) {
                            return state + "(" + userNum + ")";
                        }
                    }
                }
            }
        }
        // Without a user number the label alone is returned, and without a label the record is
        // dropped.
        return TextUtils.isEmpty(state) ? null : state;
    }

    /**
     * Keeps the last non-empty value for each of PM1, PM2.5 and PM10, then joins them in that
     * fixed order, separated by spaces, whatever the entry order, and skips any that are missing.
     * Example: PM2.5 of 35 and PM10 of 50 give Pm2.5:35 Pm10:50. Returns null when none is
     * present.
     */
    private static String describeAirQuality(List<LogContentInfo> c) {
        if (c == null || c.isEmpty()) return null;
        String pm1 = null;
        String pm25 = null;
        String pm10 = null;
        for (int ci = 0; ci < c.size(); ci++) {
            LogContentInfo mLogContentInfo = c.get(ci);
            if (mLogContentInfo == null) {
                continue;
            }
            if (EnvironmentSensor.PM1.streamid().equals(mLogContentInfo.stream_id)) {
                if (mLogContentInfo.datapoints != null && !mLogContentInfo.datapoints.isEmpty()) {
                    LogContentInfo.Datapoints datapoints = mLogContentInfo.datapoints.get(0);
                    if (datapoints != null && !TextUtils.isEmpty(datapoints.value)) {
                        pm1 = datapoints.value;
                    }
                }
            } else if (EnvironmentSensor.PM25.streamid().equals(mLogContentInfo.stream_id)) {
                if (mLogContentInfo.datapoints != null && !mLogContentInfo.datapoints.isEmpty()) {
                    LogContentInfo.Datapoints datapoints = mLogContentInfo.datapoints.get(0);
                    if (datapoints != null && !TextUtils.isEmpty(datapoints.value)) {
                        pm25 = datapoints.value;
                    }
                }
            } else if (EnvironmentSensor.PM10.streamid().equals(mLogContentInfo.stream_id)) {
                if (mLogContentInfo.datapoints != null && !mLogContentInfo.datapoints.isEmpty()) {
                    LogContentInfo.Datapoints datapoints = mLogContentInfo.datapoints.get(0);
                    if (datapoints != null && !TextUtils.isEmpty(datapoints.value)) {
                        pm10 = datapoints.value;
                    }
                }
            }
        }
        String aqiDescribe = null;
        if (!TextUtils.isEmpty(pm1)) {
            aqiDescribe = "Pm1.0" + ":" + pm1;
        }
        if (!TextUtils.isEmpty(pm25)) {
            if (aqiDescribe == null) {
                aqiDescribe = "Pm2.5" + ":" + pm25;
            } else {
                aqiDescribe = aqiDescribe + " " + "Pm2.5" + ":" + pm25;
            }
        }
        if (!TextUtils.isEmpty(pm10)) {
            if (aqiDescribe == null) {
                aqiDescribe = "Pm10" + ":" + pm10;
            } else {
                aqiDescribe = aqiDescribe + " " + "Pm10" + ":" + pm10;
            }
        }
        return aqiDescribe;
    }

    /**
     * Returns the raw value of the last non-empty offline_cmd entry without translating it. A null
     * result makes buildLogs drop the record.
     */
    private static String describeOfflineCommand(List<LogContentInfo> c) {
        if (c == null || c.isEmpty()) return null;
        String offlineCommand = null;
        for (int ci = 0; ci < c.size(); ci++) {
            LogContentInfo mLogContentInfo = c.get(ci);
            if (mLogContentInfo == null) {
                continue;
            }
            if ("offline_cmd".equals(mLogContentInfo.stream_id)) {
                if (mLogContentInfo.datapoints != null && !mLogContentInfo.datapoints.isEmpty()) {
                    LogContentInfo.Datapoints datapoints = mLogContentInfo.datapoints.get(0);
                    if (datapoints != null && !TextUtils.isEmpty(datapoints.value)) {
                        offlineCommand = datapoints.value;
                    }
                }
            }
        }
        return offlineCommand;
    }


    /**
     * The lock-log counterpart of buildLogs, with the same content and timestamp handling and the
     * same null result when nothing is left. The difference is that parseStateInfo builds a
     * LockLogItem, which keeps the label, the user number and the raw state value as separate
     * fields instead of one text.
     */
    public static List<HolderItem> buildLogItems
            (List<GetDeviceStreamsLogsResponse.Resultlist> ResultList, boolean isOld) {

        if (ResultList == null || ResultList.isEmpty()) return null;
        List<HolderItem> items = new ArrayList<>();
        SimpleDateFormat parser = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
        SimpleDateFormat formtime = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
        SimpleDateFormat formatMonth = new SimpleDateFormat("MM", Locale.getDefault());
        SimpleDateFormat formatDay = new SimpleDateFormat("dd", Locale.getDefault());
        SimpleDateFormat formatWeek = new SimpleDateFormat("EEEE", Locale.getDefault());
        Date dateTmp;
        int recordCount = ResultList.size();
        List<LogContentInfo> c;
        for (int ai = 0; ai < recordCount; ai++) {
            GetDeviceStreamsLogsResponse.Resultlist mResultlist = ResultList.get(ai);
            c = JsonUtils.listFromJsonString(LogContentInfo.class, mResultlist.c);
            if (c == null || c.isEmpty()) continue;
            // A null item, caused by a 255 on either stream or by no labelled state, skips the
            // record before its time is parsed.
            LockLogItem item = parseStateInfo(c);
            if (item == null)
                continue;
            try {
                dateTmp = parser.parse(mResultlist.t);
            } catch (Exception e) {
                continue;
            }
            if (dateTmp == null) continue;
            String month = formatMonth.format(dateTmp);
            String day = formatDay.format(dateTmp);
            String week = formatWeek.format(dateTmp);
            String time = formtime.format(dateTmp);
            // The item is created before its time is known, so these fields are set here. A record
            // whose time fails to parse is skipped before it is added, so no item lacking date
            // fields reaches the list.
            item.month = month;
            item.week = week;
            item.day = day;
            item.t = mResultlist.t;
            item.time = time;
            items.add(item);
        }
        return items.isEmpty() ? null : items;
    }

    /**
     * Follows the same rules as describeStateWithUserNum, including the 255 cut-off and the early
     * return once label and user number are both known. The difference is that it returns a
     * LockLogItem that also carries the raw state1 value as enableType. The constructor receives
     * null, the combined text, the label, the user number, the raw value and then four empty
     * strings.
     */
    private static LockLogItem parseStateInfo(List<LogContentInfo> c) {
        if (c == null || c.isEmpty()) return null;
        String state = null;
        String userNum = null;
        String enableType = null;
        for (int i = 0; i < c.size(); i++) {
            LogContentInfo mLogContentInfo = c.get(i);
            if (mLogContentInfo == null) {
                continue;
            }
            if (SmartLockSteam.STATE1.streamid().equals(mLogContentInfo.stream_id)) {
                if (mLogContentInfo.datapoints != null && !mLogContentInfo.datapoints.isEmpty()) {
                    LogContentInfo.Datapoints datapoints = mLogContentInfo.datapoints.get(0);
                    if (datapoints != null && !TextUtils.isEmpty(datapoints.value)) {
                        if ("255".equals(datapoints.value))//值为255时不显示该条日志
                            return null;
                        state = DisplayLabels.unlockMethodLabels.get(datapoints.value);
                        // enableType follows the most recent non-empty state1 value, just as state
                        // follows its label.
                        enableType = datapoints.value;
                        if (!TextUtils.isEmpty(state) && !TextUtils.isEmpty(userNum)) {
                            return new LockLogItem(null, state + "(" + userNum + ")", state, userNum,
                                    enableType, "", "", "", "");
                        }
                    }
                }
            } else if (SmartLockSteam.USERNUM1.streamid().equals(mLogContentInfo.stream_id)) {
                if (mLogContentInfo.datapoints != null && !mLogContentInfo.datapoints.isEmpty()) {
                    LogContentInfo.Datapoints datapoints = mLogContentInfo.datapoints.get(0);
                    if (datapoints != null && !TextUtils.isEmpty(datapoints.value)) {
                        if ("255".equals(datapoints.value))//值为255时不显示该条日志
                            return null;
                        userNum = datapoints.value;
                        if (!TextUtils.isEmpty(state) && !TextUtils.isEmpty(userNum)) {
                            return new LockLogItem(null, state + "(" + userNum + ")", state, userNum,
                                    enableType, "", "", "", "");
                        }
                    }
                }
            }
        }
        if (!TextUtils.isEmpty(state)) {
            // Without a user number, the item uses the label as both its text and its state and
            // has a null user number.
            return new LockLogItem(null, state, state, null, enableType, "", "", "", "");
        } else {
            return null;
        }
    }


    /**
     * Appends a space-terminated label for each state1 value from 1 to 4. Unlike
     * describeMotionState, any other value adds nothing, so a record holding only unmatched values
     * yields the empty string and buildLogs drops it.
     */
    private static String describeActivityState(List<LogContentInfo> c) {
        if (c == null || c.isEmpty()) return null;
        String state = "";
        for (int i = 0; i < c.size(); i++) {
            LogContentInfo mLogContentInfo = c.get(i);
            if (mLogContentInfo == null) {
                continue;
            }
            // The stream id comes from SensorDataPoint.STATE1 rather than the literal state1
            // string that the other describers compare against.
            if (SensorDataPoint.STATE1.streamid().equals(mLogContentInfo.stream_id)) {
                if (mLogContentInfo.datapoints != null && !mLogContentInfo.datapoints.isEmpty()) {
                    LogContentInfo.Datapoints datapoints = mLogContentInfo.datapoints.get(0);
                    if (datapoints != null) {
                        if ("1".equals(datapoints.value)) {
                            state = state + "无人状态 ";
                        } else if ("2".equals(datapoints.value)) {
                            state = state + "活动状态 ";
                        } else if ("3".equals(datapoints.value)) {
                            state = state + "休闲状态 ";
                        } else if ("4".equals(datapoints.value)) {
                            state = state + "睡眠状态 ";
                        }
                    }
                }

            }
        }
        return state;
    }


}
