/*
 * Error callback for the close request: it casts the incoming object to Throwable and passes it to
 * CurtainPresenter.onCloseError, and any other type throws ClassCastException.
 */
package com.brirebex.smarthome.wifiapp.device.devicecontrol;

import rx.functions.Action1;

final class CloseErrorAction implements Action1 {
  private final CurtainPresenter presenter;

  private CloseErrorAction(CurtainPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void call(java.lang.Object p0) {
    presenter.onCloseError((java.lang.Throwable) p0);
  }

  public static Action1 create(CurtainPresenter presenter) {
    return new CloseErrorAction(presenter);
  }
}
