/*
 * Adapts ControlCenterZigbeePresenter.handleControlResponse to an RxJava
 * Action1<DeviceControlResponse>, so each control response a subscription delivers reaches the
 * presenter.
 */
package com.brirebex.smarthome.wifiapp.device.controlcenter.zigbee;

import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;

import rx.functions.Action1;

final class ResponseAction implements Action1<DeviceControlResponse> {
  private final ControlCenterZigbeePresenter presenter;

  private ResponseAction(ControlCenterZigbeePresenter presenter) {
    this.presenter = presenter;
  }

  public static Action1<DeviceControlResponse> create(ControlCenterZigbeePresenter presenter) {
    return new ResponseAction(presenter);
  }

  @Override
  public void call(DeviceControlResponse deviceControlResponse) {
    presenter.handleControlResponse(deviceControlResponse);
  }
}
