/*
 * Rx subscriber for the RECORD_AUDIO request in checkAudioPermission: each emitted value is cast
 * to Boolean and handed to the fragment's onAudioPermissionResult.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.fragment;

import rx.functions.Action1;

final class PermissionResultAction implements Action1 {
  private final CameraBaseFragment owner;

  private PermissionResultAction(CameraBaseFragment owner) {
    this.owner = owner;
  }

  public static Action1 create(CameraBaseFragment owner) {
    return new PermissionResultAction(owner);
  }

  @Override public void call(Object o) {
    owner.onAudioPermissionResult((Boolean) o);
  }
}
