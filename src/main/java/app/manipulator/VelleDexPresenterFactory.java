package app.manipulator;

import com.brirebex.smarthome.api.http.service.RxFromCachedApiService;
import com.brirebex.smarthome.api.http.service.RxGsonCachedApiService;

import app.di.SessionManager;

import di.provider.ScopedProvider;

public final class VelleDexPresenterFactory implements ScopedProvider<VelleDexPresenter> {

  public static VelleDexPresenter newInstance(long feedId, String feedUuid,
      RxFromCachedApiService mRxFromCachedApiService,
      RxGsonCachedApiService rxGsonCachedApiService, SessionManager sessionManager, VelleDexView view
  ) {
    // Builds a new presenter on every call. The constructor does not run setupListeners;
    // VelleDexPresenterMembersInjector.injectMembers does that.
    return new VelleDexPresenter(feedId, feedUuid, mRxFromCachedApiService, rxGsonCachedApiService,
        sessionManager, view);
  }

}
