/*
 * Sends device commands from the washer screen and reflects each outcome in the view. sendCommand
 * shows a loading state and hands a command supplier plus success and error handlers to the
 * inherited control method. Each handler dismisses the loading state and may show a message.
 */
package com.brirebex.smarthome.wifiapp.device.washer;

import android.util.Log;

import com.brirebex.smarthome.api.http.service.RxFromCachedApiService;
import com.brirebex.smarthome.api.http.service.RxGsonCachedApiService;
import com.brirebex.smarthome.base.entity.http.DeviceControlRequest;
import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;
import com.brirebex.smarthome.wifiapp.device.DevicePresenter;

import app.di.SessionManager;

import device.view.AirControlMessageView;

class WasherPresenter extends DevicePresenter {

    private AirControlMessageView view;

    WasherPresenter(long feedId,
                    String uuid,
                    RxFromCachedApiService fromCachedApiService,
                    RxGsonCachedApiService gsonCachedApiService,
                    SessionManager sessionManager,
                    AirControlMessageView view) {
        super(feedId, uuid, fromCachedApiService, gsonCachedApiService, sessionManager, view);

        // The presenter keeps its own reference to the view so the handlers here can call it
        // directly.
        this.view = view;

        Log.e("ClothingCarePresenter", "ClothingCarePresenter()");
    }

    @Override protected void setupListeners() {
        // The superclass listener setup runs first; this method is reached through the members
        // injector right after construction.
        super.setupListeners();

        Log.e("ClothingCarePresenter", "setupListeners");
    }

    /**
     * 处理设备命令的响应
     */
    private void onControlResponse(DeviceControlResponse response) {
        // On success showLoading3 is called; on failure the response's msg text is shown. Both
        // paths then dismiss the loading indicator.
        if (response.isSuccess()) {
            view.showLoading3();
        } else {
            view.showMessage(response.msg);
        }

        view.dismissLoading();
    }

    /**
     * 处理设备命令的错误
     */
    private void onControlError(Throwable t) {
        Log.e("ClothingCarePresenter", "control error", t);
        view.dismissLoading();
        // The throwable's message may be null and is passed on unchanged.
        view.showMessage(t.getMessage());
    }

    private static DeviceControlRequest.Command buildCommand(String code, String value) {
        return new DeviceControlRequest.Command(code, value);
    }

    public void sendCommand(String code, String value) {
        view.showLoading();
        // The command is wrapped in a supplier, so the object is built only when control invokes
        // it.
        control(() -> buildCommand(code, value), this::onControlResponse, this::onControlError);
    }
}
