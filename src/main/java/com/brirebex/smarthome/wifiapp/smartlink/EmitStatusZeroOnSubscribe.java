/*
 * Provides one shared, stateless OnSubscribe whose every subscription receives exactly one onNext
 * of 0, with no completion or error signal following it.
 */
package com.brirebex.smarthome.wifiapp.smartlink;

import rx.Observable;
import rx.Subscriber;

final class EmitStatusZeroOnSubscribe implements Observable.OnSubscribe {
  private static final EmitStatusZeroOnSubscribe instance = new EmitStatusZeroOnSubscribe();

  private EmitStatusZeroOnSubscribe() {}

  public static Observable.OnSubscribe getInstance() {
    return instance;
  }

  public void call(Object object) {
    Subscriber subscriber = (Subscriber) object;
    subscriber.onNext(0);
  }
}
