/*
 * Creates an on/off switch presenter by passing the feed id, feed UUID, both cached API services,
 * the session manager and the switch view straight to its constructor, in that order, returning a
 * new instance on each call.
 */
package com.brirebex.smarthome.wifiapp.device.onoffswitch;

import com.brirebex.smarthome.api.http.service.RxFromCachedApiService;
import com.brirebex.smarthome.api.http.service.RxGsonCachedApiService;

import app.switches.view.SwitchLinkView;

import app.di.SessionManager;

import provider.ObjectFactory;

public final class OnoffSwitch2PresenterFactory implements ObjectFactory<OnoffSwitch2Presenter> {
  public static OnoffSwitch2Presenter create(long deviceFeed, String feedUuid,
      RxFromCachedApiService rxHttpService, RxGsonCachedApiService rxGsonHttpService,
      SessionManager sessionManager, SwitchLinkView switchView) {
    return new OnoffSwitch2Presenter(deviceFeed, feedUuid, rxHttpService, rxGsonHttpService, sessionManager, switchView);
  }
}
