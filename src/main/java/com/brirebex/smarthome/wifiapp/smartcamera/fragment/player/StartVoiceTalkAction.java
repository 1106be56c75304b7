/*
 * Wraps startVoiceTalk on a captured EZPlayer as an RxJava Action0, so the call can be scheduled
 * and run later without arguments.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.fragment.player;

import com.videogo.openapi.EZPlayer;

import rx.functions.Action0;

final class StartVoiceTalkAction implements Action0 {
  private final EZPlayer player;

  private StartVoiceTalkAction(EZPlayer player) {
    this.player = player;
  }

  public static Action0 create(EZPlayer player) {
    return new StartVoiceTalkAction(player);
  }

  @Override public void call() {
    player.startVoiceTalk();
  }
}
