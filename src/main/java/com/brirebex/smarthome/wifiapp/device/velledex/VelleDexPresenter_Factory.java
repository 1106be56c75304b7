/*
 * Builds a VelleDexPresenter from the six values, passed in the constructor's order. Being in the
 * same package lets it reach the presenter's protected constructor.
 */
package com.brirebex.smarthome.wifiapp.device.velledex;

import com.brirebex.smarthome.api.http.service.RxFromCachedApiService;
import com.brirebex.smarthome.api.http.service.RxGsonCachedApiService;

import app.di.SessionManager;

import di.provider.ScopedProvider;

public final class VelleDexPresenter_Factory
        implements kf.b_2<VelleDexPresenter> {

    public static VelleDexPresenter newInstance(
            long feedId, String UUID, RxFromCachedApiService mApiService, RxGsonCachedApiService gsonService, SessionManager sessionManager, VelleDexContract.ContractView view) {
        return new VelleDexPresenter(
                feedId,
                UUID,
                mApiService,
                gsonService,
                sessionManager,
                view);
    }

}
