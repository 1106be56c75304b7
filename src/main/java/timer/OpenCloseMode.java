/*
 * Defines two switch modes, each pairing an array resource with three mappers between a list
 * position, the stream value sent to the device, and a display label. OPEN_CLOSE maps positions 1
 * and 2 to values "1" and "2". OPEN_CLOSE_PAUSE adds position 3 for "3". Positions outside these
 * map to a null value, and unknown values map to position 0, so 0 acts as the no-selection
 * position.
 */
package timer;

import android.text.TextUtils;

import androidx.annotation.ArrayRes;

import resources2.DeviceSetIds;

import mapping.Mapper;

public enum OpenCloseMode {
    // 数组资源id, 选中位置映射到功能点的值, 功能点的值映射到选中位置, 功能点的值映射到描述名字
    OPEN_CLOSE(
            DeviceSetIds.deviceSetOpenClose,
            pos -> {
                // A null or unknown position yields a null stream value, so position 0 or 3 gives
                // null in this mode.
                if (pos == null) return null;
                switch (pos) {
                    case 1:
                        return "1";
                    case 2:
                        return "2";
                    default:
                        return null;
                }
            },
            value -> {
                // Null, empty or unrecognised values all map to position 0.
                if (TextUtils.isEmpty(value)) return 0;
                if ("1".equals(value)) return 1;
                if ("2".equals(value)) return 2;
                return 0;
            },
            value -> {
                if ("1".equals(value)) return "开";
                if ("2".equals(value)) return "关";
                return null;
            }
    ),
    // 开 关 暂停
    OPEN_CLOSE_PAUSE(
            DeviceSetIds.deviceSetOpenClosePause,
            pos -> {
                if (pos == null) return null;
                switch (pos) {
                    case 1:
                        return "1";
                    case 2:
                        return "2";
                    // Unlike OPEN_CLOSE, position 3 is valid here and maps to "3".
                    case 3:
                        return "3";
                    default:
                        return null;
                }
            },
            value -> {
                if (TextUtils.isEmpty(value)) return 0;
                if ("1".equals(value)) return 1;
                if ("2".equals(value)) return 2;
                if ("3".equals(value)) return 3;
                return 0;
            },
            value -> {
                if ("1".equals(value)) return "打开";
                if ("2".equals(value)) return "关闭";
                if ("3".equals(value)) return "暂停";
                return null;
            }
    );

    /**
     * res/array 中的id
     */
    @ArrayRes
    public int arrayId;

    /**
     * These fields are public and not final, so callers can replace a mapper; StreamSetting checks
     * each one for null before use.
     */
    public Mapper<Integer, String> pos2StreamValue;
    public Mapper<String, Integer> streamValue2Pos;
    public Mapper<String, String> streamValue2Info;

    OpenCloseMode(@ArrayRes int arrayId,
                  Mapper<Integer, String> pos2StreamValue,
                  Mapper<String, Integer> streamValue2Pos,
                  Mapper<String, String> streamValue2Info) {
        this.arrayId = arrayId;
        this.pos2StreamValue = pos2StreamValue;
        this.streamValue2Pos = streamValue2Pos;
        this.streamValue2Info = streamValue2Info;
    }

}
