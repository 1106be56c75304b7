/*
 * Turns a lock log record into a lock-type label. The first non-null entry whose stream_id equals
 * LockStream.STATE1's id and whose first datapoint has a non-empty value decides the result. That
 * value is looked up in DeviceValueMaps.LOCK_TYPE_NAMES, and a null or empty lookup falls back to
 * "未知". Returns null when no entry qualifies, so buildItems drops the record.
 */
package com.brirebex.smarthome.wifiapp.device.log2;

import android.text.TextUtils;

import java.util.List;

import com.brirebex.smarthome.base.entity.LogContentInfo;
import com.brirebex.smarthome.device.mapping.DeviceValueMaps;
import com.brirebex.smarthome.device.stream.LockStream;

import rx.functions.Func1;

final class StateTextFunc implements Func1<List<LogContentInfo>, String> {
  private static final StateTextFunc INSTANCE = new StateTextFunc();

  private StateTextFunc() {
  }

  public static Func1<List<LogContentInfo>, String> getInstance() {
    return INSTANCE;
  }

  @Override
  public String call(java.util.List<LogContentInfo> contentInfoList1) {
    if (contentInfoList1 != null && !contentInfoList1.isEmpty()) {
      for (LogContentInfo contentInfo : contentInfoList1) {
        if (contentInfo != null) {
          if (LockStream.STATE1.streamid().equals(contentInfo.stream_id)) {
            if (contentInfo != null && contentInfo.datapoints != null && !contentInfo.datapoints
                .isEmpty()) {
              LogContentInfo.Datapoints datapoints = contentInfo.datapoints.get(0);
              // Unlike AlarmStatusFunc, an empty or null value does not end the search; the loop
              // moves on to later entries.
              if (datapoints != null && !TextUtils.isEmpty(datapoints.value)) {
                String text = DeviceValueMaps.LOCK_TYPE_NAMES.get(datapoints.value);
                // A value missing from LOCK_TYPE_NAMES still produces a row, labelled "未知".
                if (TextUtils.isEmpty(text)) {
                  text = "未知";
                }

                return text;
              }
            }
          }

        }
      }

    }

    return null;
  }
}
