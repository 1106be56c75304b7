/*
 * Builds a new DoorLockPresenter from the given feed id, uuid, API services, session manager and
 * view; each call creates a separate instance, so callers share nothing.
 */
package com.brirebex.smarthome.wifiapp.device.doorlock;

import com.brirebex.smarthome.api.http.service.RxFromCachedApiService;
import com.brirebex.smarthome.api.http.service.RxGsonCachedApiService;

import app.di.SessionManager;

public final class DoorLockPresenterFactory implements lf.b_2<DoorLockPresenter> {
  public static DoorLockPresenter provideSlotPresenter(long feedId, String uuid, RxFromCachedApiService rxFromCachedApiService, RxGsonCachedApiService rxGsonCachedApiService, SessionManager sessionManager, DoorLockFunctions.DoorLockView view) {
    return new DoorLockPresenter(feedId, uuid, rxFromCachedApiService, rxGsonCachedApiService, sessionManager, view);
  }
}
