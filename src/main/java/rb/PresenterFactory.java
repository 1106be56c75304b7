/*
 * Builds a SensorPmPresenter from its feed id, uuid, two cached API services, session and view.
 */
package rb;

import app.di.SessionManager;

import com.brirebex.smarthome.api.http.service.RxFromCachedApiService;
import com.brirebex.smarthome.api.http.service.RxGsonCachedApiService;

public final class PresenterFactory {

  public static SensorPmPresenter create(long feedId, String uuid, RxFromCachedApiService rxFromCachedApiService,
      RxGsonCachedApiService rxGsonCachedApiService, SessionManager sessionManager, SensorPmView view) {
    // Returns a new presenter on each call, passing every argument through in the same order.
    return new SensorPmPresenter(feedId, uuid, rxFromCachedApiService, rxGsonCachedApiService, sessionManager, view);
  }
}
