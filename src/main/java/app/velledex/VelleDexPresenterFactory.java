package app.velledex;

import com.brirebex.smarthome.api.http.service.RxFromCachedApiService;
import com.brirebex.smarthome.api.http.service.RxGsonCachedApiService;

import app.di.SessionManager;

public final class VelleDexPresenterFactory implements lf.b_2<VelleDexPresenter> {
  /**
   * Forwards every argument unchanged to the protected constructor and returns a new presenter on
   * each call.
   */
  public static VelleDexPresenter create(long id, String feedId, RxFromCachedApiService apiService, RxGsonCachedApiService gsonCachedApiService, SessionManager sessionManager, VelleDexView view) {
    return new VelleDexPresenter(id, feedId, apiService, gsonCachedApiService, sessionManager, view);
  }
}
