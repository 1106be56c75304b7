/*
 * Adapts a presenter's onError into an RxJava Action1, so a subscription's error callback hands
 * each Throwable to that presenter.
 */
package com.brirebex.smarthome.wifiapp.device.sceneswitch.s1;

import rx.functions.Action1;

final class ErrorAction implements Action1<Throwable> {
  private final SwitchS1Presenter presenter;

  private ErrorAction(SwitchS1Presenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void call(Throwable p1) {
    presenter.onError(p1);
  }

  public static Action1<Throwable> create(SwitchS1Presenter presenter) {
    return new ErrorAction(presenter);
  }
}
