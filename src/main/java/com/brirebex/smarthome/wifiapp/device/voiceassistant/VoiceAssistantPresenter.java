/*
 * Sends device control commands, either a pair of command/state entries or a single one, through
 * the DevicePresenter superclass's controls and control methods, and reports the outcome to a
 * DeviceLogger view. Each send shows a loading indicator first, and every response and error
 * handler dismisses it before it calls the view. A successful pair is reported through onInfo and
 * a successful single command through onDebug. Failures pass on the response's msg or the
 * throwable.
 */
package com.brirebex.smarthome.wifiapp.device.voiceassistant;

import android.util.Log;

import app.di.SessionManager;
import app.log.DeviceLogger;

import com.brirebex.smarthome.api.http.service.RxFromCachedApiService;
import com.brirebex.smarthome.api.http.service.RxGsonCachedApiService;
import com.brirebex.smarthome.base.entity.http.DeviceControlRequest;
import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;
import com.brirebex.smarthome.wifiapp.device.DevicePresenter;

import java.util.ArrayList;
import java.util.List;

class VoiceAssistantPresenter extends DevicePresenter {
    public static final String TAG = "com.brirebex.smarthome.wifiapp.device.voiceassistant.j";

    /**
     * This is the same view that goes to the superclass, kept here so the handlers can call its
     * loading and result methods directly.
     */
    private DeviceLogger view;

    VoiceAssistantPresenter(
            long feedId,
            String UUID,
            RxFromCachedApiService rxFromCachedApiService,
            RxGsonCachedApiService rxGsonCachedApiService,
            SessionManager sessionManager,
            DeviceLogger view) {
        super(feedId, UUID, rxFromCachedApiService,  rxGsonCachedApiService, sessionManager, view);
        this.view = view;
        Log.e(TAG, "VoiceAssistantPresenter()");
    }

    @Override
    protected void setupListeners() {
        super.setupListeners();

        Log.e(TAG, "setupListeners");
    }

    //region 多状态控制
    private static List createCommands(String cmd1, String state1, String cmd2, String state2) {
        List<DeviceControlRequest.Command> commands = new ArrayList<>();
        commands.add(new DeviceControlRequest.Command(cmd1, state1));
        commands.add(new DeviceControlRequest.Command(cmd2, state2));

        return commands;
    }

    //异步请求多个状态
    public void sendCommands(String cmd1, String state1, String cmd2, String state2) {
        view.showLoading();
        // The command list is built lazily inside a lambda. The result handler captures only
        // state1 and state2, so cmd1 and cmd2 are never echoed back to the view.
        controls(
                () -> createCommands(cmd1, state1, cmd2, state2),
                (r) -> handleControlResponse(state1, state2, r),
                (e) -> handleControlError(e));

    }

    private void handleControlResponse(String state1, String state2, DeviceControlResponse response) {
        view.dismissLoading();
        // On success the view gets the states that were requested, not values read back from the
        // response. On failure it gets the response's msg.
        if (response.isSuccess()) {
            view.onInfo(state1, state2);
        } else {
            view.onNotice(response.msg);
        }
    }

    private void handleControlError(Throwable e) {
        view.dismissLoading();
        view.onThrowable(e);
    }
    //endregion

    //region 单个状态控制
    private static DeviceControlRequest.Command buildCommand(String state, String status) {
        DeviceControlRequest.Command command = new DeviceControlRequest.Command(state, status);
        return command;
    }

    public void sendCommand(String state, String status) {
        view.showLoading();

        // The handlers capture state so the view can tell which single control succeeded or
        // failed.
        control(
                () -> buildCommand(state, status),
                (r) -> handleStatusResponse(state, status, r),
                (e) -> handleStatusError(state, e));
    }

    private void handleStatusResponse(String state, String status, DeviceControlResponse response) {
        view.dismissLoading();
        if (response.isSuccess()) {
            view.onDebug(state, status);
        } else {
            view.onErrorMessage(state, response.msg);
        }
    }

    private void handleStatusError(String state, Throwable e) {
        view.dismissLoading();
        view.onFailure(state, e);
    }
    //endregion

}
