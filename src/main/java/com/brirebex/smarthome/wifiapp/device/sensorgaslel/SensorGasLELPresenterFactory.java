/*
 * Builds a presenter from the feed id, UUID, the two API services, the session manager and a view.
 * The view arrives as Object and is cast to DeviceEventListener, so any other type throws
 * ClassCastException; setupListeners is not called here.
 */
package com.brirebex.smarthome.wifiapp.device.sensorgaslel;

import com.brirebex.smarthome.api.http.service.RxFromCachedApiService;
import com.brirebex.smarthome.api.http.service.RxGsonCachedApiService;

import app.di.SessionManager;
import app.device.listener.DeviceEventListener;

public final class SensorGasLELPresenterFactory implements lf.b_2<SensorGasLELPresenter> {
    public static SensorGasLELPresenter create(long mFeedId, String mUUID, RxFromCachedApiService rxFromCachedApiService, RxGsonCachedApiService rxGsonCachedApiService, SessionManager sessionManager, Object view
    ) {
        return new SensorGasLELPresenter( mFeedId, mUUID, rxFromCachedApiService, rxGsonCachedApiService, sessionManager, ((DeviceEventListener) (view)));
    }
}
