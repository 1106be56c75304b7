/*
 * A single shared SqlBrite logger for the music database. It writes each message to the Android
 * info log under the ATDbManager tag, with an arrow prefix.
 */
package com.brirebex.smarthome.base.db.music;

import android.util.Log;

import com.squareup.sqlbrite.SqlBrite;

final class LogAdapter implements SqlBrite.Logger {

  private static final LogAdapter instance = new LogAdapter();

  private LogAdapter() {
  }

  @Override public void log(String message) {
    Log.i("ATDbManager", "log: >>>>" + message);
  }

  public static SqlBrite.Logger getInstance() {
    return instance;
  }
}
