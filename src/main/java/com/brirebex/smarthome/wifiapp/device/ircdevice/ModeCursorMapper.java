/*
 * Maps each emitted Cursor through SelectModeActivity.buildModel, so a stream of cursors becomes a
 * stream of whatever buildModel returns.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice;

import android.database.Cursor;

import rx.functions.Func1;

final class ModeCursorMapper implements Func1 {
  private final SelectModeActivity activity;

  private ModeCursorMapper(SelectModeActivity activity) {
    this.activity = activity;
  }

  public static Func1 create(SelectModeActivity activity) {
    return new ModeCursorMapper(activity);
  }

  @Override
  public Object call(Object o) {
    return activity.buildModel((Cursor) o);
  }
}
