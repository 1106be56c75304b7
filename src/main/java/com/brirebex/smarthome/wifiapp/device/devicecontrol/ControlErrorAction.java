/*
 * Adapts a CurtainPresenter to an Rx error callback: each Throwable handed to call is passed
 * unchanged to the presenter's onPauseError, so the presenter alone decides how the failure is
 * handled.
 */
package com.brirebex.smarthome.wifiapp.device.devicecontrol;

import rx.functions.Action1;

final class ControlErrorAction implements Action1<Throwable> {
  private final CurtainPresenter presenter;

  private ControlErrorAction(CurtainPresenter presenter) {
    this.presenter = presenter;
  }

  public static Action1<Throwable> create(CurtainPresenter presenter) {
    return new ControlErrorAction(presenter);
  }

  @Override
  public void call(Throwable t) {
    presenter.onPauseError(t);
  }
}
