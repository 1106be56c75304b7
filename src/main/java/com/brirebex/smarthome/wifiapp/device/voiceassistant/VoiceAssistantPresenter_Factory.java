/*
 * Constructs a VoiceAssistantPresenter from its six dependencies in constructor order. It casts
 * the view from Object to DeviceLogger, so an argument of any other type throws ClassCastException
 * before any presenter exists.
 */
package com.brirebex.smarthome.wifiapp.device.voiceassistant;

import app.log.DeviceLogger;
import app.di.SessionManager;

import com.brirebex.smarthome.api.http.service.RxFromCachedApiService;
import com.brirebex.smarthome.api.http.service.RxGsonCachedApiService;

import lf.b_2;

public final class VoiceAssistantPresenter_Factory implements b_2<VoiceAssistantPresenter> {
  public static VoiceAssistantPresenter newInstance(  long feedId,   String UUID,   RxFromCachedApiService rxFromCachedApiService,   RxGsonCachedApiService rxGsonCachedApiService,   SessionManager sessionManager,   Object view) {
    return new VoiceAssistantPresenter(feedId,UUID,rxFromCachedApiService,rxGsonCachedApiService,sessionManager, (DeviceLogger) view);
  }
}
