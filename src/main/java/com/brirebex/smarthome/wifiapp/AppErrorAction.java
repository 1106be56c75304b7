/*
 * Stateless shared Action1 that casts each value to Throwable and passes it to
 * AppApplication.reportError; a value of any other type throws ClassCastException.
 */
package com.brirebex.smarthome.wifiapp;

import rx.functions.Action1;

final class AppErrorAction implements Action1 {
  private static final AppErrorAction instance = new AppErrorAction();

  private AppErrorAction() {
  }

  public static Action1 instance() {
    return instance;
  }

  @Override
  public void call(Object throwable) {
    AppApplication.reportError((Throwable) throwable);
  }
}
