/*
 * Forwards each lifecycle event from an RxLifecycle stream to the fragment's onLifecycleEvent,
 * casting it to FragmentEvent on the way.
 */
package com.brirebex.smarthome.wifiapp.main.mydevice;

import rx.functions.Action1;

final class LifecycleEventHandler implements Action1 {
  private final MyDeviceFragment fragment;

  private LifecycleEventHandler(MyDeviceFragment fragment) {
    this.fragment = fragment;
  }

  public static Action1 create(MyDeviceFragment fragment) {
    return new LifecycleEventHandler(fragment);
  }

  @Override
  public void call(Object event) {
    fragment.onLifecycleEvent((com.trello.rxlifecycle.android.FragmentEvent) event);
  }
}
