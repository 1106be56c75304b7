/*
 * Shared Action1 that prints each received Throwable's stack trace; the value must be a Throwable
 * or the cast throws.
 */
package com.brirebex.smarthome.wifiapp.smartcamera;

import rx.functions.Action1;

final class ThrowablePrintAction implements Action1 {

  private static final ThrowablePrintAction INSTANCE = new ThrowablePrintAction();

  private ThrowablePrintAction() {
  }

  public static Action1 get() {
    return INSTANCE;
  }

  @Override
  public void call(Object error) {
    ((Throwable) error).printStackTrace();
  }
}
