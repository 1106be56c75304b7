/*
 * Carries the parameters of one control-screen launch and, when an Rx stream invokes it with an
 * Intent, passes them together with that Intent to IrcDevControlActivity.setupControlIntent.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice;

import android.content.Intent;

import rx.functions.Action1;

final class ControlResultAction implements Action1 {
  private final int type;
  private final String name;
  private final int index;
  private final long deviceId;
  private final boolean synced;
  private final boolean learned;
  private final Action1 callback;

  private ControlResultAction(int type, String name, int index, long deviceId, boolean synced, boolean learned, Action1 callback) {
    this.type = type;
    this.name = name;
    this.index = index;
    this.deviceId = deviceId;
    this.synced = synced;
    this.learned = learned;
    this.callback = callback;
  }

  /**
   * Returned as a raw Action1 so it fits wherever an untyped Rx callback is expected.
   */
  public static Action1 of(int type, String name, int index, long deviceId, boolean synced, boolean learned, Action1 callback) {
    return new ControlResultAction(type, name, index, deviceId, synced, learned, callback);
  }

  @Override
  public void call(Object intent) {
    // The argument must be an Intent; anything else fails here with ClassCastException.
    IrcDevControlActivity.setupControlIntent(this.type, this.name, this.index, this.deviceId, this.synced, this.learned, this.callback, (Intent) intent);
  }
}
