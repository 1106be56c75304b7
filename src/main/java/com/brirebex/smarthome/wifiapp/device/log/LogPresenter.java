/*
 * Presenter for a device's operation log that adds only logging to StreamsLogPresenter. It passes
 * every constructor argument up, keeps the view in its own field, and logs when it is built and
 * when listeners are set up.
 */
package com.brirebex.smarthome.wifiapp.device.log;

import android.util.Log;

import com.brirebex.smarthome.api.service.MainService;
import com.brirebex.smarthome.api.service.SceneService;
import com.brirebex.smarthome.wifiapp.UserSession;
import com.brirebex.smarthome.wifiapp.device.StreamsLogPresenter;

/**
 * 设备数据的操作记录的Presenter
 */
class LogPresenter extends StreamsLogPresenter implements LogContract.LogPresenterContract {
    public static final String TAG2 = LogPresenter.class.getName();
    private LogContract.LogViewContract view11;

    LogPresenter(long feedId, String deviceKey,
                 MainService repository,
                 SceneService socket,
                 UserSession session,
                 LogContract.LogViewContract view) {
        super(feedId, deviceKey, repository, socket, session, view);
        this.view11 = view;
        Log.e(TAG2, "SensorHumanPresenter()");
    }

    @Override
    protected void registerListeners() {
        // The superclass listeners are kept; this override only adds a log line after them.
        super.registerListeners();

        Log.e(TAG2, "setupListeners");
    }

}
