/*
 * Routes each Throwable from an Rx stream to IrcDevPresenter.handleKeyError on the presenter given
 * at creation.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice;

import rx.functions.Action1;

final class PresenterErrorAction implements Action1 {
  private final IrcDevPresenter presenter;

  private PresenterErrorAction(IrcDevPresenter presenter) {
    this.presenter = presenter;
  }

  public static Action1 create(IrcDevPresenter presenter) {
    return new PresenterErrorAction(presenter);
  }

  @Override
  public void call(Object o) {
    // This differs from handleError and handleDeviceError, which the sibling actions use.
    presenter.handleKeyError((Throwable) o);
  }
}
