/*
 * Static factory that builds a new CurtainPresenter from the given feed ids, services, session and
 * view on every call. The constructor body does not run setupListeners;
 * CurtainPresenterMembersInjector.injectMembers does.
 */
package app.curtain;

import com.brirebex.smarthome.api.http.service.RxFromCachedApiService;
import com.brirebex.smarthome.api.http.service.RxGsonCachedApiService;

import app.di.SessionManager;

import di.provider.ScopedProvider;

public final class CurtainPresenterFactory implements ScopedProvider<CurtainPresenter> {

  public static CurtainPresenter newInstance(long feedId, String feedUuid,
      RxFromCachedApiService rxFromCachedApiService,
      RxGsonCachedApiService rxGsonCachedApiService, SessionManager sessionManager,
      CurtainView view) {
    return new CurtainPresenter(feedId, feedUuid, rxFromCachedApiService, rxGsonCachedApiService,
        sessionManager, view);
  }

}
