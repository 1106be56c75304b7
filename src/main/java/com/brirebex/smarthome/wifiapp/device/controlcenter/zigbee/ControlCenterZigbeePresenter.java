/*
 * Sends control commands for the device and routes each outcome back to the view.
 * startJoinNetworking and joinNetworking each call the view's release first, then give sendControl
 * a command supplier plus response and error callbacks. Every response and error handler reloads
 * the view's data before reporting, so the view is refreshed whether the command succeeded, failed
 * or threw.
 */
package com.brirebex.smarthome.wifiapp.device.controlcenter.zigbee;

import android.util.Log;

import com.brirebex.smarthome.api.service.MainService;
import com.brirebex.smarthome.api.service.SceneService;
import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;
import com.brirebex.smarthome.wifiapp.UserSession;
import com.brirebex.smarthome.wifiapp.device.DevicePresenter;

public class ControlCenterZigbeePresenter extends DevicePresenter implements ControlCenterZigbeeContract.Presenter {

    public static final String TAG = ControlCenterZigbeePresenter.class.getName();

    /**
     * Same object as the view passed to the superclass, kept here with the narrower contract type
     * so the command-outcome callbacks can be reached.
     */
    private ControlCenterZigbeeContract.View contractView;


    protected ControlCenterZigbeePresenter(long deviceId, String deviceKey, MainService service, SceneService sceneService, UserSession session, ControlCenterZigbeeContract.View view) {
        super(deviceId, deviceKey, service, sceneService, session, view);
        this.contractView = view;
        Log.e(TAG, "SlotPresenter()");
    }

    @Override
    protected void registerListeners() {
        super.registerListeners();

        Log.e(TAG, "setupListeners");

    }

    public void startJoinNetworking() {
        contractView.release();
        sendControl(JoinCommandSupplier.create(),
                JoinResponseAction.create(this),
                JoinErrorAction.create(this));
    }


    /**
     * Reloads data first, then reports success, or reports failure with the response's code and
     * message when isSuccess is false.
     */
    void onControlResponse(DeviceControlResponse response) {
        contractView.loadData();

        if (response.isSuccess()) {
            contractView.onCommandSuccess();
        } else {
            contractView.onCommandFailure(response.code, response.msg);
        }
    }

    void onControlError(Throwable throwable) {
        contractView.loadData();

        contractView.onCommandError(throwable);
    }


    public void joinNetworking(String deviceUuida) {
        contractView.release();
        sendControl(ValueSupplier.create(deviceUuida),
                ResponseAction.create(this),
                ControlErrorAction.create(this));
    }

    /**
     * Reached through JoinResponseAction from startJoinNetworking and takes the same steps as
     * onControlResponse.
     */
    void onJoinResponse(DeviceControlResponse response) {
        contractView.loadData();

        if (response.isSuccess()) {
            contractView.onCommandSuccess();
        } else {
            contractView.onCommandFailure(response.code, response.msg);
        }
    }

    void onJoinError(Throwable throwable) {
        contractView.loadData();

        contractView.onCommandError(throwable);
    }
}
