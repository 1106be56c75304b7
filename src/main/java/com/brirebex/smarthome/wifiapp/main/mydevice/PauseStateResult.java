/*
 * Binds a fragment and a device id so that a control response emitted by an Rx stream reaches the
 * fragment's pause-state update for that device.
 */
package com.brirebex.smarthome.wifiapp.main.mydevice;

import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;

import rx.functions.Action1;

final class PauseStateResult implements Action1 {
  private final MyDeviceFragment fragment;

  private final long id;

  private PauseStateResult(MyDeviceFragment fragment, long id) {
    this.fragment = fragment;
    this.id = id;
  }

  public static Action1 create(MyDeviceFragment fragment, long id) {
    return new PauseStateResult(fragment, id);
  }

  @Override
  public void call(Object response) {
    // A non-null value that is not a DeviceControlResponse throws ClassCastException.
    fragment.updatePauseState(id, (DeviceControlResponse) response);
  }
}
