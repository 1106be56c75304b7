/*
 * Adapts ControlCenterZigbeePresenter.handlePresenterError to an RxJava Action1<Throwable>, so
 * that handler can be passed as an error callback; it keeps a reference to the presenter.
 */
package com.brirebex.smarthome.wifiapp.device.controlcenter.zigbee;

import rx.functions.Action1;

final class PresenterErrorAction implements Action1<Throwable> {
  private final ControlCenterZigbeePresenter presenter;

  private PresenterErrorAction(ControlCenterZigbeePresenter presenter) {
    this.presenter = presenter;
  }

  public static Action1<Throwable> create(ControlCenterZigbeePresenter presenter) {
    return new PresenterErrorAction(presenter);
  }

  @Override
  public void call(java.lang.Throwable throwable) {
    presenter.handlePresenterError(throwable);
  }
}
