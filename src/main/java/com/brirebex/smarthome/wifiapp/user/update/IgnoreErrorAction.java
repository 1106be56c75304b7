/*
 * A stateless error handler that swallows any Throwable; every call to instance() returns the same
 * single object.
 */
package com.brirebex.smarthome.wifiapp.user.update;

import rx.functions.Action1;

final class IgnoreErrorAction implements Action1<Throwable> {
  private static final IgnoreErrorAction INSTANCE = new IgnoreErrorAction();

  private IgnoreErrorAction() {
  }

  public static Action1<Throwable> instance() {
    return INSTANCE;
  }

  @Override
  public void call(Throwable throwable) {
    // no-op
  }
}
