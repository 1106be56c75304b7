/*
 * A single shared Action1 that casts its argument to Throwable and prints its stack trace.
 */
package com.brirebex.smarthome.wifiapp.scene;

import rx.functions.Action1;

final class StackTracePrinter2 implements Action1 {

  /**
   * Stateless, so one instance is enough.
   */
  private static final StackTracePrinter2 INSTANCE = new StackTracePrinter2();

  private StackTracePrinter2() { }

  public static Action1 getInstance() {
    return INSTANCE;
  }

 @Override public void call(Object o) {
    ((Throwable) o).printStackTrace();
  }
}
