/*
 * Zero-argument Rx action that, when run, asks the captured fragment to send a remote open-door
 * request for the device id fixed at creation.
 */
package com.brirebex.smarthome.wifiapp.main.mydevice;

import rx.functions.Action0;

final class DeviceActionRunnable implements Action0 {
  private final MyDeviceFragment fragment;

  private final long id;

  private DeviceActionRunnable(MyDeviceFragment fragment, long id) {
    this.fragment = fragment;
    this.id = id;
  }

  public static Action0 create(MyDeviceFragment fragment, long id) {
    return new DeviceActionRunnable(fragment, id);
  }

  @Override
  public void call() {
    fragment.sendRemoteOpenDoor(id);
  }
}
