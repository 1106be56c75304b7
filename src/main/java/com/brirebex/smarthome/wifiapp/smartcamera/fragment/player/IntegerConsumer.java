/*
 * Action1 that casts each value to Integer and calls the static
 * CameraPlayFragment.showCaptureSuccess, with the captured fragment first and the Integer second.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.fragment.player;


import rx.functions.Action1;

final class IntegerConsumer implements Action1 {
  private final CameraPlayFragment fragment;

  private IntegerConsumer(CameraPlayFragment fragment) {
    this.fragment = fragment;
  }

  public static Action1 create(CameraPlayFragment fragment) {
    return new IntegerConsumer(fragment);
  }

  @Override public void call(Object value) {
    CameraPlayFragment.showCaptureSuccess(this.fragment, (Integer) value);
  }
}
