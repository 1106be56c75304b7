/*
 * Rx function holding a DeviceCacheManager, a serial and an EZOpenSDK; each emitted Boolean is
 * passed with them to loadDevicesIfReady, and that method's return value becomes the mapped item.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.api;

import com.videogo.openapi.EZOpenSDK;

import rx.functions.Func1;

final class BooleanFunc implements Func1 {
  private final DeviceCacheManager api;
  private final String serial;
  private final EZOpenSDK sdk;

  private BooleanFunc(DeviceCacheManager api, String serial, EZOpenSDK sdk) {
    this.api = api;
    this.serial = serial;
    this.sdk = sdk;
  }

  public static Func1 create(DeviceCacheManager api, String serial, EZOpenSDK sdk) {
    return new BooleanFunc(api, serial, sdk);
  }

  @Override public Object call(Object o) {
    return api.loadDevicesIfReady(serial, sdk, (Boolean) o);
  }
}
