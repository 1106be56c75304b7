/*
 * Stateless Action1 that passes each control response to the fragment's static remote-open-door
 * handler. Because it holds no fields, one shared instance is reused.
 */
package com.brirebex.smarthome.wifiapp.main.mydevice;

import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;

import rx.functions.Action1;

final class ControlResponseForwarder implements Action1 {
  private static final ControlResponseForwarder INSTANCE = new ControlResponseForwarder();

  private ControlResponseForwarder() {
  }

  public static Action1 instance() {
    return INSTANCE;
  }

  @Override
  public void call(Object o) {
    MyDeviceFragment.onRemoteOpenDoorResponse((DeviceControlResponse) o);
  }
}
