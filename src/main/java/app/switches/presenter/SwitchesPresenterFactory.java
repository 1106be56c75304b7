/*
 * Builds SwitchesPresenter instances through a static create method that passes every argument
 * straight to the package-private constructor. setupListeners is not run here;
 * SwitchesPresenterInjector performs that step separately.
 */
package app.switches.presenter;

import com.brirebex.smarthome.api.http.service.RxFromCachedApiService;
import com.brirebex.smarthome.api.http.service.RxGsonCachedApiService;

import app.di.SessionManager;

public final class SwitchesPresenterFactory implements lf.b_2<SwitchesPresenter> {

    public static SwitchesPresenter create(long feedId, String deviceId, RxFromCachedApiService rxFromCachedApiService, RxGsonCachedApiService rxGsonCachedApiService, SessionManager sessionManager, SwitchView view) {
        return new SwitchesPresenter(feedId, deviceId, rxFromCachedApiService, rxGsonCachedApiService, sessionManager, view);
    }
}
