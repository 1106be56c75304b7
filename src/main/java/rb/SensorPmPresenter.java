/*
 * Passes every dependency to DevicePresenter unchanged and adds only a log line on construction.
 */
package rb;

import android.util.Log;

import app.di.SessionManager;

import com.brirebex.smarthome.api.http.service.RxFromCachedApiService;
import com.brirebex.smarthome.api.http.service.RxGsonCachedApiService;
import com.brirebex.smarthome.wifiapp.device.DevicePresenter;

/**
 * Presenter of the PM sensor screen: the device's streams, timers and controls as DevicePresenter
 * has them.
 */
public class SensorPmPresenter extends DevicePresenter {

    public static final String TAG = "SensorPmPresenter";

    SensorPmPresenter(long feedId, String UUID, RxFromCachedApiService rxFromCachedApiService, RxGsonCachedApiService rxGsonCachedApiService,
                      SessionManager sessionManager, SensorPmView view) {
        super(feedId, UUID, rxFromCachedApiService, rxGsonCachedApiService, sessionManager, view);
        Log.e(TAG, "SensorPmPresenter()");
    }

    /**
     * This protected override is declared in package rb, which is what lets PresenterInjector call
     * it: that class is in the same package but is not a subclass. The body only runs the parent's
     * setup.
     */
    @Override
    protected void setupListeners() {
        super.setupListeners();
    }
}
