/*
 * Maps Boolean preferences onto SharedPreferences booleans for Preference2, reading and writing
 * under the given key through one stateless shared INSTANCE.
 */
package com.c.a.a;

import android.content.SharedPreferences;

final class BooleanAdapter implements Preference2.Adapter<Boolean> {
  static final BooleanAdapter INSTANCE = new BooleanAdapter();

  @Override public Boolean read(String key, SharedPreferences preferences) {
    // Preference2.get calls read only when contains(key) is true.
    return preferences.getBoolean(key, false);
  }

  @Override public void write(String key, Boolean value, SharedPreferences.Editor editor) {
    // value must be non-null; unboxing null here throws.
    editor.putBoolean(key, value);
  }
}
