/*
 * Rx function bound to one serial; each emitted DeviceUUIDInfo is handed with that serial to
 * DeviceCacheManager.isSameSerial, and its result is returned.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.api;

import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;

import rx.functions.Func1;

final class DeviceInfoFunc implements Func1 {
  private final String serial;

  private DeviceInfoFunc(String serial) {
    this.serial = serial;
  }

  public static Func1 create(String serial) {
    return new DeviceInfoFunc(serial);
  }

  @Override public Object call(Object o) {
    return DeviceCacheManager.isSameSerial(serial, (DeviceUUIDInfo) o);
  }
}
