/*
 * Stateless Action1 for error callbacks that prints the stack trace of the Throwable it receives.
 * of() always returns one shared instance.
 */
package com.brirebex.smarthome.wifiapp.scene;


import rx.functions.Action1;

final /* synthetic */ class ThrowableLogAction implements Action1 {
  private ThrowableLogAction() {
  }

  private static final ThrowableLogAction INSTANCE = new ThrowableLogAction();

  public static Action1 of() {
    return INSTANCE;
  }

  @Override
  public void call(Object throwable) {
    ((Throwable) throwable).printStackTrace();
  }
}
