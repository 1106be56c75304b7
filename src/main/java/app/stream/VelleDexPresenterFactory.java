package app.stream;

import com.brirebex.smarthome.api.http.service.RxFromCachedApiService;
import com.brirebex.smarthome.api.http.service.RxGsonCachedApiService;

import app.di.SessionManager;

/** 灯光 */
public final class VelleDexPresenterFactory implements lf.b_2<VelleDexPresenter> {
    /**
     * Builds a new presenter on every call; callers must still assign deviceUuid and run
     * VelleDexInjector.inject.
     */
    public static VelleDexPresenter create(long feedId, String deviceId, RxFromCachedApiService mRxFromCachedApiService, RxGsonCachedApiService rxGsonCachedApiService, SessionManager mSessionManager, LightControlView view) {
        return new VelleDexPresenter(feedId, deviceId, mRxFromCachedApiService, rxGsonCachedApiService, mSessionManager, view);
    }
}
