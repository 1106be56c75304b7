/*
 * Combines the temperature and humidity readings in one log record into a single message. Unlike
 * the other status functions, it scans every entry instead of stopping at the first match. It
 * takes the first datapoint of each "temperature1" and "humidity1" entry, and a later entry for
 * the same stream replaces an earlier value. The result shows both readings, or just the one
 * present, with its unit. Null or empty input, or neither reading present, returns null, so
 * buildItems drops the record.
 */
package com.brirebex.smarthome.wifiapp.device.log2;

import android.text.TextUtils;

import java.util.List;

import com.brirebex.smarthome.base.entity.LogContentInfo;

import rx.functions.Func1;

final class TemperatureHumidityFunc implements Func1<List<LogContentInfo>, String> {
  private static final TemperatureHumidityFunc INSTANCE = new TemperatureHumidityFunc();

  private TemperatureHumidityFunc() {
  }

  public static Func1<List<LogContentInfo>, String> getInstance() {
    return INSTANCE;
  }

  @Override
  public String call(java.util.List<LogContentInfo> contentInfoList1) {
    if (contentInfoList1 != null && !contentInfoList1.isEmpty()) {
      String temperature = null;
      String humidity = null;
      for (LogContentInfo contentInfo : contentInfoList1) {
        if (contentInfo != null) {
          if ("temperature1".equals(contentInfo.stream_id)) {
            if (contentInfo != null && contentInfo.datapoints != null && !contentInfo.datapoints
                .isEmpty()) {
              LogContentInfo.Datapoints datapoints = contentInfo.datapoints.get(0);
              if (datapoints != null && !TextUtils.isEmpty(datapoints.value)) {
                // An empty value is not stored, so it cannot wipe out a value already read from an
                // earlier entry.
                temperature = datapoints.value;
              }
            }

          } else if ("humidity1".equals(contentInfo.stream_id)) {
            if (contentInfo != null && contentInfo.datapoints != null && !contentInfo.datapoints
                .isEmpty()) {
              LogContentInfo.Datapoints datapoints = contentInfo.datapoints.get(0);
              if (datapoints != null && !TextUtils.isEmpty(datapoints.value)) {
                humidity = datapoints.value;
              }
            }
          }

        }
      }

      if (!TextUtils.isEmpty(temperature)) {
        if (!TextUtils.isEmpty(humidity)) {
          // Example: temperature "23.5" and humidity "60" give "23.5℃ 60%".
          return temperature + "℃" +" "+ humidity + "%";
        } else {
          // Temperature alone, e.g. "23.5", gives "23.5℃".
          return temperature + "℃";
        }
      } else if (!TextUtils.isEmpty(humidity)) {
        // Humidity alone, e.g. "60", gives "60%".
        return humidity + "%";
      }


      // Entries exist but hold no usable reading.
      return null;
    }

    return null;
  }
}
