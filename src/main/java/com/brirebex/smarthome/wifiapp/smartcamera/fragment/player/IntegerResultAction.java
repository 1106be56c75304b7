/*
 * Adapts an RxJava Action1 callback so that each emitted value reaches the fragment's
 * showCaptureSuccess.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.fragment.player;

import rx.functions.Action1;

final class IntegerResultAction implements Action1 {
  private final CameraPlayFragment presenter;

  private IntegerResultAction(CameraPlayFragment presenter) {
    this.presenter = presenter;
  }

  public static Action1 create(CameraPlayFragment presenter) {
    return new IntegerResultAction(presenter);
  }

  /**
   * Casts the emitted value to Integer, so any other type throws ClassCastException.
   */
  @Override public void call(Object p1) {
    presenter.showCaptureSuccess((Integer) p1);
  }
}
