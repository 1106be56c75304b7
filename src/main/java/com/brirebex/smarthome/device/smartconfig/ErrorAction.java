/*
 * Lets SmartConfigUtil's error hook be passed as an RxJava Action1: each call casts its argument
 * to Throwable and hands it to owner.onError.
 */
package com.brirebex.smarthome.device.smartconfig;

final class ErrorAction implements rx.functions.Action1 {
  private final SmartConfigUtil owner;

  private ErrorAction(SmartConfigUtil owner) {
    this.owner = owner;
  }

  public static rx.functions.Action1 create(SmartConfigUtil owner) {
    return new ErrorAction(owner);
  }

  @Override
  public void call(Object e) {
    owner.onError((Throwable) e);
  }
}
