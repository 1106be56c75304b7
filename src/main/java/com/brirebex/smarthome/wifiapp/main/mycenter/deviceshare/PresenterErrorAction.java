/*
 * Adapts the presenter's error handler to Action1 for the share stream's doOnError step.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter.deviceshare;

import rx.functions.Action1;

final class PresenterErrorAction implements Action1 {
  private final DeviceSharePresenter presenter;

  private PresenterErrorAction(DeviceSharePresenter presenter) {
    this.presenter = presenter;
  }

  public static Action1 create(DeviceSharePresenter presenter) {
    return new PresenterErrorAction(presenter);
  }

  @Override
  public void call(Object error) {
    // This runs before the error reaches the subscriber, so loading is hidden even though the
    // final error handler only logs.
    presenter.onShareError((Throwable) error);
  }
}
