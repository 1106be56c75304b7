/*
 * Adapts ControlCenterZigbeePresenter.handleControlError to an RxJava Action1<Throwable>, so the
 * presenter's handler can be passed wherever an error callback is expected.
 */
package com.brirebex.smarthome.wifiapp.device.controlcenter.zigbee;

import rx.functions.Action1;

final class ControlErrorAction implements Action1<Throwable> {
  private final ControlCenterZigbeePresenter presenter;

  private ControlErrorAction(ControlCenterZigbeePresenter presenter) {
    this.presenter = presenter;
  }

  public static Action1<Throwable> create(ControlCenterZigbeePresenter presenter) {
    return new ControlErrorAction(presenter);
  }

  @Override
  public void call(java.lang.Throwable throwable) {
    presenter.handleControlError(throwable);
  }
}
