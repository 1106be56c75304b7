package com.brirebex.smarthome.wifiapp;

import com.brirebex.smarthome.api.weather.WeatherManager;
import com.brirebex.smarthome.device.fenmeno.FenmenoSessionManager;
import com.brirebex.smarthome.wifiapp.smartcamera.api.DeviceCacheManager;
import com.squareup.sqlbrite.BriteDatabase;

/**
 * Adds the application, fenmeno session manager, weather manager, database and camera cache to the
 * base component.
 */
public interface WifiAppComponent extends BaseComponent {

    AppApplication getApplication();

    FenmenoSessionManager getDeviceManager();

    WeatherManager getApiService();

    BriteDatabase getDatabase();

    DeviceCacheManager getSmartCameraService();

}
