/*
 * Builds a VelleDexPresenter from a device id, a gateway UUID, both cached API services, the
 * session manager and the view. create passes every argument unchanged to the presenter's
 * protected constructor and returns a new instance on each call.
 */
package control;

import com.brirebex.smarthome.api.http.service.RxFromCachedApiService;
import com.brirebex.smarthome.api.http.service.RxGsonCachedApiService;

import app.di.SessionManager;

import di.provider.ScopedProvider;

public final class VelleDexPresenterFactory implements ScopedProvider<VelleDexPresenter> {
    public static VelleDexPresenter create(long deviceId, String gatewayUUID,
                                           RxFromCachedApiService cachedApiService, RxGsonCachedApiService gsonCachedApiService, SessionManager sessionManager,
                                           VelleDexView view) {
        return new VelleDexPresenter(deviceId, gatewayUUID,
                cachedApiService, gsonCachedApiService, sessionManager,
                view);
    }
}
