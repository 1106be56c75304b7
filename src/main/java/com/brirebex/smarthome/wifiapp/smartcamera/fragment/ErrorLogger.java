/*
 * A single shared Action1 instance for an Rx error slot. Its argument is cast to Throwable, so any
 * other type throws ClassCastException.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.fragment;

import rx.functions.Action1;

/**
 * Error handler that prints the stack trace.
 */
final class ErrorLogger implements Action1 {
  private static final ErrorLogger INSTANCE = new ErrorLogger();

  private ErrorLogger() {
  }

  public static Action1 getInstance() {
    return INSTANCE;
  }

  @Override public void call(Object throwable) {
    ((Throwable) throwable).printStackTrace();
  }
}
