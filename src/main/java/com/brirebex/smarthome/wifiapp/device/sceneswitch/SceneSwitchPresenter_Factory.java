/*
 * Builds a SceneSwitchPresenter from its six dependencies, passing them to the constructor in the
 * same order; the uuid argument fills the constructor's apikey parameter. Member injection is a
 * separate later step.
 */
package com.brirebex.smarthome.wifiapp.device.sceneswitch;

import app.di.SessionManager;

import com.brirebex.smarthome.api.http.service.RxFromCachedApiService;
import com.brirebex.smarthome.api.http.service.RxGsonCachedApiService;

public final class SceneSwitchPresenter_Factory implements lf.b_2<SceneSwitchPresenter> {
    public static SceneSwitchPresenter create(long feedId, String uuid, RxFromCachedApiService fromCachedApiService, RxGsonCachedApiService gsonCachedApiService, SessionManager sessionManager, SceneSwitchParser.SceneSwitchView view) {
        return new SceneSwitchPresenter(feedId, uuid, fromCachedApiService, gsonCachedApiService, sessionManager, view);
    }
}
