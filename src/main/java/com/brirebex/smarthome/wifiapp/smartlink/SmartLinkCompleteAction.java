/*
 * Adapts the manager to an RxJava Action0: calling it invokes finishSuccess on the
 * SmartLinkManager captured at creation and does no other work.
 */
package com.brirebex.smarthome.wifiapp.smartlink;

import rx.functions.Action0;

final class SmartLinkCompleteAction implements rx.functions.Action0 {
  private final SmartLinkManager manager;

  private SmartLinkCompleteAction(SmartLinkManager manager) {
    this.manager = manager;
  }

  public static Action0 create(SmartLinkManager manager) {
    return new SmartLinkCompleteAction(manager);
  }

  @Override public void call() {
    manager.finishSuccess();
  }
}
