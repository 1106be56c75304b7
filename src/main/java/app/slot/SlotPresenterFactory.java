/*
 * Static factory that builds a SlotPresenter by passing feed id, device address, both API
 * services, session manager and SlotView unchanged to its protected constructor, reachable through
 * the shared package.
 */
package app.slot;

import app.di.SessionManager;
import com.brirebex.smarthome.api.http.service.RxFromCachedApiService;
import com.brirebex.smarthome.api.http.service.RxGsonCachedApiService;
import di.provider.ScopedProvider;

public final class SlotPresenterFactory implements kf.b_2<SlotPresenter> {

  public static SlotPresenter create(long feedId, String deviceAddress,
      RxFromCachedApiService rxFromCachedApiService,
      RxGsonCachedApiService rxGsonCachedApiService, SessionManager sessionManager, SlotView view) {
    return new SlotPresenter(feedId, deviceAddress, rxFromCachedApiService, rxGsonCachedApiService, sessionManager, view);
  }
}
