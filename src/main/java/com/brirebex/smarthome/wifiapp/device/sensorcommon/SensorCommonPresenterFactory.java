/*
 * Builds a SensorCommonPresenter from dependencies the component has already resolved and
 * null-checked.
 */
package com.brirebex.smarthome.wifiapp.device.sensorcommon;

import app.device.component.DeviceComponent;

import app.di.SessionManager;

import com.brirebex.smarthome.api.http.service.RxFromCachedApiService;
import com.brirebex.smarthome.api.http.service.RxGsonCachedApiService;

public final class SensorCommonPresenterFactory implements lf.b_2<SensorCommonPresenter> {

  /**
   * The view arrives as Object and is cast to DeviceComponent, so anything else throws
   * ClassCastException; the other arguments pass through unchanged, in the same order.
   */
  public static SensorCommonPresenter newInstance(long feedId, String UUID, RxFromCachedApiService rxFromCachedApiService, RxGsonCachedApiService rxGsonCachedApiService,
                                                  SessionManager sessionManager,
                                                  Object view) {
    return new SensorCommonPresenter(feedId, UUID, rxFromCachedApiService, rxGsonCachedApiService, sessionManager, (DeviceComponent) view);
  }
}
