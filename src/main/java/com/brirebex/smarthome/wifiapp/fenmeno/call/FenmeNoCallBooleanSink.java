package com.brirebex.smarthome.wifiapp.fenmeno.call;

import rx.functions.Action1;

final class FenmeNoCallBooleanSink implements Action1 {
  /**
   * Holds no state, so every subscription shares one instance. getInstance always returns this
   * same object.
   */
  private static final FenmeNoCallBooleanSink INSTANCE = new FenmeNoCallBooleanSink();

  private FenmeNoCallBooleanSink() {}

  // Forwards to a static handler of the activity, not to an instance.
  @Override
  public void call(Object o) {
    FenmeNoCallActivity.handleBooleanResult((Boolean) o);
  }

  public static Action1 getInstance() {
    return INSTANCE;
  }
}
