/*
 * A static factory that builds a SensorHumanPresenter from a feed id, a uuid, the two cached API
 * services, the session manager and a view.
 */
package com.brirebex.smarthome.wifiapp.device.log;

import app.device.view.DeviceView;
import app.di.SessionManager;
import com.brirebex.smarthome.api.http.service.RxFromCachedApiService;
import com.brirebex.smarthome.api.http.service.RxGsonCachedApiService;

public final class SensorPresenterFactory implements lf.b_2<SensorHumanPresenter> {

  /**
   * The view arrives typed as Object and is cast to DeviceView, so passing anything else throws
   * ClassCastException here before any presenter exists.
   */
  public static SensorHumanPresenter create(long feedId, String uuid,
                                                        RxFromCachedApiService rxCacheApiService,
                                                        RxGsonCachedApiService rxGsonCachedApiService,
                                                        SessionManager sessionManager,
                                                        Object view) {
    return new SensorHumanPresenter(feedId, uuid, rxCacheApiService, rxGsonCachedApiService,
        sessionManager,(DeviceView) view);
  }
}
