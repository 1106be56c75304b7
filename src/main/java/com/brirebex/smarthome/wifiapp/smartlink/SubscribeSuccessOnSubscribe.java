/*
 * Provides one shared OnSubscribe that, for each subscriber, emits the value 2 and then completes,
 * in that order; it has no error path, so every subscriber sees exactly one item.
 */
package com.brirebex.smarthome.wifiapp.smartlink;

import rx.Observable;
import rx.Subscriber;

final class SubscribeSuccessOnSubscribe implements Observable.OnSubscribe {
  private static final SubscribeSuccessOnSubscribe instance = new SubscribeSuccessOnSubscribe();

  private SubscribeSuccessOnSubscribe() {}

  public static Observable.OnSubscribe getInstance() {
    return instance;
  }

  public void call(Object object) {
    Subscriber subscriber = (Subscriber) object;
    subscriber.onNext(2);
    subscriber.onCompleted();
  }
}
