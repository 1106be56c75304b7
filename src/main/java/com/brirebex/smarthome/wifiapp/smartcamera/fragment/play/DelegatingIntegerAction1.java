/*
 * Adapts a PlayRunnableHost to an untyped RxJava Action1. Each emitted value is cast to Integer
 * before it is passed on, so emitting any other type throws ClassCastException.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.fragment.play;

import rx.functions.Action1;

/**
 * Action1 that passes the emitted Integer to {@link PlayRunnableHost#applyPlayState(Integer)}.
 */
final class DelegatingIntegerAction1 implements Action1 {
  private final PlayRunnableHost host;

  private DelegatingIntegerAction1(PlayRunnableHost host) {
    this.host = host;
  }

  public static Action1 create(PlayRunnableHost host) {
    return new DelegatingIntegerAction1(host);
  }

  @Override public void call(Object state) {
    host.applyPlayState((Integer) state);
  }
}
