/*
 * Passes each PadDeviceBindResponse emitted to an RxJava Action1 on to onBindResponse of the
 * third-guide activity.
 */
package com.brirebex.smarthome.wifiapp.main.mydevice.addguide;

import com.brirebex.smarthome.base.entity.http.PadDeviceBindResponse;

import rx.functions.Action1;

final class ThirdGuideBindResponseAction implements Action1 {
  /**
   * The activity stays referenced for as long as whatever holds this action keeps it.
   */
  private final AddGuidesThirdActivity activity;

  private ThirdGuideBindResponseAction(AddGuidesThirdActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(AddGuidesThirdActivity activity) {
    return new ThirdGuideBindResponseAction(activity);
  }

  @Override
  public void call(Object response) {
    activity.onBindResponse((PadDeviceBindResponse) response);
  }
}
