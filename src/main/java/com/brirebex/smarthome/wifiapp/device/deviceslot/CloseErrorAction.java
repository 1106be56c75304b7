/*
 * Adapts a SlotPresenter to an Rx error callback: any Throwable from a close request is forwarded
 * unchanged to handleCloseError.
 */
package com.brirebex.smarthome.wifiapp.device.deviceslot;

import rx.functions.Action1;

final class CloseErrorAction implements Action1<Throwable> {
  private final SlotPresenter presenter;

  private CloseErrorAction(SlotPresenter presenter) {
    this.presenter = presenter;
  }

  public static Action1<Throwable> create(SlotPresenter presenter) {
    return new CloseErrorAction(presenter);
  }

  @Override
  public void call(Throwable t) {
    presenter.handleCloseError(t);
  }
}
