/*
 * Adapts PowerSlotPresenter.onTurnOff1Response to an RxJava Action1 for the success path. Each
 * received object is cast to DeviceControlResponse, so any other type throws ClassCastException.
 */
package com.brirebex.smarthome.wifiapp.device.power;

import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;

import rx.functions.Action1;

final class TurnOff1ResponseHandler implements Action1 {

  private final PowerSlotPresenter presenter;

  private TurnOff1ResponseHandler(PowerSlotPresenter presenter) {
    this.presenter = presenter;
  }

  public static Action1 create(PowerSlotPresenter presenter) {
    return new TurnOff1ResponseHandler(presenter);
  }

  @Override
  public void call(Object o) {
      presenter.onTurnOff1Response((DeviceControlResponse) o);
  }
}
