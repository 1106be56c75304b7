/*
 * Creates a SensorTempPresenter from its six dependencies, casting the view argument from Object
 * to DeviceStreamView, which throws ClassCastException for any other type. It does not set up
 * listeners; the component does that as a separate step afterwards.
 */
package com.brirebex.smarthome.wifiapp.device.sensorpm.tempchart;

import com.brirebex.smarthome.api.http.service.RxFromCachedApiService;
import com.brirebex.smarthome.api.http.service.RxGsonCachedApiService;

import app.di.SessionManager;

import deviceview.DeviceStreamView;

public final class SensorTempPresenter_Factory implements kf.b_2<SensorTempPresenter> {
  public static SensorTempPresenter newInstance(
      long feedId,
      String uuid,
      RxFromCachedApiService rxFromCachedApiService,
      RxGsonCachedApiService rxGsonCachedApiService,
      SessionManager baseAppUserInterface,
      Object view) {
    return new SensorTempPresenter(
        feedId, uuid, rxFromCachedApiService, rxGsonCachedApiService, baseAppUserInterface, (DeviceStreamView) view);
  }
}
