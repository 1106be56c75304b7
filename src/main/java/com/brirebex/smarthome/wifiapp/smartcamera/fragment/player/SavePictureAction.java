/*
 * Deferred task that holds a fragment and an EZPlayer and, when run, calls savePicture with that
 * player; takeSnapshot schedules it through RxHelper.runDelayed with a delay of 20.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.fragment.player;

import com.videogo.openapi.EZPlayer;


import rx.functions.Action0;

final class SavePictureAction implements Action0 {
  private final CameraPlayFragment fragment;
  private final EZPlayer player;

  private SavePictureAction(CameraPlayFragment fragment, EZPlayer player) {
    this.fragment = fragment;
    this.player = player;
  }

  public static Action0 create(CameraPlayFragment fragment, EZPlayer player) {
    return new SavePictureAction(fragment, player);
  }

  @Override
  public void call() {
    fragment.savePicture(player);
  }
}
