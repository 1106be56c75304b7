/*
 * Fetches device stream logs for one feed and gives successful result lists to the view. loadLogs
 * builds a request from the session token, the feed id and the given time range. The request runs
 * on the IO scheduler, and its result is delivered on the main thread. The subscription ends when
 * the view's destroy event fires. A response goes to handleLogsResponse, and an error is only
 * logged.
 */
package com.brirebex.smarthome.wifiapp.device.sensorpm.pmchart;

import android.util.Log;

import com.brirebex.smarthome.api.http.service.RxFromCachedApiService;
import com.brirebex.smarthome.api.http.service.RxGsonCachedApiService;
import com.brirebex.smarthome.base.entity.http.GetDeviceStreamsLogsRequest;
import com.brirebex.smarthome.base.entity.http.GetDeviceStreamsLogsResponse;
import com.brirebex.smarthome.wifiapp.device.DevicePresenter;

import java.util.List;

import app.di.SessionManager;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import view.DeviceStreamLogsCallback;

class SensorPmChartPresenter extends DevicePresenter {

    private DeviceStreamLogsCallback view;

    SensorPmChartPresenter(
            long feedId, String datapointId,
            RxFromCachedApiService mRxFromCachedApiService,
            RxGsonCachedApiService mRxGsonCachedApiService,
            SessionManager mBaseAppUserInterface,
            DeviceStreamLogsCallback view) {
        super(feedId, datapointId, mRxFromCachedApiService, mRxGsonCachedApiService, mBaseAppUserInterface, view);
        // Kept as a typed field so handleLogsResponse can call onLogListLoaded directly.
        this.view = view;
        Log.e(TAG, "SensorPmChartPresenter()");
    }

    @Override
    protected void setupListeners() {
        super.setupListeners();
        Log.e(TAG, "setupListeners");
    }

    public void loadLogs(String startTime , String endTime) {
        String api_key = mBaseAppUserInterface.getToken();
        // The feed id is sent as a decimal string, for example 42 becomes "42". The last argument
        // is always "100".
        GetDeviceStreamsLogsRequest request = new GetDeviceStreamsLogsRequest(String.valueOf(mFeedId), api_key, startTime, endTime, "100");
        mRxFromCachedApiService.getDeviceStreamsLogs(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mView.bindUntilDestroyEvent())
                .subscribe(
                        response -> handleLogsResponse(response),
                        SensorPmChartPresenter::handleError
                );
    }

    private void handleLogsResponse(GetDeviceStreamsLogsResponse response) {
        Log.i("=", response + "");
        // A null response, a failed one, or a null resultlist gives the view no callback at all,
        // so the view is not told that the load ended.
        if (response != null && response.isSuccess()){
            if (response.resultlist != null) {
                List<GetDeviceStreamsLogsResponse.Resultlist> logList = response.resultlist;
                view.onLogListLoaded(logList);
            }
        }
    }

    /**
     * Static and log-only, so the view is not notified of the failure.
     */
    private static void handleError(Throwable throwable) {
        Log.e(TAG, "Failed to load device stream logs", throwable);
    }


    public static final String TAG = "com.brirebex.smarthome.wifiapp.device.sensorpm.pmchart.f";
}
