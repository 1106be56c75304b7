/*
 * Adapts an RxJava Action1 callback so that each emission reaches the fragment's onDialogResult.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.fragment.player;

import rx.functions.Action1;

final class VoidResultAction implements Action1 {
  private final CameraPlayFragment presenter;

  private VoidResultAction(CameraPlayFragment presenter) {
    this.presenter = presenter;
  }

  public static Action1 create(CameraPlayFragment presenter) {
    return new VoidResultAction(presenter);
  }

  /**
   * Void has no instances, so only null passes this cast; any other value throws
   * ClassCastException.
   */
  @Override public void call(Object p1) {
    presenter.onDialogResult((Void) p1);
  }
}
