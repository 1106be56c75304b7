/*
 * An Action0 that captures a PlaybackController, a name and a TextView. When called, it starts
 * that controller's countdown for the name on that view. A new instance is made per call to of.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.api;

import android.widget.TextView;

import rx.functions.Action0;

final class NameBindAction implements Action0 {
  private final PlaybackController playback;
  private final String name;
  private final TextView view;

  private NameBindAction(PlaybackController controller, String name, TextView view) {
    this.playback = controller;
    this.name = name;
    this.view = view;
  }

  public static Action0 of(PlaybackController playback, String name, TextView view) {
    return new NameBindAction(playback, name, view);
  }

  public void call() {
    this.playback.startCountdown(this.name, this.view);
  }
}
