/*
 * A shared error handler that logs the stack trace, for subscriptions that need an onError
 * callback with no further handling.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter.deviceshare;

import rx.functions.Action1;

final class StackTraceAction implements Action1 {
  private static final StackTraceAction INSTANCE = new StackTraceAction();

  private StackTraceAction() {
  }

  public static Action1 getInstance() {
    return INSTANCE;
  }

  @Override
  public void call(Object error) {
    ((Throwable) error).printStackTrace();
  }
}
