/*
 * Gives the typed form of a device state report, a transmission frame whose data lists streams of
 * timestamped string values. Gson first binds the frame with each value left as raw text.
 * secondParse then walks data, each stream and each datapoint. Each stream_id is mapped to a
 * target class, and each value is parsed into an instance or a list of that class and stored in
 * objectValue. Streams with other ids keep only their raw values.
 */
package com.brirebex.smarthome.api.ws.model.message;

import android.net.wifi.ScanResult;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.JsonElement;
import com.brirebex.smarthome.api.ws.model.message.value.SongValue;
import com.brirebex.smarthome.base.entity.voice.VoiceClockItems;
import com.brirebex.smarthome.base.entity.voice.VoiceMasterMusicInfo;
import com.brirebex.smarthome.base.entity.voice.VoiceMusicCollectItems;
import com.brirebex.smarthome.base.entity.voice.VoiceMusicCurItem;
import com.brirebex.smarthome.base.entity.voice.VoiceMusicHistoryItems;

import java.util.List;

import app.json.JsonUtil;

@SuppressWarnings("WeakerAccess")
public class TransmissionStringMessage extends TransmissionMessage<TransmissionStringMessage.Data> {

    /**
     * Returns this so the parser can hand back the same object after typing its values in place.
     */
    public TransmissionStringMessage secondParse() {
        if (data != null) {
            data.secondParse();
        }
        return this;
    }

    /**
     * The inner payload holding the reporting device, its streams and the inner code.
     */
    public static class Data {

        public Device device;
        public List<Streams> streams;
        public int code;

        /**
         * A null or empty stream list is left as it is, and null entries in the list are skipped.
         */
        private Data secondParse() {
            if (streams == null || streams.isEmpty()) {
                return this;
            } else {
                for (Streams stream : streams) {
                    if (stream == null) {
                        continue;
                    } else {
                        stream.secondParse();
                    }
                }
            }
            return this;
        }

        @Override
        public String toString() {
            return "Data{" +
                    "device=" + device +
                    ", streams=" + streams +
                    ", code=" + code +
                    '}';
        }
    }

    /**
     * One named stream of datapoints; the stream_id decides how its values are typed.
     */
    public static class Streams {

        public String stream_id;
        public List<Datapoints> datapoints;

        /**
         * For example, stream_id "clock_list" with a value of "[{...},{...}]" gives each datapoint
         * a list of VoiceClockItems, while an unlisted id leaves objectValue null.
         */
        private Streams secondParse() {
            if (datapoints == null || datapoints.isEmpty()) {
                return this;
            } else {
                if (SongValue.STREAM_ID.equals(stream_id)) {
                    for (Datapoints datapoint : datapoints) {
                        if (datapoint == null) {
                            continue;
                        } else {
                            datapoint.secondParse(SongValue.class);
                        }
                    }

                } else if ("clock_list".equals(stream_id)) {
                    for (Datapoints datapoint : datapoints) {
                        if (datapoint == null) {
                            continue;
                        } else {
                            datapoint.secondParse(VoiceClockItems.class);
                        }
                    }
                } else if ("cur_music".equals(stream_id)) {
                    for (Datapoints datapoint : datapoints) {
                        if (datapoint == null) {
                            continue;
                        } else {
                            datapoint.secondParse(VoiceMusicCurItem.class);
                        }
                    }
                } else if ("music_collect_list".equals(stream_id)) {
                    for (Datapoints datapoint : datapoints) {
                        if (datapoint == null) {
                            continue;
                        } else {
                            datapoint.secondParse(VoiceMusicCollectItems.class);
                        }
                    }
                } else if ("music_history_list".equals(stream_id)) {
                    for (Datapoints datapoint : datapoints) {
                        if (datapoint == null) {
                            continue;
                        } else {
                            datapoint.secondParse(VoiceMusicHistoryItems.class);
                        }
                    }
                }
                else if ("fetchmusiclist1".equals(stream_id)) {
                    for (Datapoints datapoint : datapoints) {
                        if (datapoint != null) {
                            datapoint.secondParse(VoiceMasterMusicInfo.class);
                        }
                    }
                }
                else if ("fetchwifilist1".equals(stream_id)) {
                    for (Datapoints datapoint : datapoints) {
                        if (datapoint == null) {
                            continue;
                        } else {
                            datapoint.secondParse(ScanResult.class);
                        }
                    }
                }
            }
            return this;
        }

        @Override
        public String toString() {
            return "Streams{" +
                    "stream_id='" + stream_id + '\'' +
                    ", datapoints=" + datapoints +
                    '}';
        }
    }

    /**
     * One timestamped value, where value is the raw JSON text and objectValue is its typed form
     * once secondParse has run.
     */
    public static class Datapoints {

        public String at;
        public String value;

        public Object objectValue;

        /**
         * Empty text, unparsable text and JSON primitives or null leave objectValue untouched; an
         * object gives one instance, and an array gives a list of aClass.
         */
        private Datapoints secondParse(@NonNull Class<?> aClass) {
            if (TextUtils.isEmpty(value)) {
                return this;
            } else {
                // 判断value类型：JsonObject or JsonArray
                JsonElement jsonElement = JsonUtil.parseJson(value);
                if (jsonElement == null) {
                    return this;
                } else if (jsonElement.isJsonObject()) {
                    objectValue = JsonUtil.fromJson2(value, aClass);
                } else if (jsonElement.isJsonArray()) {
                    objectValue = JsonUtil.listFromJsonString(aClass, value);
                } else {
                    return this;
                }
            }
            return this;
        }

        @Override
        public String toString() {
            return "Datapoints{" +
                    "at='" + at + '\'' +
                    ", value='" + value + '\'' +
                    ", objectValue=" + objectValue +
                    '}';
        }
    }

    /**
     * Identifies the reporting device by its feed id and access key.
     */
    public static class Device {

        public int feed_id;
        public String access_key;

        @Override
        public String toString() {
            return "Device{" +
                    "feed_id=" + feed_id +
                    ", access_key='" + access_key + '\'' +
                    '}';
        }
    }

    /**
     * Prints the inner code and the typed data tree but not the message type.
     */
    @Override
    public String toString() {
        return "TransmissionStringMessage{" +
                "code=" + code +
                ", data=" + data +
                '}';
    }
}
