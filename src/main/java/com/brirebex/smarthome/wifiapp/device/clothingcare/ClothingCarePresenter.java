/*
 * Sends key/value control commands for a device and reports the outcome on an IrStudyView.
 * sendCommand shows a loading state and then hands DevicePresenter.control a lambda that builds
 * the command, plus a success handler and an error handler. On a successful response the view is
 * closed; otherwise the response message is shown. The loading state is dismissed on both the
 * response path and the error path.
 */
package com.brirebex.smarthome.wifiapp.device.clothingcare;

import android.util.Log;

import com.brirebex.smarthome.api.http.service.RxFromCachedApiService;
import com.brirebex.smarthome.api.http.service.RxGsonCachedApiService;
import com.brirebex.smarthome.base.entity.http.DeviceControlRequest;
import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;
import com.brirebex.smarthome.wifiapp.device.DevicePresenter;

import app.di.SessionManager;

import app.meldador.view.IrStudyView;

class ClothingCarePresenter extends DevicePresenter {

    private IrStudyView view;

    ClothingCarePresenter(long feedId, String uuid, RxFromCachedApiService rxFromCachedApiService,
                          RxGsonCachedApiService rxGsonCachedApiService,
                          SessionManager sessionManager, IrStudyView view) {
        super(feedId, uuid, rxFromCachedApiService, rxGsonCachedApiService, sessionManager, view);
        // Keeps its own typed reference, because the handlers below call IrStudyView methods
        // directly.
        this.view = view;

        Log.e("ClothingCarePresenter", "ClothingCarePresenter()");
    }


    private void onControlResponse(DeviceControlResponse response) {
        // On success the view is closed and no message is shown; on failure response.msg is shown
        // instead.
        if (response.isSuccess()) {
            view.close();
        } else {
            view.showMessage(response.msg);
        }

        // Runs on both branches, so the loading shown by sendCommand always ends once a response
        // arrives.
        view.dismissLoading();
    }

    private void onControlError(Throwable e) {
        Log.e("ClothingCarePresenter", "control request failed", e);
        view.dismissLoading();
        // The error path passes null as the message rather than any text from the exception.
        view.showMessage(null);
    }

    public void sendCommand(String key, String value) {
        view.showLoading();
        control(
                () -> buildCommand(key, value),
                this::onControlResponse,
                this::onControlError);
    }

    @Override
    protected void setupListeners() {
        // The base listener setup runs first; this override only adds a log line.
        super.setupListeners();

        Log.e("ClothingCarePresenter", "setupListeners");
    }

    private static DeviceControlRequest.Command buildCommand(String key, String value) {
        DeviceControlRequest.Command command = new DeviceControlRequest.Command(key, value);
        return command;
    }
}
