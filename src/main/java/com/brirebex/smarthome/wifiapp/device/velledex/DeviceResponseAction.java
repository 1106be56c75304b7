package com.brirebex.smarthome.wifiapp.device.velledex;

import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;

import rx.functions.Action1;

/**
 * Stateless singleton that passes responses to VelleDexPresenter2.onCommandResponse. Non-null
 * arguments of any other type fail the cast.
 */
final class DeviceResponseAction implements Action1 {
  private static final DeviceResponseAction INSTANCE = new DeviceResponseAction();

  private DeviceResponseAction() {
  }

  public static Action1 create() {
    return INSTANCE;
  }

  @Override
  public void call(Object response) {
    VelleDexPresenter2.onCommandResponse((DeviceControlResponse) response);
  }
}
