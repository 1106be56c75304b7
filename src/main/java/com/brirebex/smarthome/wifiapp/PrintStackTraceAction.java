/*
 * Stateless shared Action1 that casts each value to Throwable and prints its stack trace to
 * standard error.
 */
package com.brirebex.smarthome.wifiapp;

import rx.functions.Action1;

final class PrintStackTraceAction implements Action1 {
  private static final PrintStackTraceAction instance = new PrintStackTraceAction();

  private PrintStackTraceAction() {
  }

  public static Action1 instance() {
    return instance;
  }

  @Override
  public void call(Object throwable) {
    ((Throwable) throwable).printStackTrace();
  }
}
