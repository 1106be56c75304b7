package com.brirebex.smarthome.wifiapp.smartcamera.fragment.play;

import rx.functions.Action1;

/**
 * Creates an Action1 which prints the stacktrace of the incoming Throwable.
 */
final class PrintStackTraceAction1 implements Action1 {

  /**
   * It holds no state, so one shared instance serves every subscriber.
   */
  private static final PrintStackTraceAction1 INSTANCE = new PrintStackTraceAction1();

  private PrintStackTraceAction1() {
  }

  public static Action1 getInstance() {
    return INSTANCE;
  }

  /**
   * An emitted value that is not a Throwable throws ClassCastException.
   */
  @Override public void call(Object throwable) {
    ((Throwable) throwable).printStackTrace();
  }
}
