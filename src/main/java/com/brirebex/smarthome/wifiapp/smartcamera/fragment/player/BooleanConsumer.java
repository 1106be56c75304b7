/*
 * Action1 that passes each emitted value, cast to Boolean, to
 * CameraPlayFragment.onCaptureRequested. A value of any other type throws ClassCastException
 * before the fragment is reached.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.fragment.player;


import rx.functions.Action1;

final class BooleanConsumer implements Action1 {
  private final CameraPlayFragment fragment;

  private BooleanConsumer(CameraPlayFragment fragment) {
    this.fragment = fragment;
  }

  public static Action1 create(CameraPlayFragment fragment) {
    return new BooleanConsumer(fragment);
  }

  @Override public void call(Object value) {
    this.fragment.onCaptureRequested((Boolean) value);
  }
}
