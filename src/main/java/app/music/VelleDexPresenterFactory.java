/*
 * Builds VelleDexPresenter instances from the feed and device ids, API services, session and view.
 * Being in the same package is what lets it reach the package-private constructor. The presenter
 * it returns has not run setupListeners yet, so VelleDexPresenterInjector.injectMembers is the
 * step that completes it.
 */
package app.music;

import com.brirebex.smarthome.api.http.service.RxFromCachedApiService;
import com.brirebex.smarthome.api.http.service.RxGsonCachedApiService;

import app.di.SessionManager;

import di.provider.ScopedProvider;

/**
 * Uses the package-private constructor. Listener setup is separate and happens in
 * VelleDexPresenterInjector.injectMembers.
 */
public final class VelleDexPresenterFactory implements ScopedProvider<VelleDexPresenter> {
    public static VelleDexPresenter create(long feedId, String deviceId, RxFromCachedApiService rxFromCachedApiService,
                                           RxGsonCachedApiService rxGsonCachedApiService, SessionManager sessionManager,
                                           MusicView view) {
        return new VelleDexPresenter(feedId, deviceId, rxFromCachedApiService, rxGsonCachedApiService, sessionManager, view);
    }
}
