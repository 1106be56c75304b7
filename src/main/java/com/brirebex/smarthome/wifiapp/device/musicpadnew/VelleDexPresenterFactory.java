/*
 * Creates this package's VelleDexPresenter through its protected constructor, which the factory
 * can reach because it shares the package. Every call returns a new presenter whose setupListeners
 * has not yet run; VelleDexPresenterMembersInjector does that.
 */
package com.brirebex.smarthome.wifiapp.device.musicpadnew;

import com.brirebex.smarthome.api.http.service.RxFromCachedApiService;
import com.brirebex.smarthome.api.http.service.RxGsonCachedApiService;

import app.di.SessionManager;

public final class VelleDexPresenterFactory implements kf.b_2<VelleDexPresenter> {
  public static VelleDexPresenter newVelleDexPresenter(long feedId, String UUID,
      RxFromCachedApiService rxFromCachedApiService,
      RxGsonCachedApiService rxGsonCachedApiService, SessionManager sessionManager,
      TimeFormatter.VelleDexView view) {
    return new VelleDexPresenter(feedId, UUID, rxFromCachedApiService, rxGsonCachedApiService,
        sessionManager, view);
  }
}
