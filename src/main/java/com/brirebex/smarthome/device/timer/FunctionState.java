/*
 * Restores the selected value of one timer stream. It finds the value a TimerItem stores for a
 * stream id and pairs it with that stream's id, name and ActionType. The two-argument and
 * three-argument constructors look the value up and then delegate to the value-based constructor.
 * getIntValue and setValueFromInt translate between the stored string and a list position through
 * the action's mappers, so a spinner selection can be shown and written back.
 */
package com.brirebex.smarthome.device.timer;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ArrayAdapter;

import com.brirebex.smarthome.base.entity.http.DeviceTimeGetResponse;

import java.util.List;

/**
 * 恢复选中项
 */
public class FunctionState {
    public boolean enabled;

    public String value;

    public String streamId;

    public String streamName;

    public ActionType action;

    /**
     * @param timerItem 单个定时
     */
    public FunctionState(final TimerItem timerItem, final TimerFunction streamInfo) {
        this(timerItem, streamInfo, false);
    }

    /**
     * @param timerItem 单个定时
     */
    public FunctionState(final TimerItem timerItem, final TimerFunction streamInfo, boolean enable) {
        this(findStreamValue(timerItem, streamInfo.streamid()), streamInfo, enable);
    }

    public FunctionState(String value, final TimerFunction streamInfo, boolean enable) {
        this.enabled = enable;
        this.value = value;
        this.streamId = streamInfo.streamid();
        this.streamName = streamInfo.streamname();
        this.action = streamInfo.getAction();
    }

    public static String findStreamValue(TimerItem timerItem, String streamId) {
        // Returns null when the timer is missing, the id is empty, there are no streams or no
        // stream_id matches; if ids repeat, the first match wins.
        if (timerItem == null || TextUtils.isEmpty(streamId)) {
            return null;
        }

        List<DeviceTimeGetResponse.Stream> streamList = timerItem.streamList();
        if (streamList == null || streamList.isEmpty()) {
            return null;
        }

        for (DeviceTimeGetResponse.Stream stream : streamList) {
            if (streamId.equals(stream.stream_id)) return stream.value;
        }

        return null;
    }

    public int getIntValue() {
        // 子序数字的索引值
        int valueInt = 0;
        if (action != null && action.valueToInt != null) {
            // For a null value the mappers return 0, so a stream with no stored value shows
            // position 0.
            valueInt = action.valueToInt.call(value);
        }
        return valueInt;
    }

    public ArrayAdapter<String> createAdapter(Context context) {
        return action.createAdapter(context);
    }

    public void setValueFromInt(int value) {
        if (action != null && action.intToValue != null) {
            this.value = action.intToValue.call(value);
        }
    }
}
