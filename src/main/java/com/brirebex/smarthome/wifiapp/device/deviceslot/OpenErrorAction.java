/*
 * Adapts a SlotPresenter to an Rx error callback: any Throwable from an open request is forwarded
 * unchanged to handleOpenError.
 */
package com.brirebex.smarthome.wifiapp.device.deviceslot;

import rx.functions.Action1;

final class OpenErrorAction implements Action1<Throwable> {
  private final SlotPresenter presenter;

  private OpenErrorAction(SlotPresenter presenter) {
    this.presenter = presenter;
  }

  public static Action1<Throwable> create(SlotPresenter presenter) {
    return new OpenErrorAction(presenter);
  }

  @Override
  public void call(Throwable t) {
    presenter.handleOpenError(t);
  }
}
