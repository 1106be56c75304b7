/*
 * Defers a call to the fragment's startLocalRecord for one EZPlayer behind an RxJava Func0, so the
 * recording starts only when call is invoked.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.fragment.player;

import com.videogo.openapi.EZPlayer;

import rx.functions.Func0;

final class PlayerResultCall implements Func0 {
  private final CameraPlayFragment presenter;

  private final EZPlayer player;

  private PlayerResultCall(CameraPlayFragment presenter, EZPlayer player) {
    this.presenter = presenter;
    this.player = player;
  }

  public static Func0 create(CameraPlayFragment presenter, EZPlayer player) {
    return new PlayerResultCall(presenter, player);
  }

  /**
   * Returns whatever startLocalRecord returns, unchanged.
   */
  @Override public Object call() {
    return presenter.startLocalRecord(player);
  }
}
