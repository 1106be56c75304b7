/*
 * Shared RxJava error callback that prints the stack trace of the Throwable it receives.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.fragment.player;

import rx.functions.Action1;

final class ErrorPrinterAction implements Action1 {
  /**
   * One instance is enough because the class holds no state.
   */
  private static final ErrorPrinterAction INSTANCE = new ErrorPrinterAction();

  private ErrorPrinterAction() {
  }

  public static Action1 getInstance() {
    return INSTANCE;
  }

  @Override public void call(Object error) {
    ((Throwable) error).printStackTrace();
  }
}
