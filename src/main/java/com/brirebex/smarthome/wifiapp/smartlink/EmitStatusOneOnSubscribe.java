/*
 * Provides one shared, stateless OnSubscribe that emits the single value 1 to each subscriber with
 * onNext and never calls onCompleted or onError afterwards.
 */
package com.brirebex.smarthome.wifiapp.smartlink;

import rx.Observable;
import rx.Subscriber;

final class EmitStatusOneOnSubscribe implements Observable.OnSubscribe {
  private static final EmitStatusOneOnSubscribe instance = new EmitStatusOneOnSubscribe();

  private EmitStatusOneOnSubscribe() {}

  public static Observable.OnSubscribe getInstance() {
    return instance;
  }

  public void call(Object object) {
    Subscriber subscriber = (Subscriber) object;
    subscriber.onNext(1);
  }
}
