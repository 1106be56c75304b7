/*
 * Resolves a device identifier to its UUIDA model through UUIDA.getUUIDA, then scans that model's
 * steams list for the entry whose streamid() matches.
 */
package com.brirebex.smarthome.device.stream;

import android.text.TextUtils;

import com.brirebex.smarthome.base.model.StreamInfo;
import com.brirebex.smarthome.base.util.ListUtils;
import com.brirebex.smarthome.device.uuida.UUIDA;

import java.util.List;

/**
 * 数据流通用方法 <br></br>
 *
 */
public class StreamLookup {
    // 在uuida对应设备的数据流中查找streamid相同的一项
    public static StreamInfo findStream(String uuida, String streamid) {
        // Every miss returns null: an empty or null uuida, an unknown device, an empty list, or no
        // matching id.
        if (TextUtils.isEmpty(uuida)) {
            return null;
        }

        UUIDA uuidaModel = UUIDA.getUUIDA(uuida);
        if (uuidaModel == null) {
            return null;
        }
        List<StreamInfo> steams = uuidaModel.steams;
        if(ListUtils.isEmpty(steams)) {
            return null;
        }
        for (StreamInfo steam : steams) {
            // TextUtils.equals treats two nulls as equal, so a null streamid matches a stream
            // whose id is null. When ids repeat, the first entry in list order is returned.
            if(TextUtils.equals(steam.streamid(), streamid)) {
                return steam;
            }
        }
        return null;
    }
}
