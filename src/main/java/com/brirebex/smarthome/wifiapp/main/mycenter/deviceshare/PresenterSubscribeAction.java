/*
 * Adapts the presenter's onSubscribe to Action0, so loading shows when the share request is
 * subscribed.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter.deviceshare;

import rx.functions.Action0;

final class PresenterSubscribeAction implements Action0 {
  private final DeviceSharePresenter presenter;

  private PresenterSubscribeAction(DeviceSharePresenter presenter) {
    this.presenter = presenter;
  }

  public static Action0 create(DeviceSharePresenter presenter) {
    return new PresenterSubscribeAction(presenter);
  }

  @Override
  public void call() {
    presenter.onSubscribe();
  }
}
