/*
 * Static factory that builds a SlotPowerCountPresenter from a feed id, device address, both API
 * services, a session manager and a StatisticsView, passing every argument unchanged to its
 * constructor.
 */
package app.slot;

import app.di.SessionManager;
import com.brirebex.smarthome.api.http.service.RxFromCachedApiService;
import com.brirebex.smarthome.api.http.service.RxGsonCachedApiService;
import di.provider.ScopedProvider;

public final class DevicePresenterFactory implements kf.b_2<SlotPowerCountPresenter> {

  public static SlotPowerCountPresenter create(long feedId, String deviceAddress,
      RxFromCachedApiService rxFromCachedApiService,
      RxGsonCachedApiService rxGsonCachedApiService, SessionManager sessionManager, StatisticsView view) {
    return new SlotPowerCountPresenter(feedId, deviceAddress, rxFromCachedApiService, rxGsonCachedApiService, sessionManager, view);
  }
}
