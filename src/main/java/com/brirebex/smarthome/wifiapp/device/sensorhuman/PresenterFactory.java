/*
 * Builds the sensor presenter from a feed id, device uuid, two cached API services, the session
 * manager and a view passed as Object, which it casts to AirControlCommands.
 */
package com.brirebex.smarthome.wifiapp.device.sensorhuman;

import com.brirebex.smarthome.api.http.service.RxFromCachedApiService;
import com.brirebex.smarthome.api.http.service.RxGsonCachedApiService;

import device.commands.AirControlCommands;
import app.di.SessionManager;

public final class PresenterFactory implements lf.b_2<SensorHumanPresenter> {

  public static SensorHumanPresenter newPresenter(
      long mFeedId,
      String mUUID,
      RxFromCachedApiService rxFromCachedApiService,
      RxGsonCachedApiService rxGsonCachedApiService,
      SessionManager sessionManager,
      Object view) {
    // The cast throws ClassCastException if the view object is not an AirControlCommands.
    return new SensorHumanPresenter(mFeedId, mUUID, rxFromCachedApiService, rxGsonCachedApiService, sessionManager, (AirControlCommands) view);
  }
}
