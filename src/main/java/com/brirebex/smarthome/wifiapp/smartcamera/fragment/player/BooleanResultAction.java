/*
 * Adapts an RxJava Action1 callback so that each emitted value reaches the fragment's
 * onRecordFinished.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.fragment.player;

import rx.functions.Action1;

final class BooleanResultAction implements Action1 {
  private final CameraPlayFragment presenter;

  private BooleanResultAction(CameraPlayFragment presenter) {
    this.presenter = presenter;
  }

  public static Action1 create(CameraPlayFragment presenter) {
    return new BooleanResultAction(presenter);
  }

  /**
   * Casts the emitted value to Boolean, so any other type throws ClassCastException here.
   */
  @Override public void call(Object p1) {
    presenter.onRecordFinished((Boolean) p1);
  }
}
