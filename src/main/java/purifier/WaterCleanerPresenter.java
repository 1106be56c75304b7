/*
 * Adds no behaviour of its own to DevicePresenter: the constructor passes the feed id, uuid, both
 * cached API services, session and a WaterCleanerView up unchanged.
 */
package purifier;

import com.brirebex.smarthome.api.http.service.RxFromCachedApiService;
import com.brirebex.smarthome.api.http.service.RxGsonCachedApiService;
import com.brirebex.smarthome.wifiapp.device.DevicePresenter;

import app.di.SessionManager;

/**
 * 净水器: the wash command goes through control(); the state comes back in the streams.
 */
public class WaterCleanerPresenter extends DevicePresenter {

    /**
     * Protected; code outside purifier reaches it through
     * WaterCleanerPresenterFactory.newInstance.
     */
    protected WaterCleanerPresenter(long feedId, String uuid, RxFromCachedApiService rxFromCachedApiService,
            RxGsonCachedApiService rxGsonCachedApiService, SessionManager sessionManager, WaterCleanerView view) {
        super(feedId, uuid, rxFromCachedApiService, rxGsonCachedApiService, sessionManager, view);
    }

    @Override
    protected void setupListeners() {
        // Only the parent's listeners are set; WaterCleanerPresenterMembersInjector.injectMembers
        // calls this once the presenter is built.
        super.setupListeners();
    }
}
