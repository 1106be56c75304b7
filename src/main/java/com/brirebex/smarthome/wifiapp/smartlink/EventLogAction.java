/*
 * Logs each received value at error level under the tag events. The argument must be an Integer,
 * and a null value prints as null in the message.
 */
package com.brirebex.smarthome.wifiapp.smartlink;

import android.util.Log;

import rx.functions.Action1;

final class EventLogAction implements Action1 {
  private static final EventLogAction instance = new EventLogAction();

  private EventLogAction() {}

  public static Action1 getInstance() {
    return instance;
  }

  public void call(Object object) {
    Integer i = (Integer) object;
    Log.e("events", "bus: i = " + i);
  }
}
