/*
 * Adapts a CurtainPresenter to an Rx success callback: each DeviceControlResponse is passed
 * unchanged to onPauseResponse. Checking whether the response reports success is left to the
 * presenter.
 */
package com.brirebex.smarthome.wifiapp.device.devicecontrol;

import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;

import rx.functions.Action1;

final class ControlResponseAction implements Action1<DeviceControlResponse> {
  private final CurtainPresenter presenter;

  private ControlResponseAction(CurtainPresenter presenter) {
    this.presenter = presenter;
  }

  public static Action1<DeviceControlResponse> create(CurtainPresenter presenter) {
    return new ControlResponseAction(presenter);
  }

  @Override
  public void call(DeviceControlResponse response) {
    presenter.onPauseResponse(response);
  }
}
