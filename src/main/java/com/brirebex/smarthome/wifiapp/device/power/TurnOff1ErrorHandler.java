/*
 * Adapts PowerSlotPresenter.onTurnOff1Error to an RxJava Action1 and casts each received object to
 * Throwable, so any other type throws ClassCastException.
 */
package com.brirebex.smarthome.wifiapp.device.power;

import rx.functions.Action1;

final class TurnOff1ErrorHandler implements Action1 {

  private final PowerSlotPresenter presenter;

  private TurnOff1ErrorHandler(PowerSlotPresenter presenter) {
    this.presenter = presenter;
  }

  public static Action1 create(PowerSlotPresenter presenter) {
    return new TurnOff1ErrorHandler(presenter);
  }

  @Override
  public void call(Object o) {
      presenter.onTurnOff1Error((Throwable) o);
  }
}
