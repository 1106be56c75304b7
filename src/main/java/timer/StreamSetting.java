/*
 * Holds one stream's value, selection flag and mode for a timer, converting between the stored
 * value and a list position through the stream's OpenCloseMode. The constructors either take the
 * value directly or look it up by stream id in a timer's stream list.
 */
package timer;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.brirebex.smarthome.base.entity.http.DeviceTimeGetResponse;

import java.util.List;

/**
 * 功能点设置
 */
public class StreamSetting {
    public boolean selected;

    public String streamId;
    public String streamName;

    public String value;

    public OpenCloseMode mapper;

    /**
     * Returns 0 when there is no mode. With OPEN_CLOSE and value "2" it returns 2.
     */
    public int getPos() {
        if (mapper != null && mapper.streamValue2Pos != null) {
            return mapper.streamValue2Pos.call(value);
        } else return 0;
    }

    /**
     * Without a mode the value is left unchanged. With a mode, an unmapped position such as 0 sets
     * the value to null.
     */
    public void setPos(int pos) {
        if (mapper != null && mapper.pos2StreamValue != null) {
            this.value = mapper.pos2StreamValue.call(pos);
        }
    }

    public StreamSetting(TimerInfo timerInfo, @NonNull StreamInfo streamInfo) {
        this(timerInfo, streamInfo, false);
    }

    public StreamSetting(TimerInfo timerInfo, @NonNull StreamInfo streamInfo, boolean selected) {
        this(findStreamValue(timerInfo, streamInfo.streamid()), streamInfo, selected);
    }

    public StreamSetting(String value, @NonNull StreamInfo streamInfo, boolean selected) {
        this.selected = selected;
        this.value = value;
        this.streamId = streamInfo.streamid();
        this.streamName = streamInfo.streamname();
        this.mapper = streamInfo.steamPosValue();
    }

    /**
     * Returns the value of the first stream whose id matches. It returns null for a null timer, an
     * empty id, an empty list or no match.
     */
    public static String findStreamValue(TimerInfo timerInfo, String streamId) {
        if (timerInfo != null && !TextUtils.isEmpty(streamId)) {
            List<DeviceTimeGetResponse.Stream> streamList = timerInfo.streamList();
            if (streamList != null && !streamList.isEmpty()) {
                for (DeviceTimeGetResponse.Stream stream : streamList) {
                    if (streamId.equals(stream.stream_id)) {
                        return stream.value;
                    }
                }
            }
        }

        return null;
    }

}
