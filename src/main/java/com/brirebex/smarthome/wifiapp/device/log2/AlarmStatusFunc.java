/*
 * Maps the content entries of one log record to an alarm label. The first non-null entry with
 * stream_id "state1" and a non-null first datapoint decides the result. A value of "1" gives "报警",
 * "2" gives "无报警", and anything else gives "未知". Null or empty input, or no such entry, returns
 * null, and StreamLogFormatter.buildItems then drops the record.
 */
package com.brirebex.smarthome.wifiapp.device.log2;

import java.util.List;

import com.brirebex.smarthome.base.entity.LogContentInfo;

import rx.functions.Func1;

final class AlarmStatusFunc implements Func1<List<LogContentInfo>, String> {
  private static final AlarmStatusFunc INSTANCE = new AlarmStatusFunc();

  private AlarmStatusFunc() {
  }

  public static Func1<List<LogContentInfo>, String> getInstance() {
    return INSTANCE;
  }

  @Override
  public String call(java.util.List<LogContentInfo> contentInfoList1) {
    if (contentInfoList1 != null && !contentInfoList1.isEmpty()) {
      for (LogContentInfo contentInfo : contentInfoList1) {
        if (contentInfo != null) {
          if ("state1".equals(contentInfo.stream_id)) {
            if (contentInfo != null && contentInfo.datapoints != null && !contentInfo.datapoints
                .isEmpty()) {
              // Only the first datapoint is read. A "state1" entry with empty datapoints or a null
              // first datapoint does not return, so the loop goes on to later entries.
              LogContentInfo.Datapoints datapoints = contentInfo.datapoints.get(0);
              if (datapoints != null) {
                // Example: value "1" returns "报警"; a null or "0" value returns "未知".
                return "1".equals(datapoints.value) ? "报警"
                    : "2".equals(datapoints.value) ? "无报警" : "未知";
              }
            }
          }

        }
      }

    }

    return null;
  }
}
