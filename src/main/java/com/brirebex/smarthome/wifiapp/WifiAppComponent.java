/*
 * The default methods are aliases that forward to the abstract accessors, so an implementation
 * supplies only the five accessors declared here plus those of BaseComponent. Each alias returns
 * exactly what its target returns.
 */
package com.brirebex.smarthome.wifiapp;

import com.brirebex.smarthome.api.weather.WeatherManager;
import com.brirebex.smarthome.device.fenmeno.FenmenoSessionManager;
import com.brirebex.smarthome.wifiapp.smartcamera.api.DeviceCacheManager;
import com.squareup.sqlbrite.BriteDatabase;
import com.brirebex.smarthome.api.service.MainService;
import com.brirebex.smarthome.api.service.SceneService;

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

    // The names the screens call, joined to the members above.

    default DeviceCacheManager getDeviceCacheManager() {
        return getSmartCameraService();
    }

    default FenmenoSessionManager getFenmeNoManager() {
        return getDeviceManager();
    }

    default BriteDatabase briteDatabase() {
        return getDatabase();
    }

    /**
     * getMainService and mainService are both names for getUserApi; overriding one in an
     * implementation leaves the other forwarding to getUserApi.
     */
    default MainService getMainService() {
        return getUserApi();
    }

    default MainService mainService() {
        return getUserApi();
    }

    default SceneService sceneService() {
        return getSceneApi();
    }

    default UserSession getUserSession() {
        return getSettings();
    }

}
