/*
 * Captures a fragment and a device id so a control response from an Rx stream is forwarded to the
 * fragment's power-2-on update for that device.
 */
package com.brirebex.smarthome.wifiapp.main.mydevice;

import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;

import rx.functions.Action1;

final class Power2OnResult implements Action1 {
  private final MyDeviceFragment fragment;

  private final long id;

  private Power2OnResult(MyDeviceFragment fragment, long id) {
    this.fragment = fragment;
    this.id = id;
  }

  public static Action1 create(MyDeviceFragment fragment, long id) {
    return new Power2OnResult(fragment, id);
  }

  @Override
  public void call(Object response) {
    // A non-null value of another type throws ClassCastException.
    fragment.updatePower2On(id, (DeviceControlResponse) response);
  }
}
