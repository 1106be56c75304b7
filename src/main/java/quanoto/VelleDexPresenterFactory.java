/*
 * Static creation hook that builds a VelleDexPresenter from a feed id, device uuid, both cached
 * API services, the session manager and the view, reaching the package-private constructor from
 * the same package.
 */
package quanoto;

import com.brirebex.smarthome.api.http.service.RxFromCachedApiService;
import com.brirebex.smarthome.api.http.service.RxGsonCachedApiService;

import app.di.SessionManager;

public final class VelleDexPresenterFactory implements lf.b_2<VelleDexPresenter> {
  public static VelleDexPresenter newInstance(long feedId, String uuid, RxFromCachedApiService mRxFromCachedApiService, RxGsonCachedApiService mRxGsonCachedApiService, SessionManager sessionManager, VelleDexView view) {
    return new VelleDexPresenter(feedId, uuid, mRxFromCachedApiService, mRxGsonCachedApiService, sessionManager, view);
  }
}
