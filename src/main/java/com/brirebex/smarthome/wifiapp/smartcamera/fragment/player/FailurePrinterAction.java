/*
 * Stateless RxJava error callback that writes the stack trace of each Throwable passed to it.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.fragment.player;

import rx.functions.Action1;

final class FailurePrinterAction implements Action1 {
  private static final FailurePrinterAction INSTANCE = new FailurePrinterAction();

  private FailurePrinterAction() {
  }

  public static Action1 getInstance() {
    return INSTANCE;
  }

  /**
   * The argument must be a Throwable, otherwise the cast fails.
   */
  @Override public void call(Object error) {
    ((Throwable) error).printStackTrace();
  }
}
