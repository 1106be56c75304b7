/*
 * Presenter for an air-control device that passes every constructor argument up to DevicePresenter
 * and keeps its own typed reference to the view. Apart from that, it only writes error-level log
 * lines at construction and during listener setup, and leaves all other work to the parent.
 */
package aircontrol.presenter;

import android.util.Log;

import com.brirebex.smarthome.api.http.service.RxFromCachedApiService;
import com.brirebex.smarthome.api.http.service.RxGsonCachedApiService;
import com.brirebex.smarthome.wifiapp.device.DevicePresenter;

import app.di.SessionManager;

public class AirControlPresenter extends DevicePresenter {

    public static final String TAG = AirControlPresenter.class.getName();

    private AirControlView view;

    /**
     * Protected, so code outside this package and its subclasses gets instances through
     * AirControlPresenterFactory.create.
     */
    protected AirControlPresenter(long deviceId, String tagBrivaroId,
                               RxFromCachedApiService rxApiService,
                               RxGsonCachedApiService rxGsonCachedApiService,
                               SessionManager sessionManager, AirControlView view) {
        super(deviceId, tagBrivaroId, rxApiService, rxGsonCachedApiService, sessionManager, view);

        this.view = view;

        Log.e(TAG, "AirControlPresenter()");
    }

    @Override
    protected void setupListeners() {
        // The parent's listener setup runs first; the log line only follows it.
        super.setupListeners();

        Log.e(TAG, "setupListeners");
    }
}
