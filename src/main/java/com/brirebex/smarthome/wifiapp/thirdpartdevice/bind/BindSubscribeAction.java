/*
 * Supplies the subscribe logic for an Observable of DeviceBindResponse. Every subscription calls
 * DeviceBindThirdpartActivity.activateAndBind with the stored activation response, the ssid and
 * the new subscriber.
 */
package com.brirebex.smarthome.wifiapp.thirdpartdevice.bind;

import com.brirebex.smarthome.base.entity.http.DeviceBindResponse;
import com.brirebex.smarthome.base.entity.http.DeviceThirdActivatResponse;

import rx.Observable;
import rx.Subscriber;

final class BindSubscribeAction implements Observable.OnSubscribe<DeviceBindResponse> {
  private final DeviceBindThirdpartActivity activity;
  private final DeviceThirdActivatResponse response;
  private final String ssid;

  private BindSubscribeAction(
    DeviceBindThirdpartActivity activity, DeviceThirdActivatResponse response, String ssid) {
    this.activity = activity;
    this.response = response;
    this.ssid = ssid;
  }

  public static Observable.OnSubscribe<DeviceBindResponse> create(
    DeviceBindThirdpartActivity activity, DeviceThirdActivatResponse response, String ssid) {
    return new BindSubscribeAction(activity, response, ssid);
  }

  /**
   * The subscriber itself is handed over, so the resulting Observable emits, completes or fails
   * only as activateAndBind drives it. Each new subscription starts another call.
   */
  @Override
  public void call(Subscriber<? super DeviceBindResponse> subscriber) {
    activity.activateAndBind(response, ssid, subscriber);
  }
}
