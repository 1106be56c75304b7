/*
 * Stateless Action1 for error callbacks that casts its argument to Throwable and prints the stack
 * trace. of() shares one instance.
 */
package com.brirebex.smarthome.wifiapp.scene;


import rx.functions.Action1;

final /* synthetic */ class ErrorLogAction implements Action1 {
  private ErrorLogAction() {
  }

  private static final ErrorLogAction INSTANCE = new ErrorLogAction();

  public static Action1 of() {
    return INSTANCE;
  }

  @Override
  public void call(Object throwable) {
    ((Throwable) throwable).printStackTrace();
  }
}
