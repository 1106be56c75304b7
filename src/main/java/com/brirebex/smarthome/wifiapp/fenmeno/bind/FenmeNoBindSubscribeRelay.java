/*
 * Serves as the OnSubscribe of an RxJava Observable. When a Subscriber subscribes, the activity's
 * bindDevice receives that Subscriber and the DeviceThirdActivatResponse captured at creation, so
 * bindDevice decides what is emitted.
 */
package com.brirebex.smarthome.wifiapp.fenmeno.bind;

import com.brirebex.smarthome.base.entity.http.DeviceThirdActivatResponse;

import rx.Observable;
import rx.Subscriber;

final class FenmeNoBindSubscribeRelay implements Observable.OnSubscribe {
  private final DeviceBindFenmeNoActivity activity;

  private final DeviceThirdActivatResponse response;

  private FenmeNoBindSubscribeRelay(DeviceBindFenmeNoActivity activity,
      DeviceThirdActivatResponse response) {
    this.activity = activity;
    this.response = response;
  }

  @Override
  public void call(Object o) {
    // This runs again for each subscription and reuses the same captured response every time.
    activity.bindDevice(response, (Subscriber) o);
  }

  public static Observable.OnSubscribe create(DeviceBindFenmeNoActivity activity,
      DeviceThirdActivatResponse response) {
    return new FenmeNoBindSubscribeRelay(activity, response);
  }
}
