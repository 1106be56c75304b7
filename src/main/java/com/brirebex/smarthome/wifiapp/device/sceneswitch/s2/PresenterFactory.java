/*
 * Builds a SwitchS2Presenter by passing all six arguments straight to its constructor in the same
 * order. The component calls create once per injection, so each call yields a new instance.
 */
package com.brirebex.smarthome.wifiapp.device.sceneswitch.s2;

import com.brirebex.smarthome.api.http.service.RxFromCachedApiService;
import com.brirebex.smarthome.api.http.service.RxGsonCachedApiService;

import app.di.SessionManager;

import dagger.internal.Factory;

public final class PresenterFactory implements kf.b_2<SwitchS2Presenter> {
  public static SwitchS2Presenter create(long feedId, String uuid,
      RxFromCachedApiService RxFromCachedApiService,
      RxGsonCachedApiService rxGsonCachedApiService, SessionManager sessionManager,
      SwitchS2Contract.SwitchS2View view) {
    return new SwitchS2Presenter(feedId, uuid, RxFromCachedApiService, rxGsonCachedApiService, sessionManager, view);
  }

}
