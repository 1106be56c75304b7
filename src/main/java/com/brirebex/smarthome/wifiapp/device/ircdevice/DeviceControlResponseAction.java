/*
 * Hands each DeviceControlResponse to IrcDevPresenter.access$3500. It holds no presenter
 * reference, so one shared instance serves all callers.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice;

import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;

import rx.functions.Action1;

final class DeviceControlResponseAction implements Action1 {
  private static final DeviceControlResponseAction INSTANCE = new DeviceControlResponseAction();

  private DeviceControlResponseAction() {
  }

  public static Action1 getInstance() {
    return INSTANCE;
  }

  @Override
  public void call(Object o) {
    // Emissions of any other type throw ClassCastException.
    IrcDevPresenter.access$3500((DeviceControlResponse) o);
  }
}
