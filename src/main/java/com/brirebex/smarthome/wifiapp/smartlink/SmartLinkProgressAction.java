/*
 * Passes each progress value it receives to the manager's onProgress after casting it to Integer;
 * for example, an emitted 2 becomes a call to onProgress with 2.
 */
package com.brirebex.smarthome.wifiapp.smartlink;

import rx.functions.Action1;

final class SmartLinkProgressAction implements Action1 {
  private final SmartLinkManager manager;

  private SmartLinkProgressAction(SmartLinkManager manager) {
    this.manager = manager;
  }

  public static Action1 create(SmartLinkManager manager) {
    return new SmartLinkProgressAction(manager);
  }

  @Override public void call(Object object) {
    manager.onProgress((Integer) object);
  }
}
