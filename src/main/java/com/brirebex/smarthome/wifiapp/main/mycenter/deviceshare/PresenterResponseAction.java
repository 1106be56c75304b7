/*
 * Adapts the presenter's result handler to Action1, serving as the success callback of the share
 * subscription.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter.deviceshare;

import com.brirebex.smarthome.base.entity.http.BaseResponse;

import rx.functions.Action1;

final class PresenterResponseAction implements Action1 {
  private final DeviceSharePresenter presenter;

  private PresenterResponseAction(DeviceSharePresenter presenter) {
    this.presenter = presenter;
  }

  public static Action1 create(DeviceSharePresenter presenter) {
    return new PresenterResponseAction(presenter);
  }

  @Override
  public void call(Object response) {
    // The cast accepts null, which onShareResult reports as code "-1"; any other type throws a
    // ClassCastException.
    presenter.onShareResult((BaseResponse) response);
  }
}
