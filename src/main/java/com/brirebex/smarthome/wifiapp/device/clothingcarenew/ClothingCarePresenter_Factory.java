/*
 * Constructs a ClothingCarePresenter by passing the feed id, the uuid, both cached API services,
 * the session manager and the device view straight to the constructor. It checks nothing itself
 * and leaves null checks to the caller.
 */
package com.brirebex.smarthome.wifiapp.device.clothingcarenew;

import com.brirebex.smarthome.api.http.service.RxFromCachedApiService;
import com.brirebex.smarthome.api.http.service.RxGsonCachedApiService;

import app.di.SessionManager;

import wifi.WifiDeviceView;

public final class ClothingCarePresenter_Factory implements lf.b_2<ClothingCarePresenter> {
  public static ClothingCarePresenter newInstance(long feedId, String uuid, RxFromCachedApiService rxFromCachedApiService, RxGsonCachedApiService rxGsonCachedApiService, SessionManager sessionManager, WifiDeviceView deviceView) {
    return new ClothingCarePresenter(feedId, uuid, rxFromCachedApiService, rxGsonCachedApiService, sessionManager, deviceView);
  }
}
