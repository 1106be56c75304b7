/*
 * Adapts the presenter's static error handler to RxJava's raw Action1 type, and create() hands out
 * one shared instance.
 */
package com.brirebex.smarthome.wifiapp.device.velledex;

import rx.functions.Action1;

/**
 * Shared stateless instance that forwards errors to VelleDexPresenter2.onCommandError.
 */
final class ErrorAction implements Action1 {
  private static final ErrorAction INSTANCE = new ErrorAction();

  private ErrorAction() {
  }

  public static Action1 create() {
    return INSTANCE;
  }

  @Override
  public void call(Object error) {
    // Any non-null argument that is not a Throwable fails this cast with ClassCastException.
    VelleDexPresenter2.onCommandError((Throwable) error);
  }
}
