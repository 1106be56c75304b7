/*
 * General error handler that prints each Throwable's stack trace and does nothing else. It holds
 * no state, so one instance is shared.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice;

import rx.functions.Action1;

final class StackTracePrinter implements Action1 {
  private static final StackTracePrinter INSTANCE = new StackTracePrinter();

  private StackTracePrinter() {
  }

  public static Action1 getInstance() {
    return INSTANCE;
  }

  @Override
  public void call(Object o) {
    ((Throwable) o).printStackTrace();
  }
}
