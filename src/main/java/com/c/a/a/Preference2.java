/*
 * Wraps one preference key with a default value and an adapter that reads and writes the typed
 * value. It also provides a stream that re-reads the value whenever that key changes.
 */
package com.c.a.a;

import android.content.SharedPreferences;

import rx.Observable;
import rx.functions.Func1;

public final class Preference2<T> {
  public interface Adapter<T> {
    T read(String key, SharedPreferences preferences);

    void write(String key, T value, SharedPreferences.Editor editor);
  }

  private final SharedPreferences preferences;
  private final String key;
  private final T defaultValue;
  private final Adapter<T> adapter;
  private final Observable<T> changes;

  Preference2(final SharedPreferences preferences, final String key,
    T defaultValue, Adapter<T> adapter, Observable<String> keyChanges) {
    this.preferences = preferences;
    this.key = key;
    this.defaultValue = defaultValue;
    this.adapter = adapter;
    // Emits the current value on subscribe through startWith, then once per change of this key.
    // Under backpressure, only the latest change is kept, and each emission re-reads get().
    this.changes = keyChanges.filter(new Func1<String, Boolean>() {
      @Override public Boolean call(String changedKey) {
        return key.equals(changedKey);
      }
    }).startWith("<init>").onBackpressureLatest().map(new Func1<String, T>() {
      @Override public T call(String s) {
        return get();
      }
    });

  }

  public T get() {
    // An absent key returns the default without consulting the adapter.
    return !preferences.contains(key) ? defaultValue : adapter.read(key, preferences);
  }

  public void set(T value) {
    SharedPreferences.Editor editor = preferences.edit();
    // Null removes the key, so later get() calls return the default.
    if (value == null) {
      editor.remove(key);
    } else {
      adapter.write(key, value, editor);
    }
    editor.apply();
  }
}
