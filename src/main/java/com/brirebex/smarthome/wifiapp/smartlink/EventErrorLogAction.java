/*
 * Supplies one shared Action1 that casts its argument to Throwable and logs it at error level
 * under the tag events, with the message bus.
 */
package com.brirebex.smarthome.wifiapp.smartlink;

import android.util.Log;

import rx.functions.Action1;

final class EventErrorLogAction implements Action1 {
  private static final EventErrorLogAction instance = new EventErrorLogAction();

  private EventErrorLogAction() {}

  public static Action1 getInstance() {
    return instance;
  }

  public void call(Object object) {
    Log.e("events", "bus", (Throwable) object);
  }
}
