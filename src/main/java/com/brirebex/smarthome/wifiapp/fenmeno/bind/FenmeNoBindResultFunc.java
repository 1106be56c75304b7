/*
 * Maps each DeviceThirdActivatResponse to whatever the activity's createBindObservable returns for
 * it, acting as a Func1 in an RxJava chain. The activity builds the result; this class only casts
 * the input and delegates.
 */
package com.brirebex.smarthome.wifiapp.fenmeno.bind;

import com.brirebex.smarthome.base.entity.http.DeviceThirdActivatResponse;

import rx.functions.Func1;

final class FenmeNoBindResultFunc implements Func1 {
  private final DeviceBindFenmeNoActivity activity;

  private FenmeNoBindResultFunc(DeviceBindFenmeNoActivity activity) {
    this.activity = activity;
  }

  @Override
  public Object call(Object o) {
    return activity.createBindObservable((DeviceThirdActivatResponse) o);
  }

  public static Func1 create(DeviceBindFenmeNoActivity activity) {
    return new FenmeNoBindResultFunc(activity);
  }
}
