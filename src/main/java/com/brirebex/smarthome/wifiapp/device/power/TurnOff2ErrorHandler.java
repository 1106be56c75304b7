/*
 * Adapts PowerSlotPresenter.onTurnOff2Error to an RxJava Action1 and casts each received object to
 * Throwable, so any other type throws ClassCastException.
 */
package com.brirebex.smarthome.wifiapp.device.power;

import rx.functions.Action1;

final class TurnOff2ErrorHandler implements Action1 {

  private final PowerSlotPresenter presenter;

  private TurnOff2ErrorHandler(PowerSlotPresenter presenter) {
    this.presenter = presenter;
  }

  public static Action1 create(PowerSlotPresenter presenter) {
    return new TurnOff2ErrorHandler(presenter);
  }

  @Override
  public void call(Object o) {
      presenter.onTurnOff2Error((Throwable) o);
  }
}
