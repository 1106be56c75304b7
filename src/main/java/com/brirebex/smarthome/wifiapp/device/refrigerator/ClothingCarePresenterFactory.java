/*
 * Builds a new ClothingCarePresenter from the feed id, UUID, both cached API services, the session
 * manager and the view, passing them on unchanged; no instance is reused between calls.
 */
package com.brirebex.smarthome.wifiapp.device.refrigerator;

import com.brirebex.smarthome.api.http.service.RxFromCachedApiService;
import com.brirebex.smarthome.api.http.service.RxGsonCachedApiService;

import mvp.device.DeviceControlView;

import app.di.SessionManager;

public final class ClothingCarePresenterFactory implements lf.b_2<ClothingCarePresenter> {
  public static ClothingCarePresenter createPresenter(long feedId, String UUID, RxFromCachedApiService netService, RxGsonCachedApiService dbService, SessionManager sessionManager, DeviceControlView view) {
    return new ClothingCarePresenter(feedId, UUID, netService, dbService, sessionManager, view);
  }
}
