/*
 * Presenter for the sensor temperature chart: it asks the cached API service for a device's stream
 * logs in a time range and passes the result list to the DeviceStreamView. The request runs on the
 * IO scheduler, its result comes back on the Android main thread, and the subscription is tied to
 * the view's destroy event. Null or unsuccessful responses and load errors leave the view
 * untouched.
 */
package com.brirebex.smarthome.wifiapp.device.sensorpm.tempchart;

import android.util.Log;

import com.brirebex.smarthome.api.http.service.RxFromCachedApiService;
import com.brirebex.smarthome.api.http.service.RxGsonCachedApiService;
import com.brirebex.smarthome.base.entity.http.GetDeviceStreamsLogsRequest;
import com.brirebex.smarthome.base.entity.http.GetDeviceStreamsLogsResponse;
import com.brirebex.smarthome.wifiapp.device.DevicePresenter;

import app.di.SessionManager;

import deviceview.DeviceStreamView;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

class SensorTempPresenter extends DevicePresenter {

    public static final String TAG = "com.brirebex.smarthome.wifiapp.device.sensorpm.tempchart.f";

    /**
     * The view given at construction; results are delivered through this field.
     */
    private DeviceStreamView view;

    SensorTempPresenter(long feedId, String UUID, RxFromCachedApiService rxFromCachedApiService, RxGsonCachedApiService rxGsonCachedApiService, SessionManager baseAppUserInterface, DeviceStreamView deviceSwitchView) {
        super(feedId, UUID, rxFromCachedApiService, rxGsonCachedApiService, baseAppUserInterface, deviceSwitchView);
        this.view = deviceSwitchView;
        Log.e(TAG, "SensorTempPresenter()");
    }

    @Override
    protected void setupListeners() {
        super.setupListeners();
        Log.e(TAG, "setupListeners");
    }

    /**
     * Builds the request from the session token, the feed id as a decimal string, the two time
     * bounds passed through as given, and the fixed string "100". Example: feed 42 gives a request
     * whose id argument is "42".
     */
    public void loadLogs(String timeStart, String timeEnd) {
        String uid = mBaseAppUserInterface.getToken();

        GetDeviceStreamsLogsRequest request = new GetDeviceStreamsLogsRequest(String.valueOf(mFeedId), uid, timeStart, timeEnd, "100");
        mRxFromCachedApiService.getDeviceStreamsLogs(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mView.bindUntilDestroyEvent())
                .subscribe(response -> handleLogsResponse(response), throwable -> handleError(throwable));
    }

    /**
     * Delivers logs only when the response is non-null, reports success and has a non-null
     * resultlist; any other case returns without touching the view.
     */
    private void handleLogsResponse(GetDeviceStreamsLogsResponse response) {
        Log.i("=", "" + response);
        if (response == null) {
            return;
        }
        if (response.isSuccess()) {
            if (response.resultlist != null) {
                view.onStreamLogsLoaded(response.resultlist);
            }
        }
    }

    // Load errors are ignored.
    private static void handleError(Throwable throwable) {
    }
}
