/*
 * Builds the request that saves one timer. getDeviceTimeSaveRequest turns a mixed list of
 * FunctionState stream values and a CronSchedule into stream pairs and a cron-style expression,
 * then calls the constructor, which always sets type to 1. It returns null instead of a request
 * when the input has no schedule, no non-empty stream value or no selected weekday.
 */
package com.brirebex.smarthome.base.entity.http;

import android.text.TextUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

import com.brirebex.smarthome.device.timer.CronSchedule;
import com.brirebex.smarthome.device.timer.FunctionState;

public class DeviceTimeSaveRequest {

    /**
     * Marker for the STATE_ constants below; with SOURCE retention it is dropped at compile time
     * and checks nothing at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface State {
    }

    /**
     * 启动
     */
    public static final int STATE_START = 1;
    /**
     * 停止
     */
    public static final int STATE_STOP = 2;


    public int id;
    public long feed_id;
    public int type;
    public int state;
    public String expression;//": "* 15 16 ? * 1,2,3,4",
    public List<Stream> streams;


    public DeviceTimeSaveRequest(int id, long feed_id, @State int state, String expression, List<Stream> streams) {
        this.id = id;
        this.feed_id = feed_id;
        this.state = state;
        this.type = 1;
        this.expression = expression;
        this.streams = streams;
    }

    @Override
    public String toString() {
        return "DeviceTimeSaveRequest{" +
                "id=" + id +
                ", feed_id=" + feed_id +
                ", type=" + type +
                ", state=" + state +
                ", expression='" + expression + '\'' +
                ", streams=" + streams +
                '}';
    }

    public static class Stream {
        public String stream_id;
        public String value;

        public Stream(String stream_id, String value) {
            this.stream_id = stream_id;
            this.value = value;
        }

        @Override
        public String toString() {
            return "Stream{" +
                    "stream_id='" + stream_id + '\'' +
                    ", value='" + value + '\'' +
                    '}';
        }
    }

    /**
     * Only items that come before the first CronSchedule are used, because the loop breaks there;
     * FunctionState entries with an empty value are skipped.
     */
    public static DeviceTimeSaveRequest getDeviceTimeSaveRequest(int id, long feed_id, List<Object> datas) {
        if (datas == null || datas.isEmpty()) {
            return null;
        }
        List<DeviceTimeSaveRequest.Stream> streamList = new ArrayList<>();
        CronSchedule timerSchedule = null;
        for (Object item : datas) {
            if (item == null) {
                continue;
            }
            if (item instanceof FunctionState) {
                FunctionState streamSetting = (FunctionState) item;
                if (TextUtils.isEmpty(streamSetting.value)) {
                    continue;
                }
                streamList.add(new DeviceTimeSaveRequest.Stream(streamSetting.streamId, streamSetting.value));
            } else if (item instanceof CronSchedule) {
                timerSchedule = (CronSchedule) item;
                break;
            }
        }

        if (timerSchedule == null || streamList.isEmpty()) {
            return null;
        }

        @DeviceTimeSaveRequest.State int state = STATE_START;

        String week = null;
        // Joins the selected weekday numbers 1 to 7 with commas in ascending order, so selecting
        // days 1, 2, 3 and 4 gives "1,2,3,4".
        for (int i = 1; i < 8; i++) {
            if (timerSchedule.isWeekdaySelected(i)) {
                if (TextUtils.isEmpty(week)) {
                    week = String.valueOf(i);
                } else {
                    week = week + "," + i;
                }
            }
        }

        if (TextUtils.isEmpty(week)) {
            return null;
        }

        // With minute 15, hour 16 and that week string, this yields "* 15 16 ? * 1,2,3,4".
        String expression = "* "
                + timerSchedule.minute + " "
                + timerSchedule.hour + " ? * "
                + week;

        // A disabled schedule is still saved, only with STATE_STOP instead of STATE_START.
        if (!timerSchedule.enabled) {
            state = STATE_STOP;
        }

        return new DeviceTimeSaveRequest(id, feed_id,
                state,
                expression,
                streamList);
    }

}
