/*
 * Adapts PowerSlotPresenter.onTurnOn2Response to an RxJava Action1 for the success path. Each
 * received object is cast to DeviceControlResponse, so any other type throws ClassCastException.
 */
package com.brirebex.smarthome.wifiapp.device.power;

import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;

import rx.functions.Action1;

final class TurnOn2ResponseHandler implements Action1 {

  private final PowerSlotPresenter presenter;

  private TurnOn2ResponseHandler(PowerSlotPresenter presenter) {
    this.presenter = presenter;
  }

  public static Action1 create(PowerSlotPresenter presenter) {
    return new TurnOn2ResponseHandler(presenter);
  }

  @Override
  public void call(Object o) {
      presenter.onTurnOn2Response((DeviceControlResponse) o);
  }
}
