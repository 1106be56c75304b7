/*
 * Passes each emitted List to IrcDevPresenter.showVirtualDevices on the presenter stored at
 * creation.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice;

import java.util.List;

import rx.functions.Action1;

final class PresenterListAction implements Action1 {
  private final IrcDevPresenter presenter;

  private PresenterListAction(IrcDevPresenter presenter) {
    this.presenter = presenter;
  }

  public static Action1 create(IrcDevPresenter presenter) {
    return new PresenterListAction(presenter);
  }

  @Override
  public void call(Object o) {
    // This is a raw cast, so list elements are not checked here.
    presenter.showVirtualDevices((List) o);
  }
}
