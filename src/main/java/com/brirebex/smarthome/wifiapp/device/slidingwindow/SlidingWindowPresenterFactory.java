/*
 * Creates a sliding-window presenter by passing all six arguments straight to its constructor. It
 * makes no null checks and does not run setupListeners; the component does that afterwards through
 * PresenterListenersInjector.
 */
package com.brirebex.smarthome.wifiapp.device.slidingwindow;

import contract.SlidingWindowView;

import app.di.SessionManager;

import com.brirebex.smarthome.api.http.service.RxFromCachedApiService;
import com.brirebex.smarthome.api.http.service.RxGsonCachedApiService;

import dagger.internal.Factory;

/** A {@link Factory} for creating {@link SlidingWindowPresenter} instances. */
public final class SlidingWindowPresenterFactory implements kf.b_2<SlidingWindowPresenter> {
  public static SlidingWindowPresenter newPresenter(
      long mFeedId,
      String uuid,
      RxFromCachedApiService rxFromCachedApiService,
      RxGsonCachedApiService rxGsonCachedApiService,
      SessionManager sessionManager,
      SlidingWindowView view) {
    return new SlidingWindowPresenter(
        mFeedId, uuid, rxFromCachedApiService, rxGsonCachedApiService, sessionManager, view);
  }
}
