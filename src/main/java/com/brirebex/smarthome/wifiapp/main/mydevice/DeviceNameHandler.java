/*
 * Action1 that takes a string from an Rx stream and asks the fragment to verify it as the second
 * password for the device id captured at creation.
 */
package com.brirebex.smarthome.wifiapp.main.mydevice;

import rx.functions.Action1;

final class DeviceNameHandler implements Action1 {
  private final MyDeviceFragment fragment;

  private final long id;

  private DeviceNameHandler(MyDeviceFragment fragment, long id) {
    this.fragment = fragment;
    this.id = id;
  }

  public static Action1 create(MyDeviceFragment fragment, long id) {
    return new DeviceNameHandler(fragment, id);
  }

  @Override
  public void call(Object value) {
    fragment.verifySecondPassword(id, (String) value);
  }
}
