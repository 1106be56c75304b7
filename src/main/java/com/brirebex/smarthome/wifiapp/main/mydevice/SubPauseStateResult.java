/*
 * Binds a fragment and a device id so that a control response from an Rx stream reaches the
 * fragment's sub-pause-state update for that device.
 */
package com.brirebex.smarthome.wifiapp.main.mydevice;

import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;

import rx.functions.Action1;

final class SubPauseStateResult implements Action1 {
  private final MyDeviceFragment fragment;

  private final long id;

  private SubPauseStateResult(MyDeviceFragment fragment, long id) {
    this.fragment = fragment;
    this.id = id;
  }

  public static Action1 create(MyDeviceFragment fragment, long id) {
    return new SubPauseStateResult(fragment, id);
  }

  @Override
  public void call(Object response) {
    // A non-null value that is not a DeviceControlResponse throws ClassCastException.
    fragment.updateSubPauseState(id, (DeviceControlResponse) response);
  }
}
