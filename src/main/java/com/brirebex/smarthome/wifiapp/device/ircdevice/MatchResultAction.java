/*
 * Holds a match screen's name, type, model and device id and, when invoked as an Rx Action1 with
 * an Intent, passes them with that Intent to MeldaDorMatchActivity.setupMatchIntent.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice;

import android.content.Intent;

import rx.functions.Action1;

final class MatchResultAction implements Action1 {
  private final String name;
  private final int type;
  private final String model;
  private final long deviceId;

  private MatchResultAction(String name, int type, String model, long deviceId) {
    this.name = name;
    this.type = type;
    this.model = model;
    this.deviceId = deviceId;
  }

  public static Action1 of(String name, int type, String model, long deviceId) {
    return new MatchResultAction(name, type, model, deviceId);
  }

  @Override
  public void call(Object intent) {
    // A non-Intent argument fails with ClassCastException.
    MeldaDorMatchActivity.setupMatchIntent(this.name, this.type, this.model, this.deviceId, (Intent) intent);
  }
}
