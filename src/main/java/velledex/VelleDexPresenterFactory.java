/*
 * Builds a VelleDexPresenter by passing every argument straight to its protected constructor,
 * which this class can reach because it shares the velledex package. Each call returns a new
 * instance.
 */
package velledex;

import com.brirebex.smarthome.api.http.service.RxFromCachedApiService;
import com.brirebex.smarthome.api.http.service.RxGsonCachedApiService;

import app.di.SessionManager;

import di.provider.ScopedProvider;

public final class VelleDexPresenterFactory implements ScopedProvider<VelleDexPresenter> {

  public static VelleDexPresenter create(
          long deviceId, String deviceUuid, RxFromCachedApiService mRxFromCachedApiService,
          RxGsonCachedApiService mRxGsonCachedApiService, SessionManager sessionManager, VelleDexView view
  ) {
    return new VelleDexPresenter(deviceId, deviceUuid, mRxFromCachedApiService, mRxGsonCachedApiService, sessionManager, view);
  }
}
