/*
 * Builds a new SuperSwitchPresenter on each call from a feed id, a uuid, two cached API services,
 * a session manager and a view passed as Object. The view is cast to SuperSwitchView, so any other
 * type throws ClassCastException.
 */
package com.brirebex.smarthome.wifiapp.device.centercontrol;

import com.brirebex.smarthome.api.http.service.RxFromCachedApiService;
import com.brirebex.smarthome.api.http.service.RxGsonCachedApiService;

import app.di.SessionManager;

import di.provider.ScopedProvider;

import superswitch.SuperSwitchView;

public final class CenterControlPresenter_Factory implements
    ScopedProvider<SuperSwitchPresenter> {

  public static SuperSwitchPresenter newInstance(long feedId, String uuid,
      RxFromCachedApiService supperMiniService, RxGsonCachedApiService rxGsonCachedApiService,
      SessionManager sessionManager, Object view) {
    return new SuperSwitchPresenter(feedId, uuid, supperMiniService, rxGsonCachedApiService, sessionManager, (SuperSwitchView) view);
  }
}
