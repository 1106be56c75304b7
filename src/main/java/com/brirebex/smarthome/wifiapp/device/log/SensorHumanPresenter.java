/*
 * A presenter for a device log screen that adds no behaviour to StreamsLogPresenter. It keeps its
 * own reference to the view and writes log lines when it is built and when listeners are set up.
 */
package com.brirebex.smarthome.wifiapp.device.log;

import android.util.Log;

import app.di.SessionManager;
import app.device.view.DeviceView;
import com.brirebex.smarthome.api.http.service.RxFromCachedApiService;
import com.brirebex.smarthome.api.http.service.RxGsonCachedApiService;
import com.brirebex.smarthome.wifiapp.device.StreamsLogPresenter;

class SensorHumanPresenter extends StreamsLogPresenter {

    public static final String TAG = "com.brirebex.smarthome.wifiapp.device.log.d";

    private DeviceView deviceView;

    /**
     * All six arguments go straight to the superclass unchanged, and the same view object is also
     * kept in deviceView.
     */
    SensorHumanPresenter(long feedId, String uuid,
                         RxFromCachedApiService rxCacheApiService,
                         RxGsonCachedApiService rxGsonCachedApiService,
                         SessionManager sessionManager,DeviceView view) {
        super(feedId, uuid, rxCacheApiService, rxGsonCachedApiService, sessionManager,view);
            deviceView = view;
        Log.e(TAG, "SensorHumanPresenter()");
    }

    @Override
    protected void setupListeners() {
        // The inherited listener wiring runs first, so the log line marks the end of that setup
        // rather than its start.
        super.setupListeners();
        Log.e(TAG, "setupListeners");
    }


}
