/*
 * Shared, stateless Action1 that prints each Throwable it receives to standard error. getInstance
 * always returns the same single instance.
 */
package com.brirebex.smarthome.wifiapp.fenmeno.call;

import rx.functions.Action1;

final class FenmeNoCallErrorPrinter implements Action1 {
  private static final FenmeNoCallErrorPrinter INSTANCE = new FenmeNoCallErrorPrinter();

  private FenmeNoCallErrorPrinter() {}

  @Override
  public void call(Object o) {
    ((Throwable) o).printStackTrace();
  }

  public static Action1 getInstance() {
    return INSTANCE;
  }
}
