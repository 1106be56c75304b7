/*
 * Creates a SwitchS1Presenter from its six dependencies in constructor order; the uuid argument
 * becomes the constructor's apikey. Member injection follows separately.
 */
package com.brirebex.smarthome.wifiapp.device.sceneswitch.s1;

import app.di.SessionManager;

import com.brirebex.smarthome.api.http.service.RxFromCachedApiService;
import com.brirebex.smarthome.api.http.service.RxGsonCachedApiService;

public final class SwitchS1Presenter_Factory implements lf.b_2<SwitchS1Presenter> {
    public static SwitchS1Presenter create(long feedId, String uuid, RxFromCachedApiService fromCachedApiService, RxGsonCachedApiService gsonCachedApiService, SessionManager sessionManager, SwitchS1Parser.SwitchS1View view) {
        return new SwitchS1Presenter(feedId, uuid, fromCachedApiService, gsonCachedApiService, sessionManager, view);
    }
}
