/*
 * Presenter for the sensor screen. Stream and log handling come from StreamsLogPresenter, and this
 * class adds only its own reference to the view plus log lines. SensorHumanComponent constructs it
 * and then calls setupListeners.
 */
package com.brirebex.smarthome.wifiapp.device.sensorhuman;

import android.util.Log;

import com.brirebex.smarthome.api.http.service.RxFromCachedApiService;
import com.brirebex.smarthome.api.http.service.RxGsonCachedApiService;
import com.brirebex.smarthome.wifiapp.device.StreamsLogPresenter;

import device.commands.AirControlCommands;
import app.di.SessionManager;

class SensorHumanPresenter extends StreamsLogPresenter {

    public static final String TAG = "com.brirebex.smarthome.wifiapp.device.sensorhuman.d";
    private AirControlCommands view;

    SensorHumanPresenter(long feedId, String uuid, RxFromCachedApiService rxFromCachedService, RxGsonCachedApiService rxGsonCachedService, SessionManager sessionManager, AirControlCommands view) {
        super(feedId, uuid, rxFromCachedService, rxGsonCachedService, sessionManager, view);
        // Keeps its own private reference besides the one handed to the superclass.
        this.view = view;
		Log.e(TAG, "SensorHumanPresenter()");

    }

    @Override
    protected void setupListeners() {
        // The superclass setup runs first; this override only adds a log line.
        super.setupListeners();
		Log.e(TAG, "setupListeners");
    }
}
