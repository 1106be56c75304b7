/*
 * Creates SlotPresenter instances through a public static method that forwards all six arguments
 * unchanged to the protected constructor.
 */
package app.device.slot;

import com.brirebex.smarthome.api.http.service.RxFromCachedApiService;
import com.brirebex.smarthome.api.http.service.RxGsonCachedApiService;

import app.di.SessionManager;
import di.provider.ScopedProvider;

public final class SlotPresenterFactory implements ScopedProvider<SlotPresenter> {
  /**
   * Arguments pass through unchecked, so nulls reach the constructor as given.
   */
  public static SlotPresenter newInstance(long feedId, String deviceId, RxFromCachedApiService restApi,
      RxGsonCachedApiService gsonApi, SessionManager session, SlotView view) {
    return new SlotPresenter(feedId, deviceId, restApi, gsonApi, session, view);
  }
}
