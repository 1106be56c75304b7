/*
 * A single shared Action1 that casts its argument to Throwable and prints its stack trace. A
 * non-Throwable argument throws ClassCastException.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.api;

import rx.functions.Action1;

final class StackTracePrinter implements Action1 {
  private static final StackTracePrinter INSTANCE = new StackTracePrinter();

  private StackTracePrinter() {
  }

  public static Action1 getInstance() {
    return INSTANCE;
  }

  @Override
  public void call(Object t) {
    ((Throwable) t).printStackTrace();
  }
}
