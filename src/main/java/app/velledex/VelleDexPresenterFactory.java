/*
 * Creates a VelleDexPresenter by calling its protected constructor from the same package, passing
 * all six arguments through unchanged; the class holds no state.
 */
package app.velledex;

import com.brirebex.smarthome.api.http.service.RxFromCachedApiService;
import com.brirebex.smarthome.api.http.service.RxGsonCachedApiService;

import app.di.SessionManager;

public final class VelleDexPresenterFactory implements lf.b_2<VelleDexPresenter> {
  public static VelleDexPresenter create(long feedId, String uuid, RxFromCachedApiService apiService, RxGsonCachedApiService gsonCachedApiService, SessionManager sessionManager, VelleDexView view) {
    return new VelleDexPresenter(feedId, uuid, apiService, gsonCachedApiService, sessionManager, view);
  }
}
