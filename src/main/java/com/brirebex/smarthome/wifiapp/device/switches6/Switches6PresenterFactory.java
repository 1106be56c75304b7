/*
 * Creates a new Switches6Presenter on every call, passing the arguments through in order. The view
 * arrives as Object and is cast to StatusView, so any other type throws ClassCastException.
 */
package com.brirebex.smarthome.wifiapp.device.switches6;

import app.di.SessionManager;

import com.brirebex.smarthome.api.http.service.RxFromCachedApiService;
import com.brirebex.smarthome.api.http.service.RxGsonCachedApiService;

import di.provider.ScopedProvider;

import mvp.status.StatusView;

public final class Switches6PresenterFactory implements kf.b_2<Switches6Presenter> {
  public static Switches6Presenter newPresenter(long feedId, String uuid,
      RxFromCachedApiService rxCachedApiService, RxGsonCachedApiService rxGsonCachedApiService,
      SessionManager sessionManager, Object view) {
     return new Switches6Presenter(feedId, uuid, rxCachedApiService, rxGsonCachedApiService, sessionManager, (StatusView) view);
  }
}
