/*
 * Supplies one shared Action0 that writes the fixed message bus:onCompleted at error level under
 * the tag events each time it is called.
 */
package com.brirebex.smarthome.wifiapp.smartlink;

import android.util.Log;

import rx.functions.Action0;

final class EventCompletedLogAction implements rx.functions.Action0 {
  private static final EventCompletedLogAction instance = new EventCompletedLogAction();

  private EventCompletedLogAction() {}

  public static Action0 getInstance() {
    return instance;
  }

  public void call() {
    Log.e("events", "bus:onCompleted");
  }
}
