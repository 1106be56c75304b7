/*
 * Error handler for mode-selection streams. It prints each Throwable's stack trace and takes no
 * other action; one shared instance is used.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice;

import rx.functions.Action1;

final class ModeStackTracePrinter implements Action1 {
  private static final ModeStackTracePrinter INSTANCE = new ModeStackTracePrinter();

  private ModeStackTracePrinter() {
  }

  public static Action1 getInstance() {
    return INSTANCE;
  }

  @Override
  public void call(Object o) {
    ((Throwable) o).printStackTrace();
  }
}
