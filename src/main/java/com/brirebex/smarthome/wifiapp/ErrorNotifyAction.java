/*
 * Stateless shared Action1 that casts each value to Throwable and passes it to the static
 * AppDevicesPresenter.notifyError; any other type throws ClassCastException.
 */
package com.brirebex.smarthome.wifiapp;

import rx.functions.Action1;

final class ErrorNotifyAction implements Action1 {
  private static final ErrorNotifyAction instance = new ErrorNotifyAction();

  private ErrorNotifyAction() {
  }

  public static Action1 instance() {
    return instance;
  }

  @Override
  public void call(Object throwable) {
    AppDevicesPresenter.notifyError((Throwable) throwable);
  }
}
