/*
 * Stateless shared Action1 that casts each value to Throwable and forwards it to
 * AppApplication.notifyError; a non-Throwable value throws ClassCastException.
 */
package com.brirebex.smarthome.wifiapp;

import rx.functions.Action1;

final class AppErrorNotifyAction implements Action1 {
  private static final AppErrorNotifyAction instance = new AppErrorNotifyAction();

  private AppErrorNotifyAction() {
  }

  public static Action1 instance() {
    return instance;
  }

  @Override
  public void call(Object throwable) {
    AppApplication.notifyError((Throwable) throwable);
  }
}
