/*
 * Static creation hook that builds a CurtainPresenter from a feed id, device uuid, both cached API
 * services, the session manager and the view, reaching the protected constructor from the same
 * package.
 */
package curtain;

import com.brirebex.smarthome.api.http.service.RxFromCachedApiService;
import com.brirebex.smarthome.api.http.service.RxGsonCachedApiService;

import app.di.SessionManager;

import lf.b_2;

public final class CurtainPresenterFactory implements b_2<CurtainPresenter> {
  public static CurtainPresenter newInstance(long feedId, String uuid, RxFromCachedApiService mRxFromCachedApiService, RxGsonCachedApiService mRxGsonCachedApiService, SessionManager sessionManager, CurtainView view) {
    return new CurtainPresenter(feedId, uuid, mRxFromCachedApiService, mRxGsonCachedApiService, sessionManager, view);
  }
}
