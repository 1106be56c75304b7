/*
 * Forwards every String delivered to this RxJava Action1 to
 * DeviceBindThirdpartActivity.onStringResult, keeping only the activity reference.
 */
package com.brirebex.smarthome.wifiapp.thirdpartdevice.bind;

import rx.functions.Action1;

final class StringResultAction implements Action1<String> {
  private final DeviceBindThirdpartActivity activity;

  private StringResultAction(DeviceBindThirdpartActivity activity) {
    this.activity = activity;
  }

  public static Action1<String> create(DeviceBindThirdpartActivity activity) {
    return new StringResultAction(activity);
  }

  @Override
  public void call(String result) {
    activity.onStringResult(result);
  }
}
