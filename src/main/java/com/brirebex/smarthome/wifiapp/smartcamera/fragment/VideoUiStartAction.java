/*
 * Rx action with no input that calls hideHover on the owning fragment each time the hook it is
 * attached to fires.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.fragment;

import rx.functions.Action0;

final class VideoUiStartAction implements Action0 {
  private final BaseVideoUiFragment owner;

  private VideoUiStartAction(BaseVideoUiFragment owner) {
    this.owner = owner;
  }

  public static Action0 create(BaseVideoUiFragment owner) {
    return new VideoUiStartAction(owner);
  }

  @Override public void call() {
    owner.hideHover();
  }
}
