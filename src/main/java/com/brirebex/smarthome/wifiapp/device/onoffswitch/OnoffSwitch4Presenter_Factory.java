/*
 * Builds an OnoffSwitch4Presenter by passing all six arguments straight to its constructor in the
 * same order. Nothing is cached, so each call yields a new presenter.
 */
package com.brirebex.smarthome.wifiapp.device.onoffswitch;

import com.brirebex.smarthome.api.http.service.RxFromCachedApiService;
import com.brirebex.smarthome.api.http.service.RxGsonCachedApiService;

import app.switches.view.SwitchDetailView;

import app.di.SessionManager;

public final class OnoffSwitch4Presenter_Factory implements lf.b_2<OnoffSwitch4Presenter> {
  public static OnoffSwitch4Presenter newInstance(
      long feedId,
      String UUID,
      RxFromCachedApiService rxFromCachedApiService,
      RxGsonCachedApiService rxGsonCachedApiService,
      SessionManager sessionManager,
      SwitchDetailView view) {
    // Construction logs once and hands everything to DevicePresenter; setupListeners is not called
    // here, and OnoffSwitch4PresenterListenersInjector.callSetupListeners is the shown way to run
    // it.
    return new OnoffSwitch4Presenter(
        feedId,
        UUID,
        rxFromCachedApiService,
        rxGsonCachedApiService,
        sessionManager,
        view);
  }
}
