/*
 * A single shared, stateless error handler, typed for Throwable directly, that prints the stack
 * trace of each error it is given.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.irstudy;

import rx.functions.Action1;

final class StackTracePrintErrorAction implements Action1<Throwable> {
  private StackTracePrintErrorAction() {
  }

  private static final StackTracePrintErrorAction INSTANCE = new StackTracePrintErrorAction();

  public static Action1 getInstance() {
    return INSTANCE;
  }

  @Override
  public void call(Throwable p1) {
    // A null argument throws NullPointerException here.
    p1.printStackTrace();
  }
}
