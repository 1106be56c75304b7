/*
 * Wraps stopLocalRecord on a captured EZPlayer as an RxJava Func0; call hands back the player's
 * result as an Object.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.fragment.player;

import com.videogo.openapi.EZPlayer;

import rx.functions.Func0;

final class StopLocalRecordCall implements Func0 {
  private final EZPlayer player;

  private StopLocalRecordCall(EZPlayer player) {
    this.player = player;
  }

  public static Func0 create(EZPlayer player) {
    return new StopLocalRecordCall(player);
  }

  @Override public Object call() {
    return player.stopLocalRecord();
  }
}
