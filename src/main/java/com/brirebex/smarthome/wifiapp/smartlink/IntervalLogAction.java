/*
 * Logs each received Long at error level under the tag interval; for example, a value of 3
 * produces the message interval: l = 3.
 */
package com.brirebex.smarthome.wifiapp.smartlink;

import android.util.Log;

import rx.functions.Action1;

final class IntervalLogAction implements Action1 {
  private static final IntervalLogAction instance = new IntervalLogAction();

  private IntervalLogAction() {}

  public static Action1 getInstance() {
    return instance;
  }

  public void call(Object object) {
    Long l = (Long) object;
    Log.e("interval", "interval: l = " + l);
  }
}
