/*
 * Gives code outside this package one static entry point that returns a new LyjPresenter for the
 * given ids, services, session and view.
 */
package lyjcontract;

import com.brirebex.smarthome.api.http.service.RxFromCachedApiService;
import com.brirebex.smarthome.api.http.service.RxGsonCachedApiService;

import app.di.SessionManager;

/**
 * Builds LyjPresenter from outside lyjcontract, since its constructor is protected.
 */
public final class LyjPresenterFactory {
    public static LyjPresenter create(long feedId, String uuid, RxFromCachedApiService rxFromCachedApiService,
            RxGsonCachedApiService rxGsonCachedApiService, SessionManager sessionManager, LyjView view) {
        // Each call builds a fresh presenter; setupListeners is not run here, so the caller must
        // run it, as LyjPresenterValidator.validate does.
        return new LyjPresenter(feedId, uuid, rxFromCachedApiService, rxGsonCachedApiService, sessionManager, view);
    }
}
