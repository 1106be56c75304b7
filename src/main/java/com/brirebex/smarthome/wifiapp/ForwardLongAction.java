/*
 * Action1 bound to one AppDevicesPresenter; it casts each emitted value to Long and forwards it as
 * a tick to onAccessTimerTick.
 */
package com.brirebex.smarthome.wifiapp;

import rx.functions.Action1;

final class ForwardLongAction implements Action1 {
  private final AppDevicesPresenter target;

  private ForwardLongAction(AppDevicesPresenter target) {
    this.target = target;
  }

  public static Action1 create(AppDevicesPresenter target) {
    return new ForwardLongAction(target);
  }

  @Override
  public void call(Object tick) {
    target.onAccessTimerTick((Long) tick);
  }
}
