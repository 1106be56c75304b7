/*
 * Presenter for the air-control screen that takes all its behavior from DevicePresenter and only
 * adds log lines when it is built and when listeners are set up.
 */
package app.aircontrol.presenter;

import android.util.Log;

import com.brirebex.smarthome.api.http.service.RxFromCachedApiService;
import com.brirebex.smarthome.api.http.service.RxGsonCachedApiService;
import com.brirebex.smarthome.wifiapp.device.DevicePresenter;

import app.di.SessionManager;

/**
 * Description: 空调presenter
 */
public class AirControlPresenter extends DevicePresenter {
    public static final String TAG = "p9.l";

    /**
     * The same view passed to the superclass, kept here under its narrower type.
     */
    private AirControlView view;


    protected AirControlPresenter(long id, String uuid,
                                  RxFromCachedApiService rxFromCachedApiService,
                                  RxGsonCachedApiService gsonApiService,
                                  SessionManager sessionManager, AirControlView view) {
        super(id, uuid, rxFromCachedApiService, gsonApiService, sessionManager, view);
        this.view = view;

        Log.e(TAG, "AirControlPresenter()");
    }

    @Override
    protected void setupListeners() {
        // The base listener setup runs first, then the log line.
        super.setupListeners();
        Log.e(TAG, "setupListeners");
    }


}
