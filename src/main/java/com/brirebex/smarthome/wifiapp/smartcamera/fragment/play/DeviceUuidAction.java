/*
 * Ties a stored CameraPlayController to an RxJava callback, so that each emitted DeviceUUIDInfo is
 * passed with that controller to SimplePlayFragment.attachPlayController.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.fragment.play;

import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.wifiapp.smartcamera.fragment.player.CameraPlayController;


import rx.functions.Action1;

final class DeviceUuidAction implements Action1 {
  private final SimplePlayFragment owner;

  private final CameraPlayController playController;

  private DeviceUuidAction(SimplePlayFragment owner, CameraPlayController playController) {
    this.owner = owner;
    this.playController = playController;
  }

  public static Action1 create(SimplePlayFragment owner, CameraPlayController playController) {
    return new DeviceUuidAction(owner, playController);
  }

  @Override
  public void call(Object deviceUUIDInfo) {
    // Emitted values must be DeviceUUIDInfo instances or null; anything else throws
    // ClassCastException here.
    owner.attachPlayController(playController, (DeviceUUIDInfo) deviceUUIDInfo);
  }
}
