/*
 * Reads and writes Integer preference values, returning 0 for an absent key when read directly.
 */
package com.c.a.a;

import android.content.SharedPreferences;

final class IntegerAdapter implements Preference2.Adapter<Integer> {
  static final IntegerAdapter INSTANCE = new IntegerAdapter();

  @Override public Integer read(String key, SharedPreferences preferences) {
    return preferences.getInt(key, 0);
  }

  @Override public void write(String key, Integer value, SharedPreferences.Editor editor) {
    editor.putInt(key, value);
  }
}
