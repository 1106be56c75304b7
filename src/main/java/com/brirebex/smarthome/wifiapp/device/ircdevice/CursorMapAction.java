/*
 * Rx Func1 that maps each Cursor by calling mapCursor on the activity it holds, keeping a strong
 * reference to that activity for as long as the function lives.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice;

import android.database.Cursor;

import rx.functions.Func1;

final class CursorMapAction implements Func1 {
  private final IrcDevControlActivity activity;

  private CursorMapAction(IrcDevControlActivity activity) {
    this.activity = activity;
  }

  public static Func1 of(IrcDevControlActivity activity) {
    return new CursorMapAction(activity);
  }

  @Override
  public Object call(Object cursor) {
    return activity.mapCursor((Cursor) cursor);
  }
}
