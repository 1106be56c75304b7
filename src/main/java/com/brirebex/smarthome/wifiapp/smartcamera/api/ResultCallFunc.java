/*
 * Zero-argument Rx function capturing a DeviceCacheManager, a serial and a token; each call runs
 * findCachedDevice with the serial and token again, so nothing is computed until it is invoked.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.api;

import rx.functions.Func0;

final class ResultCallFunc implements Func0 {
  private final DeviceCacheManager api;
  private final String serial;
  private final String token;

  private ResultCallFunc(DeviceCacheManager api, String serial, String token) {
    this.api = api;
    this.serial = serial;
    this.token = token;
  }

  public static Func0 create(DeviceCacheManager api, String serial, String token) {
    return new ResultCallFunc(api, serial, token);
  }

  @Override public Object call() {
    return api.findCachedDevice(serial, token);
  }
}
