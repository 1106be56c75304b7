/*
 * Static factory that builds a SlotPresenter from its dependencies.
 */
package app.feed.component;

import com.brirebex.smarthome.api.http.service.RxFromCachedApiService;
import com.brirebex.smarthome.api.http.service.RxGsonCachedApiService;

import app.di.SessionManager;

import lf.b_2;

public final class SlotPresenterFactory implements b_2<SlotPresenter> {
    /**
     * deviceId fills the presenter's feedId slot and gwid fills its uuid slot; the other arguments
     * pass straight through.
     */
    public static SlotPresenter create(long deviceId, String gwid, RxFromCachedApiService apiService,
                                RxGsonCachedApiService rxGsonApiService, SessionManager sessionManager, SlotView view) {
        return new SlotPresenter(deviceId, gwid, apiService, rxGsonApiService, sessionManager, view);
    }
}
