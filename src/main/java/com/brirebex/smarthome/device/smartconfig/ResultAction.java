/*
 * Lets SmartConfigUtil's result hook be passed as an RxJava Action1: each call casts its argument
 * to SmartConfigResult and hands it to owner.onResult.
 */
package com.brirebex.smarthome.device.smartconfig;

final class ResultAction implements rx.functions.Action1 {
  private final SmartConfigUtil owner;

  private ResultAction(SmartConfigUtil owner) {
    this.owner = owner;
  }

  public static rx.functions.Action1 create(SmartConfigUtil owner) {
    return new ResultAction(owner);
  }

  @Override
  public void call(Object result) {
    owner.onResult((SmartConfigUtil.SmartConfigResult) result);
  }
}
