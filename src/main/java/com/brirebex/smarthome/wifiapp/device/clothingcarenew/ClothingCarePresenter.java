/*
 * Sends named control commands for one device and shows the outcome on its view. sendCommand shows
 * a loading state, then passes a command supplier and two handlers to the inherited control
 * method. Either handler always dismisses the loading state. A successful response refreshes the
 * view, while a failed response or a thrown error shows an error.
 */
package com.brirebex.smarthome.wifiapp.device.clothingcarenew;

import android.util.Log;

import com.brirebex.smarthome.api.http.service.RxFromCachedApiService;
import com.brirebex.smarthome.api.http.service.RxGsonCachedApiService;
import com.brirebex.smarthome.base.entity.http.DeviceControlRequest;
import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;
import com.brirebex.smarthome.wifiapp.device.DevicePresenter;

import app.di.SessionManager;

import wifi.WifiDeviceView;

class ClothingCarePresenter extends DevicePresenter {

    /**
     * This is the same view passed to the superclass; the handlers here call it through this
     * field.
     */
    private WifiDeviceView view;

    ClothingCarePresenter(long feedId, String uuid, RxFromCachedApiService rxFromCachedApiService, RxGsonCachedApiService rxGsonCachedApiService, SessionManager sessionManager, WifiDeviceView deviceView) {
        super(feedId, uuid, rxFromCachedApiService, rxGsonCachedApiService, sessionManager, deviceView);
        this.view = deviceView;
        Log.e("ClothingCarePresenter", "ClothingCarePresenter()");
    }


    private void handleControlResponse(DeviceControlResponse response) {
        if (response.isSuccess()) {
            view.onRefresh();
        } else {
            view.showError(response.msg);
        }
        // This runs for both branches, after the refresh call or the error call.
        view.dismissLoading();
    }

    private void handleControlError(Throwable throwable) {
        view.dismissLoading();
        // Errors thrown during control pass null as the message, unlike rejected responses, which
        // pass response.msg.
        view.showError(null);
    }

    public void sendCommand(String name, String value) {
        view.showLoading(); // 显示加载
        control(() -> createCommand(name, value), this::handleControlResponse, this::handleControlError);
    }


    @Override
    protected void setupListeners() {
        super.setupListeners();
        Log.e("ClothingCarePresenter", "setupListeners");
    }

    private static DeviceControlRequest.Command createCommand(String name, String value) {
        return new DeviceControlRequest.Command(name, value);
    }


}
