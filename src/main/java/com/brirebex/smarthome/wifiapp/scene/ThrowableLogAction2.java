/*
 * Shared stateless Action1 for error callbacks. It casts the value to Throwable and prints its
 * stack trace to standard error, and does nothing more.
 */
package com.brirebex.smarthome.wifiapp.scene;

import rx.functions.Action1;

final class ThrowableLogAction2 implements Action1 {
  private static final ThrowableLogAction2 INSTANCE = new ThrowableLogAction2();

  private ThrowableLogAction2() {
  }

  @Override
  public void call(Object throwable) {
    ((Throwable) throwable).printStackTrace();
  }

  public static Action1 getInstance() {
    return INSTANCE;
  }
}
