/*
 * Adapter set as the player controller's error listener: it casts each value it receives to
 * Integer and passes it to onErrorCode, so a non-Integer value throws ClassCastException.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.fragment.player;


import rx.functions.Action1;

final class ErrorCodeAction implements Action1 {
  private final CameraPlayFragment fragment;

  private ErrorCodeAction(CameraPlayFragment fragment) {
    this.fragment = fragment;
  }

  public static Action1 create(CameraPlayFragment fragment) {
    return new ErrorCodeAction(fragment);
  }

  @Override
  public void call(Object code) {
    fragment.onErrorCode((Integer) code);
  }
}
