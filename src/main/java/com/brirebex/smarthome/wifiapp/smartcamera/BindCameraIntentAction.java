/*
 * Adapts an RxJava Action1 to BindCameraAndConfigNetActivity.prepareBindIntent: the name and
 * device id are fixed at creation, and the Intent arrives later as the emitted value.
 */
package com.brirebex.smarthome.wifiapp.smartcamera;

import android.content.Intent;

import com.brirebex.smarthome.device.uuida.UUIDA;

import rx.functions.Action1;

final class BindCameraIntentAction implements Action1 {

  private final String name;

  private final UUIDA deviceUuid;

  private BindCameraIntentAction(String name, UUIDA deviceUuid) {
    this.name = name;
    this.deviceUuid = deviceUuid;
  }

  public static Action1 create(String name, UUIDA deviceUuid) {
    return new BindCameraIntentAction(name, deviceUuid);
  }

  @Override
  public void call(Object intent) {
    // The emitted value must be an Intent, or this cast throws ClassCastException.
    BindCameraAndConfigNetActivity.prepareBindIntent(name, deviceUuid, (Intent) intent);
  }
}
