/*
 * Builds a SwitchS3Presenter by handing the feed id, uuid, both cached API services, the session
 * manager and the view straight to its constructor, in that order, with no null checks of its own.
 */
package com.brirebex.smarthome.wifiapp.device.sceneswitch.switch3;

import com.brirebex.smarthome.api.http.service.RxFromCachedApiService;
import com.brirebex.smarthome.api.http.service.RxGsonCachedApiService;

import app.di.SessionManager;

public final class PresenterFactory implements lf.b_2<SwitchS3Presenter> {
  public static SwitchS3Presenter newInstance(long feedId, String uuid, RxFromCachedApiService rxFromService, RxGsonCachedApiService rxGsonService, SessionManager sessionManager, SwitchS3Maps.SwitchS3View view) {
    return new SwitchS3Presenter(feedId, uuid, rxFromService, rxGsonService, sessionManager, view);
  }
}
