/*
 * Creates a WasherPresenter from six values passed straight to its package-private constructor, in
 * the order feed id, uuid, from-cached service, gson-cached service, session manager, view. No
 * checks are made here; WasherComponentImpl checks the values for null before calling.
 */
package com.brirebex.smarthome.wifiapp.device.washer;

import com.brirebex.smarthome.api.http.service.RxFromCachedApiService;
import com.brirebex.smarthome.api.http.service.RxGsonCachedApiService;

import app.di.SessionManager;

import lf.b_2;

import device.view.AirControlMessageView;

public final class WasherPresenterFactory implements b_2<WasherPresenter> {
  public static WasherPresenter newWasherPresenter(long feedId, String uuid,
      RxFromCachedApiService fromCachedApiService, RxGsonCachedApiService gsonCachedApiService,
      SessionManager sessionManager, AirControlMessageView view) {
    return new WasherPresenter(feedId, uuid, fromCachedApiService, gsonCachedApiService, sessionManager, view);
  }
}
