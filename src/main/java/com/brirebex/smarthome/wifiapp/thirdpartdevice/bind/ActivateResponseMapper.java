/*
 * Adapts DeviceBindThirdpartActivity.createBindObservable to an RxJava Func1. Each
 * DeviceThirdActivatResponse becomes the Observable of DeviceBindResponse that the activity builds
 * from it, paired with the ssid fixed at creation.
 */
package com.brirebex.smarthome.wifiapp.thirdpartdevice.bind;

import com.brirebex.smarthome.base.entity.http.DeviceBindResponse;
import com.brirebex.smarthome.base.entity.http.DeviceThirdActivatResponse;

import rx.Observable;
import rx.functions.Func1;

final class ActivateResponseMapper implements Func1<DeviceThirdActivatResponse, Observable<DeviceBindResponse>> {
  private final DeviceBindThirdpartActivity activity;
  private final String ssid;

  /**
   * Private, so instances come only from create. The activity reference is held for as long as the
   * mapper lives.
   */
  private ActivateResponseMapper(DeviceBindThirdpartActivity activity, String ssid) {
    this.activity = activity;
    this.ssid = ssid;
  }

  public static Func1<DeviceThirdActivatResponse, Observable<DeviceBindResponse>> create(DeviceBindThirdpartActivity activity, String ssid) {
    return new ActivateResponseMapper(activity, ssid);
  }

  @Override
  public Observable<DeviceBindResponse> call(DeviceThirdActivatResponse response) {
    return activity.createBindObservable(ssid, response);
  }
}
