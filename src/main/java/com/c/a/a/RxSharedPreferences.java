/*
 * Creates typed Preference2 objects over one SharedPreferences. All of them share a single stream
 * of changed keys, fed by a change listener.
 */
package com.c.a.a;

import android.content.SharedPreferences;

import dagger.internal.Preconditions;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action0;
import rx.subscriptions.Subscriptions;

public final class RxSharedPreferences {

  public static RxSharedPreferences of(SharedPreferences preferences) {
    // Rejects a null preferences object up front.
    Preconditions.checkNotNull(preferences, "preferences == null");
    return new RxSharedPreferences(preferences);
  }

  private static final Integer DEFAULT_INT = 0;
  private static final Long DEFAULT_LONG = 0L;
  private static final Float DEFAULT_FLOAT = 0f;
  private static final Boolean DEFAULT_BOOLEAN = false;

  private final SharedPreferences preferences;
  private final Observable<String> changes;

  private RxSharedPreferences(final SharedPreferences preferences) {
    this.preferences = preferences;
    // share() lets all subscribers use one listener. The listener is registered on the first
    // subscription and unregistered through the Subscriptions.create action when the subscription
    // ends.
    this.changes = Observable.create(
      new Observable.OnSubscribe<String>() {
        @Override public void call(final Subscriber<? super String> subscriber) {
          final android.content.SharedPreferences.OnSharedPreferenceChangeListener listener =
            new android.content.SharedPreferences.OnSharedPreferenceChangeListener() {
              @Override
              public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
                subscriber.onNext(key);
              }
            };

          preferences.registerOnSharedPreferenceChangeListener(listener);
          subscriber.add(Subscriptions.create(new Action0() {
            @Override public void call() {
              preferences.unregisterOnSharedPreferenceChangeListener(listener);
            }
          }));
        }
      }).share();
  }

  /**
   * Uses 0 as the default.
   */
  public Preference2<Integer> getInteger(String key) {
    return getInteger(key, DEFAULT_INT);
  }

  public Preference2<Boolean> getBoolean(String key, Boolean defaultValue) {
    Preconditions.checkNotNull(key, "key == null");
    // Each call builds a new Preference2, but all of them filter the same shared changes stream.
    return new Preference2<>(preferences, key, defaultValue, BooleanAdapter.INSTANCE, changes);
  }

  public Preference2<Integer> getInteger(String key, Integer defaultValue) {
    Preconditions.checkNotNull(key, "key == null");
    return new Preference2<>(preferences, key, defaultValue, IntegerAdapter.INSTANCE, changes);
  }

  public Preference2<String> getString(String key, String defaultValue) {
    Preconditions.checkNotNull(key, "key == null");
    return new Preference2<>(preferences, key, defaultValue, StringAdapter.INSTANCE, changes);
  }

  public Preference2<String> getString(String key) {
    // The cast picks the String overload, making null the default.
    return getString(key, (String) null);
  }
}
