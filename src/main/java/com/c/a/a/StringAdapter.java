/*
 * Reads and writes String preference values, returning null for an absent key when read directly.
 */
package com.c.a.a;

import android.content.SharedPreferences;

final class StringAdapter implements Preference2.Adapter<String> {
  static final StringAdapter INSTANCE = new StringAdapter();

  @Override public String read(String key, SharedPreferences preferences) {
    return preferences.getString(key, null);
  }

  @Override public void write(String key, String value, SharedPreferences.Editor editor) {
    editor.putString(key, value);
  }
}
