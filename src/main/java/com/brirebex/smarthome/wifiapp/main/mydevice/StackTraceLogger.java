/*
 * Stateless Rx error action, shared as a single instance, that prints each received Throwable's
 * stack trace to standard error.
 */
package com.brirebex.smarthome.wifiapp.main.mydevice;

import rx.functions.Action1;

final class StackTraceLogger implements Action1 {
  private static final StackTraceLogger INSTANCE = new StackTraceLogger();

  private StackTraceLogger() {
  }

  public static Action1 instance() {
    return INSTANCE;
  }

  @Override
  public void call(Object o) {
    ((Throwable) o).printStackTrace();
  }
}
