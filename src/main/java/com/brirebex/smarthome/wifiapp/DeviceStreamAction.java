/*
 * Action1 tied to one AppDevicesPresenter: each emitted value is cast to GetDeviceStreamResponse
 * and delivered to that presenter's onDeviceStreamResponse, and a value of another type throws
 * ClassCastException.
 */
package com.brirebex.smarthome.wifiapp;

import com.brirebex.smarthome.base.entity.http.GetDeviceStreamResponse;

import rx.functions.Action1;

final class DeviceStreamAction implements Action1 {
  private final AppDevicesPresenter target;

  private DeviceStreamAction(AppDevicesPresenter target) {
    this.target = target;
  }

  public static Action1 create(AppDevicesPresenter target) {
    return new DeviceStreamAction(target);
  }

  @Override
  public void call(Object response) {
    target.onDeviceStreamResponse((GetDeviceStreamResponse) response);
  }
}
