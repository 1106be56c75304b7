/*
 * A single shared, stateless Action1 that prints the stack trace of each Throwable it receives.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.irstudy;

import rx.functions.Action1;

final class StackTracePrintAction implements Action1<Object> {
  private StackTracePrintAction() {
  }

  private static final StackTracePrintAction INSTANCE = new StackTracePrintAction();

  public static Action1 getInstance() {
    return INSTANCE;
  }

  /**
   * The parameter is typed as Object, so an argument that is not a Throwable throws
   * ClassCastException.
   */
  @Override
  public void call(Object p1) {
    ((Throwable) p1).printStackTrace();
  }
}
