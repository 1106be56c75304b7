/*
 * Success callback for the open request: it casts the emitted object to DeviceControlResponse and
 * passes it to CurtainPresenter.onOpenResponse, which reloads data and reports the outcome.
 */
package com.brirebex.smarthome.wifiapp.device.devicecontrol;

import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;

import rx.functions.Action1;

final class OpenResponseAction implements Action1 {
  private final CurtainPresenter presenter;

  private OpenResponseAction(CurtainPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void call(java.lang.Object p0) {
    presenter.onOpenResponse((DeviceControlResponse) p0);
  }

  public static Action1 create(CurtainPresenter presenter) {
    return new OpenResponseAction(presenter);
  }
}
