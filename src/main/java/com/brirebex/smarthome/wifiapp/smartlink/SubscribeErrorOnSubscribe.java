/*
 * Provides one shared OnSubscribe that fails every subscription at once: each subscriber gets
 * onError with a new Exception whose message is Timeout, and never any onNext value.
 */
package com.brirebex.smarthome.wifiapp.smartlink;

import rx.Observable;
import rx.Subscriber;

final class SubscribeErrorOnSubscribe implements Observable.OnSubscribe {
  private static final SubscribeErrorOnSubscribe instance = new SubscribeErrorOnSubscribe();

  private SubscribeErrorOnSubscribe() {}

  public static Observable.OnSubscribe getInstance() {
    return instance;
  }

  public void call(Object object) {
    Subscriber subscriber = (Subscriber) object;
    subscriber.onError(new Exception("Timeout"));
  }
}
