/*
 * Offers one static method that returns a new WaterCleanerPresenter for the given feed id, uuid,
 * services, session and view.
 */
package purifier;

import com.brirebex.smarthome.api.http.service.RxFromCachedApiService;
import com.brirebex.smarthome.api.http.service.RxGsonCachedApiService;

import app.di.SessionManager;

/**
 * Builds WaterCleanerPresenter from outside purifier, since its constructor is protected.
 */
public final class WaterCleanerPresenterFactory {
    public static WaterCleanerPresenter newInstance(long feedId, String uuid, RxFromCachedApiService rxFromCachedApiService,
            RxGsonCachedApiService rxGsonCachedApiService, SessionManager sessionManager, WaterCleanerView view) {
        // A new presenter on each call; its listeners are not set up here, so
        // WaterCleanerPresenterMembersInjector.injectMembers must follow.
        return new WaterCleanerPresenter(feedId, uuid, rxFromCachedApiService, rxGsonCachedApiService, sessionManager, view);
    }
}
