/*
 * Lets SmartConfigUtil's unsubscribe hook be passed as an RxJava Action0: each call forwards to
 * owner.onUnsubscribe, which stops the send loop.
 */
package com.brirebex.smarthome.device.smartconfig;

final class UnsubscribeAction implements rx.functions.Action0 {
  private final SmartConfigUtil owner;

  private UnsubscribeAction(SmartConfigUtil owner) {
    this.owner = owner;
  }

  public static rx.functions.Action0 create(SmartConfigUtil owner) {
    return new UnsubscribeAction(owner);
  }

  @Override
  public void call() {
    owner.onUnsubscribe();
  }
}
