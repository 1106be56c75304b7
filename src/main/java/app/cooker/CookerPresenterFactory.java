/*
 * Lets code in other packages build a CookerPresenter.
 */
package app.cooker;

import com.brirebex.smarthome.api.http.service.RxFromCachedApiService;
import com.brirebex.smarthome.api.http.service.RxGsonCachedApiService;

import app.di.SessionManager;

/**
 * Builds CookerPresenter from outside app.cooker, since its constructor is protected.
 */
public final class CookerPresenterFactory {
    /**
     * Passes each argument unchanged to the protected constructor, which is reachable here because
     * the factory sits in the same package.
     */
    public static CookerPresenter create(long feedId, String uuid, RxFromCachedApiService rxFromCachedApiService,
                                         RxGsonCachedApiService rxGsonCachedApiService, SessionManager sessionManager, CookerView view) {
        return new CookerPresenter(feedId, uuid, rxFromCachedApiService, rxGsonCachedApiService, sessionManager, view);
    }
}
