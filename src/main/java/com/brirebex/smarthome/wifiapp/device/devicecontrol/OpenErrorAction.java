/*
 * Error callback for the open request: it casts the incoming object to Throwable and passes it to
 * CurtainPresenter.onOpenError, and any other type throws ClassCastException.
 */
package com.brirebex.smarthome.wifiapp.device.devicecontrol;

import rx.functions.Action1;

final class OpenErrorAction implements Action1 {
  private final CurtainPresenter presenter;

  private OpenErrorAction(CurtainPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void call(java.lang.Object p0) {
    presenter.onOpenError((java.lang.Throwable) p0);
  }

  public static Action1 create(CurtainPresenter presenter) {
    return new OpenErrorAction(presenter);
  }
}
