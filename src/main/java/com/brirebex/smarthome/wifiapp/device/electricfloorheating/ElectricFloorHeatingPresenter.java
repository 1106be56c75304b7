/*
 * Sends control commands for one floor-heating device and reports each outcome to the view.
 * sendCommand shows loading, then passes control a command builder plus success and error
 * callbacks. Each callback dismisses loading before forwarding. A successful response goes to
 * onPair with the sent key and value, an unsuccessful one to onResult with its message, and an
 * error to onError.
 */
package com.brirebex.smarthome.wifiapp.device.electricfloorheating;

import android.util.Log;

import app.di.SessionManager;

import com.brirebex.smarthome.api.http.service.RxFromCachedApiService;
import com.brirebex.smarthome.api.http.service.RxGsonCachedApiService;
import com.brirebex.smarthome.base.entity.http.DeviceControlRequest;
import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;
import com.brirebex.smarthome.wifiapp.device.DevicePresenter;

import devices.DeviceView;

class ElectricFloorHeatingPresenter extends DevicePresenter {

   /**
    * Keeps its own typed reference to the same view it passes to the superclass.
    */
   private DeviceView view;

    ElectricFloorHeatingPresenter(long feedId, String UUID, RxFromCachedApiService rxFromCachedApiService, RxGsonCachedApiService rxGsonCachedApiService, SessionManager mSessionManager, DeviceView view) {
        super(feedId, UUID, rxFromCachedApiService, rxGsonCachedApiService, mSessionManager, view);
        this.view = view;
        Log.e(TAG, "ElectricFloorHeatingPresenter()");
    }

    public static final String TAG = "com.brirebex.smarthome.wifiapp.device.electricfloorheating.g";

    @Override
    protected void setupListeners() {
        super.setupListeners();
        Log.e(TAG, "setupListeners");

    }

    public void sendCommand(String key, String value) {
        view.showLoading();
        // The command is built from key and value when control invokes the supplier.
        this.control(
                () -> buildCommand(key, value),
                resp -> onControlResponse(key, value, resp),
                e -> onControlError(key, e));
    }

    private void onControlResponse(String key, String value, DeviceControlResponse resp) {
        view.dismissLoading();
        // The key and value are passed back on success, so the fragment can apply the sent value
        // as the new state.
        if (resp.isSuccess()) {
            view.onPair(key, value);
        } else {
            view.onResult(key, resp.msg);
        }
    }

    private void onControlError(String key, Throwable e) {
        view.dismissLoading();
        view.onError(key, e);
    }

    private static DeviceControlRequest.Command buildCommand(String key, String value) {
        return new DeviceControlRequest.Command(key, value);
    }
}
