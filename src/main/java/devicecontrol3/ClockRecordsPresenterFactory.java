/*
 * Creates a ClockRecordsPresenter through a static method that takes the view as Object.
 */
package devicecontrol3;

import com.brirebex.smarthome.api.http.service.RxFromCachedApiService;
import com.brirebex.smarthome.api.http.service.RxGsonCachedApiService;

import app.di.SessionManager;

import lf.b_2;

public final class ClockRecordsPresenterFactory implements b_2<ClockRecordsPresenter> {

    public static ClockRecordsPresenter newInstance(long feedId, String uuid, RxFromCachedApiService rxFromCachedApiService, RxGsonCachedApiService rxGsonCachedApiService, SessionManager sessionManager, Object view) {
        // A null view passes the cast; any object that is not a ClockRecordsView throws
        // ClassCastException before the constructor runs.
        return new ClockRecordsPresenter(feedId, uuid, rxFromCachedApiService, rxGsonCachedApiService, sessionManager, (ClockRecordsView) view);
    }
}
