/*
 * Wraps a call to DeviceBindThirdpartActivity.activateDeviceDirect as an argument-less RxJava
 * Action0. The device id, ssid, password and mac are captured at creation.
 */
package com.brirebex.smarthome.wifiapp.thirdpartdevice.bind;

import rx.functions.Action0;

final class BindCompleteAction implements Action0 {
  private final DeviceBindThirdpartActivity activity;
  private final String deviceId;
  private final String ssid;
  private final String password;
  private final String mac;

  private BindCompleteAction(
    DeviceBindThirdpartActivity activity, String deviceId, String ssid, String password, String mac) {
    this.activity = activity;
    this.deviceId = deviceId;
    this.ssid = ssid;
    this.password = password;
    this.mac = mac;
  }

  public static Action0 create(
    DeviceBindThirdpartActivity activity, String deviceId, String ssid, String password, String mac) {
    return new BindCompleteAction(activity, deviceId, ssid, password, mac);
  }

  /**
   * The callback takes no input, so every call repeats the same request with the captured values.
   */
  @Override
  public void call() {
    activity.activateDeviceDirect(deviceId, ssid, password, mac);
  }
}
