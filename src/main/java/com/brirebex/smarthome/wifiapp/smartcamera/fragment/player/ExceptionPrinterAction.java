/*
 * Stateless RxJava error callback; it prints the received Throwable's stack trace and does nothing
 * else.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.fragment.player;

import rx.functions.Action1;

final class ExceptionPrinterAction implements Action1 {
  private static final ExceptionPrinterAction INSTANCE = new ExceptionPrinterAction();

  private ExceptionPrinterAction() {
  }

  public static Action1 getInstance() {
    return INSTANCE;
  }

  /**
   * Any argument that is not a Throwable throws ClassCastException.
   */
  @Override public void call(Object error) {
    ((Throwable) error).printStackTrace();
  }
}
