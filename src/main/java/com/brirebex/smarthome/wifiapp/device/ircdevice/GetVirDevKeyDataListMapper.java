/*
 * Converts each GetVirDevKeyDataListResponse through IrcDevPresenter.access$3400. The mapper holds
 * no state, so it is kept as one shared instance.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice;

import com.brirebex.smarthome.base.entity.http.GetVirDevKeyDataListResponse;

import rx.functions.Func1;

final class GetVirDevKeyDataListMapper implements Func1 {
  private static final GetVirDevKeyDataListMapper INSTANCE = new GetVirDevKeyDataListMapper();

  private GetVirDevKeyDataListMapper() {
  }

  public static Func1 getInstance() {
    return INSTANCE;
  }

  @Override
  public Object call(Object o) {
    // An emission of another type fails the cast.
    return IrcDevPresenter.access$3400((GetVirDevKeyDataListResponse) o);
  }
}
