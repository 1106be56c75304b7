/*
 * Creates a floor-heating presenter, passing each argument straight to the constructor in the same
 * order. The view argument is cast from Object to DeviceView, so any other type throws
 * ClassCastException. The component calls it once for each inject.
 */
package com.brirebex.smarthome.wifiapp.device.electricfloorheating;

import app.di.SessionManager;

import com.brirebex.smarthome.api.http.service.RxFromCachedApiService;
import com.brirebex.smarthome.api.http.service.RxGsonCachedApiService;

import devices.DeviceView;

import lf.b_2;

public final class PresenterFactory implements b_2<ElectricFloorHeatingPresenter>  {
  public static ElectricFloorHeatingPresenter newPresenter(long feedId, String UUID, RxFromCachedApiService rxFromCachedApiService, RxGsonCachedApiService rxGsonCachedApiService, SessionManager mSessionManager, Object view) {
    return new ElectricFloorHeatingPresenter(feedId, UUID, rxFromCachedApiService, rxGsonCachedApiService, mSessionManager, (DeviceView) view);
  }
}
