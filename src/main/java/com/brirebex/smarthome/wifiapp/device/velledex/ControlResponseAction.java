/*
 * Adapts the presenter's static response handler to RxJava's raw Action1 type, and reuses one
 * instance for every caller.
 */
package com.brirebex.smarthome.wifiapp.device.velledex;

import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;

import rx.functions.Action1;

/**
 * Stateless singleton that hands each response to VelleDexPresenter2.onCommandResponse.
 */
final class ControlResponseAction implements Action1 {
  private static final ControlResponseAction INSTANCE = new ControlResponseAction();

  private ControlResponseAction() {
  }

  public static Action1 create() {
    return INSTANCE;
  }

  @Override
  public void call(Object response) {
    // Because the raw Object is cast, any non-null argument of another type throws
    // ClassCastException here.
    VelleDexPresenter2.onCommandResponse((DeviceControlResponse) response);
  }
}
