/*
 * Stateless Action1 that prints the stack trace of the Throwable it receives. Every getInstance
 * call returns the same static instance.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.fragment.play;


import rx.functions.Action1;

final class StackTraceLogger implements Action1 { private static final StackTraceLogger INSTANCE = new StackTraceLogger();

  private StackTraceLogger() {}

  public static Action1 getInstance() {
    return INSTANCE;
  }

  @Override
  public void call(Object value) {
    ((Throwable) value).printStackTrace();
  }
}
