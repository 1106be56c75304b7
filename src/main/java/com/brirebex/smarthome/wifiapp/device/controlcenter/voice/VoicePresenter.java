/*
 * Presenter for the voice device screen that leaves all behaviour to DevicePresenter. It also
 * keeps the view typed as VoiceConract.View, and it logs construction and listener setup at error
 * level under the class name.
 */
package com.brirebex.smarthome.wifiapp.device.controlcenter.voice;

import android.util.Log;

import com.brirebex.smarthome.api.http.service.RxFromCachedApiService;
import com.brirebex.smarthome.api.http.service.RxGsonCachedApiService;
import com.brirebex.smarthome.wifiapp.device.DevicePresenter;

import app.di.SessionManager;

public class VoicePresenter extends DevicePresenter implements VoiceConract.Presenter {
    public static final String TAG = VoicePresenter.class.getName();
    /**
     * The same object passed to the superclass as deviceView, kept with the narrower voice type.
     */
    VoiceConract.View mVoiceView;

    protected VoicePresenter(long feedId, String uuid, RxFromCachedApiService rxService, RxGsonCachedApiService rxGsonService, SessionManager sessionManager, VoiceConract.View deviceView) {
        super(feedId, uuid, rxService, rxGsonService, sessionManager, deviceView);

        mVoiceView = deviceView;
        Log.e(TAG, "VoicePresenter()");
    }

    @Override
    protected void setupListeners() {
        // The base listeners are wired first; only the log line is added here.
        super.setupListeners();
        Log.e(TAG, "setupListeners");
    }

}
