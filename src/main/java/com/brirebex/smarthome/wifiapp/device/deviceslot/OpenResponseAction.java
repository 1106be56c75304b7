/*
 * Adapts a SlotPresenter to an Rx success callback: each response to an open request is forwarded
 * to handleOpenResponse, which decides between success and failure.
 */
package com.brirebex.smarthome.wifiapp.device.deviceslot;

import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;

import rx.functions.Action1;

final class OpenResponseAction implements Action1<DeviceControlResponse> {
  private final SlotPresenter presenter;

  private OpenResponseAction(SlotPresenter presenter) {
    this.presenter = presenter;
  }

  public static Action1<DeviceControlResponse> create(SlotPresenter presenter) {
    return new OpenResponseAction(presenter);
  }

  @Override
  public void call(DeviceControlResponse response) {
    presenter.handleOpenResponse(response);
  }
}
