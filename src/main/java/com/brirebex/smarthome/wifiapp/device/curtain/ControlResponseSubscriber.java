/*
 * Adapts a CurtainPresenter into an RxJava Action1 that receives each DeviceControlResponse
 * emitted by a subscription and passes it straight to the presenter's close response handler.
 */
package com.brirebex.smarthome.wifiapp.device.curtain;

import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;

import rx.functions.Action1;

/**
 * Forwards a control response to CurtainPresenter#onCloseResponse.
 */
final class ControlResponseSubscriber implements Action1<DeviceControlResponse> {
  private final CurtainPresenter presenter;

  private ControlResponseSubscriber(CurtainPresenter presenter) {
    this.presenter = presenter;
  }

  /**
   * Each call wraps the given presenter in a new subscriber, so separate subscriptions do not
   * share an instance.
   */
  public static Action1<DeviceControlResponse> create(CurtainPresenter presenter) {
    return new ControlResponseSubscriber(presenter);
  }

  @Override
  public void call(DeviceControlResponse deviceControlResponse) {
    presenter.onCloseResponse(deviceControlResponse);
  }
}
