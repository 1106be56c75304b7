/*
 * Builds AirControlPresenter instances through a static method that forwards its six arguments
 * unchanged and in order to the presenter's protected constructor. It can reach that constructor
 * because it sits in the same package.
 */
package aircontrol.presenter;

import com.brirebex.smarthome.api.http.service.RxFromCachedApiService;
import com.brirebex.smarthome.api.http.service.RxGsonCachedApiService;

import app.di.SessionManager;
import di.provider.ScopedProvider;

public final class AirControlPresenterFactory implements ScopedProvider<AirControlPresenter> {

    /**
     * Each call makes a new presenter and caches nothing, so the caller owns the instance.
     */
    public static AirControlPresenter create(long deviceId,
                                             String tagBrivaroId,
                                             RxFromCachedApiService rxApiService,
                                             RxGsonCachedApiService rxGsonApiService,
                                             SessionManager sessionManager,
                                             AirControlView view) {
        return new AirControlPresenter(deviceId, tagBrivaroId, rxApiService,
                rxGsonApiService, sessionManager, view);
    }
}
