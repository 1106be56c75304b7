/*
 * Error handler for brand-selection streams: it prints each received Throwable's stack trace and
 * does nothing else.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice;

import rx.functions.Action1;

final class BrandStackTracePrinter implements Action1 {
  /**
   * The class holds no state, so one instance serves every subscriber.
   */
  private static final BrandStackTracePrinter INSTANCE = new BrandStackTracePrinter();

  private BrandStackTracePrinter() {
  }

  public static Action1 getInstance() {
    return INSTANCE;
  }

  @Override
  public void call(Object o) {
    ((Throwable) o).printStackTrace();
  }
}
