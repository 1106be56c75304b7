/*
 * Supplies one shared RxJava Action1, used as an error handler, that prints the stack trace of the
 * emitted Throwable.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.irstudy.template;

import rx.functions.Action1;

final class ErrorPrintAction implements Action1 {

  /**
   * Created eagerly and stateless, so all subscribers share it.
   */
  private static final ErrorPrintAction INSTANCE = new ErrorPrintAction();

  private ErrorPrintAction() {
    // Prevent instantiation
  }

  public static Action1 instance() {
    return INSTANCE;
  }

  @Override
  public void call(Object e) {
    ((Throwable) e).printStackTrace();
  }
}
