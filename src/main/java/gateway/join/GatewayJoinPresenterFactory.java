/*
 * Static-only factory for GatewayJoinPresenter. It has no get() of its own, so a call to get()
 * uses the ScopedProvider default and throws UnsupportedOperationException.
 */
package gateway.join;

import app.di.SessionManager;

import com.brirebex.smarthome.api.http.service.RxFromCachedApiService;
import com.brirebex.smarthome.api.http.service.RxGsonCachedApiService;

import di.provider.ScopedProvider;

public final class GatewayJoinPresenterFactory implements ScopedProvider<GatewayJoinPresenter> {

    /**
     * Passes every argument unchanged to the protected constructor, which it can reach because
     * both classes are in the gateway.join package.
     */
    public static GatewayJoinPresenter create(long feedId,
            String deviceUuid, RxFromCachedApiService apiService,
            RxGsonCachedApiService gsonApiService, SessionManager sessionManager,
            GatewayJoinView view) {
        return new GatewayJoinPresenter(feedId, deviceUuid, apiService, gsonApiService, sessionManager,
                view);
    }

}
