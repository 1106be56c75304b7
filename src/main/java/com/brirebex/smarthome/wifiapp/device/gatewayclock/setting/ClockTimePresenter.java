/*
 * Sends one attribute/value pair to a device as a control command and reports the outcome to the
 * view. syncTime shows the loading state. sendCommand then builds the command, puts it in a
 * one-element list and passes it, with the feed id and UUID, to the app's device cache. The
 * cache's result goes to handleSyncResponse or handleSyncError. Each of these dismisses loading
 * before it reports success, a server error or a failure.
 */
package com.brirebex.smarthome.wifiapp.device.gatewayclock.setting;

import com.brirebex.smarthome.base.entity.http.DeviceControlRequest;
import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;
import com.brirebex.smarthome.wifiapp.AppApplication;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;
import rx.functions.Func0;

public class ClockTimePresenter implements ClockTimeContract.Presenter {

    private static final String TAG = ClockTimeContract.class.getName();

    private ClockTimeContract.View2 view;

    private long feedId;

    private String uuid;

    public ClockTimePresenter(ClockTimeContract.View2 view, long feedId, String uuid) {
        this.view = view;
        this.feedId = feedId;
        this.uuid = uuid;
    }

    /**
     * Loading is dismissed before either branch, so every reply ends the loading state. A
     * non-success reply forwards its code and message to the view.
     */
    private void handleSyncResponse(DeviceControlResponse response) {
        view.dismissLoading();
        if (response.isSuccess()) {
            view.onSuccess();
        } else {
            view.showErrorMessage(response.code, response.msg);
        }
    }

    private void handleSyncError(Throwable throwable) {
        view.dismissLoading();
        view.onFailure(throwable);
    }

    @Override
    public void syncTime(String attr, String value) {
        view.showLoading();
        sendCommand(() -> buildCommand(attr, value), response -> handleSyncResponse(response), throwable -> handleSyncError(throwable));
    }

    public void sendCommand(Func0<DeviceControlRequest.Command> commandFunc0, Action1<? super DeviceControlResponse> response, Action1<Throwable> throwable) {
        DeviceControlRequest.Command command = commandFunc0.call();
        List<DeviceControlRequest.Command> commands = new ArrayList<>();
        commands.add(command);
        AppApplication.getInstance().getDeviceCache().controlDevice(feedId, uuid, () -> wrapCommands(commands), response, throwable);
    }

    private static List wrapCommands(List commands) {
        return commands;
    }

    private static DeviceControlRequest.Command buildCommand(String key, String value) {
        DeviceControlRequest.Command command = new DeviceControlRequest.Command(key, value);
        return command;
    }
}
