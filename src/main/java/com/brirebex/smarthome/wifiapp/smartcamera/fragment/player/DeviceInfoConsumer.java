/*
 * Action1 that casts each emitted value to DeviceUUIDInfo and passes it to onDeviceInfoLoaded on
 * the CameraPlayFragment given to create. The fragment reference is kept for the action's
 * lifetime.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.fragment.player;

import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;


import rx.functions.Action1;

final class DeviceInfoConsumer implements Action1 {
  private final CameraPlayFragment fragment;

  private DeviceInfoConsumer(CameraPlayFragment fragment) {
    this.fragment = fragment;
  }

  public static Action1 create(CameraPlayFragment fragment) {
    return new DeviceInfoConsumer(fragment);
  }

  @Override public void call(Object value) {
    this.fragment.onDeviceInfoLoaded((DeviceUUIDInfo) value);
  }
}
