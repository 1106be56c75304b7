/*
 * RxJava Action0 that calls refresh on the stored CameraPlayFragment$1 object each time it is
 * invoked. It takes no input and returns nothing.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.fragment.player;


import rx.functions.Action0;

final class RefreshAction implements Action0 {
  private final CameraPlayFragment$1 callback;

  private RefreshAction(CameraPlayFragment$1 callback) {
    this.callback = callback;
  }

  public static Action0 create(CameraPlayFragment$1 callback) {
    return new RefreshAction(callback);
  }

  @Override public void call() {
    this.callback.refresh();
  }
}
