/*
 * Turns an RxJava error callback into a call to DeviceBindThirdpartActivity.onAdminCheckError. The
 * Throwable it receives is joined with the device id, ssid, password and mac captured at creation.
 */
package com.brirebex.smarthome.wifiapp.thirdpartdevice.bind;

import rx.functions.Action1;

final class BindFailureAction implements Action1<Throwable> {
  private final DeviceBindThirdpartActivity activity;
  private final String deviceId;
  private final String ssid;
  private final String password;
  private final String mac;

  private BindFailureAction(
    DeviceBindThirdpartActivity activity, String deviceId, String ssid, String password, String mac) {
    this.activity = activity;
    this.deviceId = deviceId;
    this.ssid = ssid;
    this.password = password;
    this.mac = mac;
  }

  public static Action1<Throwable> create(
    DeviceBindThirdpartActivity activity, String deviceId, String ssid, String password, String mac) {
    return new BindFailureAction(activity, deviceId, ssid, password, mac);
  }

  /**
   * The throwable goes last in the forwarded arguments. The captured values never change, so one
   * instance reports every error for the same device.
   */
  @Override
  public void call(Throwable throwable) {
    activity.onAdminCheckError(deviceId, ssid, password, mac, throwable);
  }
}
