/*
 * Static factory that builds a SolleLioPresenter from the six constructor arguments. Sitting in
 * the same package gives it access to the protected constructor.
 */
package app.sollelio;

import com.brirebex.smarthome.api.http.service.RxFromCachedApiService;
import com.brirebex.smarthome.api.http.service.RxGsonCachedApiService;

import app.di.SessionManager;

public final class SolleLioPresenter_Factory
        implements lf.b_2<SolleLioPresenter> {

  public static SolleLioPresenter newInstance(long feedId, String uuid,
      RxFromCachedApiService mRxFromCachedApiService,
      RxGsonCachedApiService rxGsonCachedApiService, SessionManager sessionManager,
      SolleLioScope component) {
    return new SolleLioPresenter(feedId, uuid, mRxFromCachedApiService,
        rxGsonCachedApiService, sessionManager, component);
  }
}
