/*
 * Builds a RollerShuttersPresenter from its six dependencies through a static method, because the
 * presenter's constructor is protected and can be reached from this package.
 */
package com.brirebex.smarthome.wifiapp.device.rollershutters;

import com.brirebex.smarthome.api.http.service.RxFromCachedApiService;
import com.brirebex.smarthome.api.http.service.RxGsonCachedApiService;

import app.shutter.RollerShuttersView;

import app.di.SessionManager;

import di.provider.ScopedProvider;

public final class RollerShuttersPresenterFactory implements kf.b_2<RollerShuttersPresenter> {
    public static RollerShuttersPresenter newPresenter(
            long feedId, String deviceUuid,
            RxFromCachedApiService apiService,
            RxGsonCachedApiService gsonApiService,
            SessionManager sessionManager,
            RollerShuttersView view) {
        // Arguments are forwarded unchanged and in the same order; nothing is cached, so each call
        // creates a new presenter.
        return new RollerShuttersPresenter(
                feedId,
                deviceUuid,
                apiService,
                gsonApiService,
                sessionManager,
                view);
    }
}
