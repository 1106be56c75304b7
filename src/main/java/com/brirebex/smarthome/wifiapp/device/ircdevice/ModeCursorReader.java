/*
 * Passes each Cursor to SelectModeActivity.access$3300 and emits the result. The mapper holds no
 * state, so one shared instance is used.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice;

import android.database.Cursor;

import rx.functions.Func1;

final class ModeCursorReader implements Func1 {
  private static final ModeCursorReader INSTANCE = new ModeCursorReader();

  private ModeCursorReader() {
  }

  public static Func1 getInstance() {
    return INSTANCE;
  }

  @Override
  public Object call(Object o) {
    return SelectModeActivity.access$3300((Cursor) o);
  }
}
