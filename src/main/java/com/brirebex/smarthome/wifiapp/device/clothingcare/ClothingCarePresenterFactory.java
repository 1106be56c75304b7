/*
 * Creates a ClothingCarePresenter by passing all six arguments straight to its package-private
 * constructor. ClothingCareComponentImpl calls newInstance once per inject call and sets up
 * listeners afterwards.
 */
package com.brirebex.smarthome.wifiapp.device.clothingcare;

import com.brirebex.smarthome.api.http.service.RxFromCachedApiService;
import com.brirebex.smarthome.api.http.service.RxGsonCachedApiService;

import app.di.SessionManager;

import app.meldador.view.IrStudyView;

import lf.b_2;

public final class ClothingCarePresenterFactory implements b_2<ClothingCarePresenter> {
  public static ClothingCarePresenter newInstance(long feedId, String uuid,
      RxFromCachedApiService rxFromCachedApiService, RxGsonCachedApiService rxGsonCachedApiService,
      SessionManager sessionManager, IrStudyView view) {
    return new ClothingCarePresenter(feedId, uuid, rxFromCachedApiService, rxGsonCachedApiService, sessionManager, view);
  }
}
