/*
 * Static factory that builds a TYSlotPowerCountPresenter by passing each argument unchanged to its
 * protected constructor, which also looks up the device by address.
 */
package app.slot;

import app.di.SessionManager;
import com.brirebex.smarthome.api.http.service.RxFromCachedApiService;
import com.brirebex.smarthome.api.http.service.RxGsonCachedApiService;
import di.provider.ScopedProvider;

public final class TYSlotPowerCountPresenterFactory implements kf.b_2<TYSlotPowerCountPresenter> {

  public static TYSlotPowerCountPresenter create(long feedId, String deviceAddress,
      RxFromCachedApiService rxFromCachedApiService,
      RxGsonCachedApiService rxGsonCachedApiService, SessionManager sessionManager, TYSlotPowerCountView view) {
    return new TYSlotPowerCountPresenter(feedId, deviceAddress, rxFromCachedApiService, rxGsonCachedApiService, sessionManager, view);
  }
}
