/*
 * Passes each Boolean emitted to this RxJava Action1 on to routeAudio of the FenmeNoCallActivity
 * it was created with.
 */
package com.brirebex.smarthome.wifiapp.fenmeno.call;

import rx.functions.Action1;

final class FenmeNoCallBooleanHandler implements Action1 {
  private final FenmeNoCallActivity activity;

  private FenmeNoCallBooleanHandler(FenmeNoCallActivity activity) {
    this.activity = activity;
  }

  @Override
  public void call(Object o) {
    activity.routeAudio((Boolean) o);
  }

  public static Action1 create(FenmeNoCallActivity activity) {
    return new FenmeNoCallBooleanHandler(activity);
  }
}
