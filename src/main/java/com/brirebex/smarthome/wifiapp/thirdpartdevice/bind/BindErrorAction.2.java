package com.brirebex.smarthome.wifiapp.thirdpartdevice.bind;

import rx.functions.Action1;

final class BindErrorAction implements Action1<Throwable> {
  private final DeviceBindThirdpartActivity activity;

  private BindErrorAction(DeviceBindThirdpartActivity activity) {
    this.activity = activity;
  }

  public static Action1<Throwable> create(DeviceBindThirdpartActivity activity) {
    return new BindErrorAction(activity);
  }

  @Override
  public void call(Throwable throwable) {
    activity.onBindError(throwable);
  }
}
