/*
 * Provider that builds CurtainPresenter instances from the given ids, services, session and view.
 */
package talberio;

import com.brirebex.smarthome.api.http.service.RxFromCachedApiService;
import com.brirebex.smarthome.api.http.service.RxGsonCachedApiService;

import app.di.SessionManager;
import di.provider.ScopedProvider;

public final class CurtainPresenterFactory implements ScopedProvider<CurtainPresenter> {
    /**
     * Each call builds a new presenter and nothing is cached, so a caller that needs a single
     * instance must keep it.
     */
    public static CurtainPresenter create(long feedId, String uuid, RxFromCachedApiService rxFromCachedApiService, RxGsonCachedApiService rxGsonCachedApiService, SessionManager sessionManager, CurtainView view) {
        // The arguments are passed on unchanged.
        return new CurtainPresenter(feedId, uuid, rxFromCachedApiService, rxGsonCachedApiService, sessionManager, view);
    }
}
