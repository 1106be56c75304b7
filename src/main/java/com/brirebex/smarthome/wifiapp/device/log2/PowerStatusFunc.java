/*
 * Names the socket outlet a log record refers to, without reading any datapoint value. The first
 * non-null entry's stream_id is compared with the ids of POWER1 to POWER4, and a match returns
 * that stream's name. A null or empty list, or one holding only null entries, returns null.
 */
package com.brirebex.smarthome.wifiapp.device.log2;

import com.brirebex.smarthome.base.entity.LogContentInfo;
import com.brirebex.smarthome.device.stream.SocketFunction;

import java.util.List;

import rx.functions.Func1;

final class PowerStatusFunc implements Func1<List<LogContentInfo>, String> {
  private static final PowerStatusFunc INSTANCE = new PowerStatusFunc();

  private PowerStatusFunc() {
  }

  public static Func1<List<LogContentInfo>, String> getInstance() {
    return INSTANCE;
  }

  @Override
  public String call(java.util.List<LogContentInfo> contentInfoList1) {
    if (contentInfoList1 != null && !contentInfoList1.isEmpty()) {
      for (LogContentInfo contentInfo : contentInfoList1) {
        if (contentInfo != null) {
          // only the first non-null entry decides the result
          if (SocketFunction.POWER1.streamid().equals(contentInfo.stream_id)) {
            // A null stream_id matches none of the four ids and falls through to "未知".
            return SocketFunction.POWER1.streamname();
          } else if (SocketFunction.POWER2.streamid().equals(contentInfo.stream_id)) {
            return SocketFunction.POWER2.streamname();
          } else if (SocketFunction.POWER3.streamid().equals(contentInfo.stream_id)) {
            return SocketFunction.POWER3.streamname();
          } else if (SocketFunction.POWER4.streamid().equals(contentInfo.stream_id)) {
            return SocketFunction.POWER4.streamname();
          }
          // Because this result is non-null, buildItems keeps records whose stream is unrecognised
          // and shows them as "未知".
          return "未知";
        }
      }

    }

    return null;
  }
}
