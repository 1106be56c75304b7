/*
 * Rx action carrying a DeviceCacheManager, a serial, a success Action1 and a finish Action0; for
 * each emitted Long it calls onSdkReady with the serial, both callbacks and that value.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.api;

import rx.functions.Action0;
import rx.functions.Action1;

final class RetryAction implements Action1 {
  private final DeviceCacheManager api;
  private final String serial;
  private final Action1 onSuccess;
  private final Action0 onFinish;

  private RetryAction(DeviceCacheManager api, String serial, Action1 onSuccess,
      Action0 onFinish) {
    this.api = api;
    this.serial = serial;
    this.onSuccess = onSuccess;
    this.onFinish = onFinish;
  }

  public static Action1 create(DeviceCacheManager api, String serial, Action1 onSuccess,
      Action0 onFinish) {
    return new RetryAction(api, serial, onSuccess, onFinish);
  }

  @Override public void call(Object t) {
    // A value that is not a Long fails the cast before onSdkReady runs.
    api.onSdkReady(serial, onSuccess, onFinish, (java.lang.Long) t);
  }
}
