/*
 * Turns one stream id and value into a device control command, sends it through the inherited
 * control call, and reports the outcome on the view. A loading indicator is shown before each send
 * and dismissed on both the response path and the error path, so each sendCommand call leads to
 * one dismissal.
 */
package com.brirebex.smarthome.wifiapp.device.refrigerator;

import android.util.Log;

import com.brirebex.smarthome.api.http.service.RxFromCachedApiService;
import com.brirebex.smarthome.api.http.service.RxGsonCachedApiService;
import com.brirebex.smarthome.base.entity.http.DeviceControlRequest;
import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;
import com.brirebex.smarthome.wifiapp.device.DevicePresenter;

import app.di.SessionManager;

import mvp.device.DeviceControlView;

class ClothingCarePresenter extends DevicePresenter {

    /**
     * Set in the constructor from the same view that is passed to the superclass; the response and
     * error callbacks read it.
     */
    private DeviceControlView view;

    ClothingCarePresenter(long feedId, String uuid,
                          RxFromCachedApiService netService,
                          RxGsonCachedApiService dbService,
                          SessionManager sessionManager,
                          DeviceControlView view) {
        super(feedId, uuid, netService, dbService, sessionManager, view);

        this.view = view;

        Log.e("ClothingCarePresenter", "ClothingCarePresenter()");
    }

    @Override
    protected void setupListeners() {
        super.setupListeners();
        Log.e("ClothingCarePresenter", "setupListeners");
    }

    /**
     * The command reaches control as a supplier, with the two method references as its success and
     * failure callbacks.
     */
    public void sendCommand(String streamId, String value) {
        view.showLoading();

        control(() -> buildCommand(streamId, value), this::onControlResponse, this::onControlError);
    }

    /**
     * A successful response hides progress, and a failed one shows the response message; loading
     * is dismissed in both cases.
     */
    private void onControlResponse(DeviceControlResponse response) {
        if (response.isSuccess()) {
            view.hideProgress();
        } else {
            view.showMessage(response.msg);
        }

        view.dismissLoading();
    }

    /**
     * The error is logged, loading is dismissed, and showMessage is then called with null rather
     * than with a server message.
     */
    private void onControlError(Throwable e) {
        Log.e("ClothingCarePresenter", "control failed", e);
        view.dismissLoading();

        view.showMessage(null);
    }

    /**
     * Wraps the stream id and value unchanged in a control command.
     */
    private static DeviceControlRequest.Command buildCommand(String streamId, String value) {
        return new DeviceControlRequest.Command(streamId, value);
    }

}
