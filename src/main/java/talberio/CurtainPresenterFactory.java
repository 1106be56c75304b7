package talberio;

import com.brirebex.smarthome.api.http.service.RxFromCachedApiService;
import com.brirebex.smarthome.api.http.service.RxGsonCachedApiService;

import app.di.SessionManager;
import di.provider.ScopedProvider;

/**
 * Builds CurtainPresenter from inside the package, because its constructor is protected.
 */
public final class CurtainPresenterFactory implements ScopedProvider<CurtainPresenter> {
    public static CurtainPresenter create(long deviceId, String MAC, RxFromCachedApiService mScopedRxFromCachedApiService, RxGsonCachedApiService mScopedRxFromCachedGsonApiService, SessionManager sessionManager, CurtainView view) {
        // deviceId becomes the presenter's feedId, and MAC becomes its repoId.
        return new CurtainPresenter(deviceId, MAC, mScopedRxFromCachedApiService, mScopedRxFromCachedGsonApiService, sessionManager, view);
    }
}
