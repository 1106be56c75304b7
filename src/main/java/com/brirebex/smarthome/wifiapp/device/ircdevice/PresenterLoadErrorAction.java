/*
 * Routes each Throwable from a stream to IrcDevPresenter.handleDeviceError on the stored
 * presenter.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice;

import rx.functions.Action1;

final class PresenterLoadErrorAction implements Action1 {
  private final IrcDevPresenter presenter;

  private PresenterLoadErrorAction(IrcDevPresenter presenter) {
    this.presenter = presenter;
  }

  public static Action1 create(IrcDevPresenter presenter) {
    return new PresenterLoadErrorAction(presenter);
  }

  @Override
  public void call(Object o) {
    // An error value that is not a Throwable would fail this cast.
    presenter.handleDeviceError((Throwable) o);
  }
}
