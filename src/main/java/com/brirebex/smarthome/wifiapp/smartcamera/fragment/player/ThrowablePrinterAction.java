/*
 * Stateless RxJava error callback shared through one instance; it prints the stack trace of the
 * Throwable it receives.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.fragment.player;

import rx.functions.Action1;

final class ThrowablePrinterAction implements Action1 {
  private static final ThrowablePrinterAction INSTANCE = new ThrowablePrinterAction();

  private ThrowablePrinterAction() {
  }

  public static Action1 getInstance() {
    return INSTANCE;
  }

  @Override public void call(Object error) {
    ((Throwable) error).printStackTrace();
  }
}
