/*
 * Adapts PowerSlotPresenter.onTurnOn1Error to an RxJava Action1 and casts each received object to
 * Throwable, so any other type throws ClassCastException.
 */
package com.brirebex.smarthome.wifiapp.device.power;

import rx.functions.Action1;

final class TurnOn1ErrorHandler implements Action1 {

  private final PowerSlotPresenter presenter;

  private TurnOn1ErrorHandler(PowerSlotPresenter presenter) {
    this.presenter = presenter;
  }

  public static Action1 create(PowerSlotPresenter presenter) {
    return new TurnOn1ErrorHandler(presenter);
  }

  @Override
  public void call(Object o) {
      presenter.onTurnOn1Error((Throwable) o);
  }
}
