/*
 * Singleton, stateless Action1 that forwards each item, cast to Throwable, to the static
 * RegisterActivity.onCountdownError.
 */
package com.brirebex.smarthome.wifiapp.user.register;

import rx.functions.Action1;

final class LogErrorAction implements Action1 {
  private static final LogErrorAction INSTANCE = new LogErrorAction();

  private LogErrorAction() {
  }

  public static Action1 instance() {
    return INSTANCE;
  }

  @Override
  public void call(Object p1) {
    RegisterActivity.onCountdownError((Throwable) p1);
  }
}
