/*
 * Builds the presenter from its dependencies and passes the UUID in as the datapointId. The view
 * is cast from Object to DeviceStreamLogsCallback, so a view of any other type fails with
 * ClassCastException when the presenter is created.
 */
package com.brirebex.smarthome.wifiapp.device.sensorpm.pmchart;

import com.brirebex.smarthome.api.http.service.RxFromCachedApiService;
import com.brirebex.smarthome.api.http.service.RxGsonCachedApiService;

import app.di.SessionManager;

import di.provider.ScopedProvider;

import view.DeviceStreamLogsCallback;

public final class SensorPmChartPresenterFactory implements kf.b_2<SensorPmChartPresenter> {
  public static SensorPmChartPresenter newInstance(long feedId, String uuid, RxFromCachedApiService rxFromCachedApiService, RxGsonCachedApiService rxGsonCachedApiService, SessionManager sessionManager, Object view) {
    return new SensorPmChartPresenter(feedId,uuid,rxFromCachedApiService,rxGsonCachedApiService,sessionManager,(DeviceStreamLogsCallback) view);
  }
}
