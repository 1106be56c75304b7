/*
 * Adapts a SlotPresenter to an Rx success callback: each response to a close request is forwarded
 * to handleCloseResponse, which checks it for success or failure.
 */
package com.brirebex.smarthome.wifiapp.device.deviceslot;

import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;

import rx.functions.Action1;

final class CloseResponseAction implements Action1<DeviceControlResponse> {
  private final SlotPresenter presenter;

  private CloseResponseAction(SlotPresenter presenter) {
    this.presenter = presenter;
  }

  public static Action1<DeviceControlResponse> create(SlotPresenter presenter) {
    return new CloseResponseAction(presenter);
  }

  @Override
  public void call(DeviceControlResponse response) {
    presenter.handleCloseResponse(response);
  }
}
