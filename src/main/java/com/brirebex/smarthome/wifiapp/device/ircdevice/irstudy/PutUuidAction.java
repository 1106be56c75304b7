/*
 * Holds a uuid fixed at creation and, when called with an Intent, passes both to the static
 * SelectIrTemplateActivity.putUuid.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.irstudy;

import android.content.Intent;

import rx.functions.Action1;

final class PutUuidAction implements Action1 {
  private final String uuid;

  private PutUuidAction(String uuid) {
    this.uuid = uuid;
  }

  public static Action1 create(String uuid) {
    return new PutUuidAction(uuid);
  }

  @Override
  public void call(Object p1) {
    // Raw Action1, so an argument that is not an Intent throws ClassCastException here.
    SelectIrTemplateActivity.putUuid(uuid, (Intent) p1);
  }
}
