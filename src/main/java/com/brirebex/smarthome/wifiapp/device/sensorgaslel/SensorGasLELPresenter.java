/*
 * Presenter for the gas sensor screen. Log loading and stream handling come from
 * StreamsLogPresenter, and this class adds a private copy of the view and two log calls.
 */
package com.brirebex.smarthome.wifiapp.device.sensorgaslel;

import android.util.Log;

import com.brirebex.smarthome.api.http.service.RxFromCachedApiService;
import com.brirebex.smarthome.api.http.service.RxGsonCachedApiService;
import com.brirebex.smarthome.wifiapp.device.StreamsLogPresenter;

import app.di.SessionManager;
import app.device.listener.DeviceEventListener;

class SensorGasLELPresenter extends StreamsLogPresenter {

    public static final String TAG = "com.brirebex.smarthome.wifiapp.device.sensorgaslel.d";
    private DeviceEventListener view;

    SensorGasLELPresenter(long mFeedId, String mUUID, RxFromCachedApiService rxFromCachedApiService, RxGsonCachedApiService rxGsonCachedApiService, SessionManager sessionManager, DeviceEventListener view) {
        super(mFeedId, mUUID, rxFromCachedApiService, rxGsonCachedApiService, sessionManager, view);
        this.view = view;

        Log.e(TAG, "SensorHumanPresenter()");
    }


    @Override protected void setupListeners() {
        // Keeps the parent's listener setup; SensorGasLELPresenterInjector calls this after
        // construction, once for each injection.
        super.setupListeners();

        Log.e(TAG, "setupListeners");
    }

}
