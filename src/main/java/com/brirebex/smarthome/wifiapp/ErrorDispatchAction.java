/*
 * Stateless shared Action1 that casts each value to Throwable and passes it to the static
 * AppDevicesPresenter.dispatchError; any other type throws ClassCastException.
 */
package com.brirebex.smarthome.wifiapp;

import rx.functions.Action1;

final class ErrorDispatchAction implements Action1 {
  private static final ErrorDispatchAction instance = new ErrorDispatchAction();

  private ErrorDispatchAction() {
  }

  public static Action1 instance() {
    return instance;
  }

  @Override
  public void call(Object throwable) {
    AppDevicesPresenter.dispatchError((Throwable) throwable);
  }
}
