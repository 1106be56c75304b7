/*
 * Builds TYGatewayDetailsPresenter through a static create method. That method can call the
 * protected constructor because both classes sit in app.gateway. Each argument is passed through
 * unchanged, including the feed id, uuid, both API services, the session manager and the view.
 */
package app.gateway;

import com.brirebex.smarthome.api.http.service.RxFromCachedApiService;
import com.brirebex.smarthome.api.http.service.RxGsonCachedApiService;

import app.di.SessionManager;

/**
 * factory
 */
    public final class TYGatewayDetailsPresenterFactory implements lf.b_2<TYGatewayDetailsPresenter> {

    public static TYGatewayDetailsPresenter create(long deviceFeedId, String uuid,
                                                   RxFromCachedApiService rxCachedApiService,
                                                   RxGsonCachedApiService gsonApiService,
                                                   SessionManager sessionManager,
                                                   TYGatewayDetailsView baseView) {
        return new TYGatewayDetailsPresenter(deviceFeedId, uuid, rxCachedApiService, gsonApiService, sessionManager, baseView);
    }

}
