/*
 * Shared, stateless Action1 used as the error callback for log requests; the single instance
 * serves every subscription and discards each error it receives.
 */
package com.brirebex.smarthome.wifiapp.device.sensortemp;

import rx.functions.Action1;

final class ErrorAction implements Action1 {
  private static final ErrorAction INSTANCE = new ErrorAction();

  private ErrorAction() {}

  public static Action1 getInstance() {
    return INSTANCE;
  }

  @Override
  public void call(Object o) {
    // do nothing for errors
  }
}
