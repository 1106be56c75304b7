/*
 * Loads a device's stream log records and passes them to the view. loadLogs sends a request built
 * from the session token and device id, and the response reaches handleLogsResponse on the main
 * thread through LogsResponseAction, while ErrorAction drops any error.
 */
package com.brirebex.smarthome.wifiapp.device.sensortemp;

import android.util.Log;

import com.brirebex.smarthome.api.service.MainService;
import com.brirebex.smarthome.api.service.SceneService;
import com.brirebex.smarthome.base.entity.http.GetDeviceStreamsLogsRequest;
import com.brirebex.smarthome.base.entity.http.GetDeviceStreamsLogsResponse;
import com.brirebex.smarthome.wifiapp.UserSession;
import com.brirebex.smarthome.wifiapp.device.DevicePresenter;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 定义了view与model的接口（触发单元）
 * <p/>
 * 功能列表：
 * 1）获取设备的温度记录
 */
class SensorTempPresenter extends DevicePresenter implements SensorTempContract.View2 {

    public static final String TAG = SensorTempPresenter.class.getName();

    /**
     * The same view that is passed to the superclass, kept here with its LogsView type because
     * only that type declares showLogs.
     */
    private SensorTempContract.LogsView view20;

    SensorTempPresenter(long id, String name, MainService dataSource, SceneService deviceSource, UserSession user, SensorTempContract.LogsView view) {
        super(id, name, dataSource, deviceSource, user, view);
        this.view20 = view;
        Log.e(TAG, "SensorTempPresenter()");
    }

    @Override
    protected void registerListeners() {
        super.registerListeners();

        Log.e(TAG, "setupListeners");

    }

    //****** instruct view to render somethings */

    void handleLogsResponse(GetDeviceStreamsLogsResponse response) {
        Log.i("=", "" + response);
        // A null response, an unsuccessful one or a null result list leaves the view untouched; an
        // empty list is still passed on.
        if (response != null && response.isSuccess()) {

            if (response.resultlist != null) {

                List<GetDeviceStreamsLogsResponse.Resultlist> resultlist = response.resultlist;

                view20.showLogs(resultlist);
            }
        }
    }

    //****** call relative service api */

    public void loadLogs(String datastreamsId, String timeRange) {

        String authToken = session.getToken();

        String keepNum = "100";

        // Example: deviceId 42 is sent as "42", together with the fixed keepNum "100" and the
        // token read from the session just above.
        GetDeviceStreamsLogsRequest request = new GetDeviceStreamsLogsRequest(String.valueOf(deviceId), authToken, datastreamsId, timeRange, keepNum);

        // The request runs on the IO scheduler and its result is observed on the main thread, so
        // showLogs runs on the UI thread; compose applies the view's bindToLifecycle transformer
        // before subscribing.
        streamApi.getDeviceStreamLogs(request).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(view.bindToLifecycle())
                .subscribe(LogsResponseAction.create(SensorTempPresenter.this), ErrorAction.getInstance());
    }


}
