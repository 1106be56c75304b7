/*
 * Rx action bound to one FloatViewTouchListener that calls its updatePosition when run;
 * onLongPress schedules it 200 ms ahead.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.camera.listener;

import rx.functions.Action0;

final class HoldAction implements Action0 {
  private final FloatViewTouchListener owner;

  private HoldAction(FloatViewTouchListener owner) {
    this.owner = owner;
  }

  public static Action0 of(FloatViewTouchListener owner) {
    return new HoldAction(owner);
  }

  @Override public void call() {
    owner.updatePosition();
  }
}
