/*
 * A shared, stateless RxJava error callback that prints the stack trace of each received
 * Throwable; one instance serves every caller.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.fragment.play;


import rx.functions.Action1;

final class ThrowablePrinter implements Action1 {
  private static final ThrowablePrinter INSTANCE = new ThrowablePrinter();

  private ThrowablePrinter() {}

  public static Action1 getInstance() {
    return INSTANCE;
  }

  @Override
  public void call(Object error) {
    ((Throwable) error).printStackTrace();
  }
}
