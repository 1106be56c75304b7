/*
 * Presenter for a common sensor device that adds nothing to DevicePresenter beyond keeping its own
 * view reference and logging construction and listener setup.
 */
package com.brirebex.smarthome.wifiapp.device.sensorcommon;

import android.util.Log;

import app.device.component.DeviceComponent;

import app.di.SessionManager;

import com.brirebex.smarthome.api.http.service.RxFromCachedApiService;
import com.brirebex.smarthome.api.http.service.RxGsonCachedApiService;
import com.brirebex.smarthome.wifiapp.device.DevicePresenter;

class SensorCommonPresenter extends DevicePresenter {

    public static final String TAG = "com.brirebex.smarthome.wifiapp.device.sensorcommon.d";
    private DeviceComponent view;

    SensorCommonPresenter(long feedId, String UUID, RxFromCachedApiService rxFromCachedApiService, RxGsonCachedApiService rxGsonCachedApiService,
                          SessionManager sessionManager,
                          DeviceComponent view) {
        super(feedId, UUID, rxFromCachedApiService, rxGsonCachedApiService, sessionManager, view);
        this.view = view;
        // Logged at error level under TAG each time the component builds a presenter.
        Log.e(TAG, "SensorCommonPresenter()");
    }

    @Override
    protected void setupListeners() {
        // Calling super first keeps DevicePresenter's listener setup intact; this override only
        // adds a log line after it.
        super.setupListeners();
        Log.e(TAG, "setupListeners");
    }
}
