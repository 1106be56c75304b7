/*
 * Adapts the presenter's static error handler to RxJava's raw Action1 type, and create() returns
 * one shared instance each time.
 */
package com.brirebex.smarthome.wifiapp.device.velledex;

import rx.functions.Action1;

/**
 * Stateless singleton that forwards errors to VelleDexPresenter2.onCommandError.
 */
final class ThrowableAction implements Action1 {
  private static final ThrowableAction INSTANCE = new ThrowableAction();

  private ThrowableAction() {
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
