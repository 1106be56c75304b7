/*
 * Turns an RxJava error callback into a call on the manager: the received object is cast to
 * Throwable and handed to the manager's onError.
 */
package com.brirebex.smarthome.wifiapp.smartlink;

import rx.functions.Action1;

final class SmartLinkErrorAction implements Action1 {
  private final SmartLinkManager manager;

  private SmartLinkErrorAction(SmartLinkManager manager) {
    this.manager = manager;
  }

  public static Action1 create(SmartLinkManager manager) {
    return new SmartLinkErrorAction(manager);
  }

  @Override public void call(Object object) {
    manager.onError((Throwable) object);
  }
}
