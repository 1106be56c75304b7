/*
 * Presents the six-series screen device by passing its feed id, uuid, the two cached API services,
 * the session and the view straight to DevicePresenter.
 */
package sixseries;

import app.di.SessionManager;

import com.brirebex.smarthome.api.http.service.RxFromCachedApiService;
import com.brirebex.smarthome.api.http.service.RxGsonCachedApiService;
import com.brirebex.smarthome.wifiapp.device.DevicePresenter;

/**
 * The six-series screen's device: its streams and controls as DevicePresenter has them.
 */
public class SixSeriesScreenPresenter extends DevicePresenter {

    /**
     * Package-private, so code outside sixseries builds it through
     * SixSeriesScreenPresenter_Factory.
     */
    SixSeriesScreenPresenter(long feedId, String uuid, RxFromCachedApiService rxFromCachedApiService,
                             RxGsonCachedApiService rxGsonCachedApiService, SessionManager sessionManager,
                             SixSeriesScreenView view) {
        super(feedId, uuid, rxFromCachedApiService, rxGsonCachedApiService, sessionManager, view);
    }

    @Override
    protected void setupListeners() {
        // Defers entirely to DevicePresenter's listeners; nothing is added for this screen.
        super.setupListeners();
    }
}
