/*
 * Creates air-control presenters for injection.
 */
package app.aircontrol.presenter;

import com.brirebex.smarthome.api.http.service.RxFromCachedApiService;
import com.brirebex.smarthome.api.http.service.RxGsonCachedApiService;

import di.provider.ScopedProvider;
import app.di.SessionManager;

public final class AirControlPresenterFactory implements ScopedProvider<AirControlPresenter> {
  /**
   * Static, so callers need no factory instance; the arguments go to the constructor in the same
   * order.
   */
  public static AirControlPresenter newInstance(long id, String uuid, RxFromCachedApiService rxFromCachedApiService, RxGsonCachedApiService gsonApiService, SessionManager sessionManager, AirControlView view) {
    return new AirControlPresenter(id, uuid, rxFromCachedApiService, gsonApiService, sessionManager, view);
  }
}
