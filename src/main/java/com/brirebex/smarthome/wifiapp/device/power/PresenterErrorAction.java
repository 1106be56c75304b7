/*
 * Adapts an RxJava Action1 to the presenter: call casts the emitted object to Throwable and
 * forwards it to onTurnOn2Error, so a non-Throwable value throws ClassCastException.
 */
package com.brirebex.smarthome.wifiapp.device.power;

import rx.functions.Action1;

final class PresenterErrorAction implements Action1 {
  private final PowerSlotPresenter presenter;

  private PresenterErrorAction(PowerSlotPresenter presenter) {
    this.presenter = presenter;
  }

  public static Action1 create(PowerSlotPresenter presenter) {
    return new PresenterErrorAction(presenter);
  }

  @Override
  public void call(Object o) {
    presenter.onTurnOn2Error((Throwable) o);
  }
}
