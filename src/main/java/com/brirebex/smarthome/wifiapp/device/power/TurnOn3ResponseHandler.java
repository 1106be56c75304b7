/*
 * Adapts PowerSlotPresenter.onTurnOn3Response to an RxJava Action1 for the success path. Each
 * received object is cast to DeviceControlResponse, so any other type throws ClassCastException.
 */
package com.brirebex.smarthome.wifiapp.device.power;

import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;

import rx.functions.Action1;

final class TurnOn3ResponseHandler implements Action1 {

  private final PowerSlotPresenter presenter;

  private TurnOn3ResponseHandler(PowerSlotPresenter presenter) {
    this.presenter = presenter;
  }

  public static Action1 create(PowerSlotPresenter presenter) {
    return new TurnOn3ResponseHandler(presenter);
  }

  @Override
  public void call(Object o) {
      presenter.onTurnOn3Response((DeviceControlResponse) o);
  }
}
