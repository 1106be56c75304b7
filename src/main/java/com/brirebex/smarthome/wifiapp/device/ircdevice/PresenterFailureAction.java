/*
 * Sends each received Throwable to IrcDevPresenter.handleError on the presenter stored at
 * creation.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice;

import rx.functions.Action1;

final class PresenterFailureAction implements Action1 {
  private final IrcDevPresenter presenter;

  private PresenterFailureAction(IrcDevPresenter presenter) {
    this.presenter = presenter;
  }

  public static Action1 create(IrcDevPresenter presenter) {
    return new PresenterFailureAction(presenter);
  }

  @Override
  public void call(Object o) {
    // Sibling actions route to handleKeyError and handleDeviceError instead, so pick the action
    // that matches the stream.
    presenter.handleError((Throwable) o);
  }
}
