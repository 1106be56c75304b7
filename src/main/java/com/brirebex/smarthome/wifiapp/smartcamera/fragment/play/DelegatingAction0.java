/*
 * Adapts a PlayAction to RxJava's no-argument Action0 so it can be passed as a callback. The
 * private constructor leaves create as the only way to build one.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.fragment.play;

import rx.functions.Action0;

/**
 * Action0 that calls {@link PlayAction#onPresetAdded()} on the captured instance.
 */
final class DelegatingAction0 implements Action0 {
  private final PlayAction action;

  private DelegatingAction0(PlayAction action) {
    this.action = action;
  }

  public static Action0 create(PlayAction action) {
    return new DelegatingAction0(action);
  }

  @Override public void call() {
    action.onPresetAdded();
  }
}
