/*
 * Sends a single stream/value command for one device through the shared AppDevicesPresenter and
 * reports the outcome to a ControlCallback. execute wraps the command in a deferred builder, and
 * sendCommand turns it into a one-element list builder. The response and error handlers map the
 * result to onSuccess or onFailure.
 */
package device.control;

import com.brirebex.smarthome.base.entity.http.DeviceControlRequest;
import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;
import com.brirebex.smarthome.wifiapp.AppDevicesPresenter;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;
import rx.functions.Func0;

public class DeviceCommandSender implements CommandExecutor {

    private ControlCallback callback;

    private long deviceId;
    private String deviceKey;

    public DeviceCommandSender(ControlCallback callback, long deviceId, String deviceKey) {
        this.callback = callback;
        this.deviceId = deviceId;
        this.deviceKey = deviceKey;
    }

    @Override
    public void execute(String streamId, String value) {
        // The lambda defers newCommand until the list builder is invoked, so no command exists yet
        // when execute returns.
        sendCommand(() -> newCommand(streamId, value), this::handleResponse, this::handleError);
    }

    /**
     * A non-success response passes the server's msg to the callback unchanged.
     */
    private void handleResponse(DeviceControlResponse response) {
        if (response.isSuccess()) {
            callback.onSuccess();
        } else {
            callback.onFailure(response.msg);
        }
    }

    /**
     * Every throwable, whatever its type, becomes the same fixed message, so the cause is not
     * passed on.
     */
    private void handleError(Throwable throwable) {
        callback.onFailure("网络异常");
    }

    private void sendCommand(Func0<DeviceControlRequest.Command> commandBuilder,
                             Action1<? super DeviceControlResponse> onNext,
                             Action1<Throwable> onError) {
        Func0<List<DeviceControlRequest.Command>> commandsBuilder =
                () -> buildCommandList(commandBuilder);
        // The builders and callbacks are handed over uninvoked, and deviceId and deviceKey are the
        // values fixed at construction.
        AppDevicesPresenter.getInstance().controlDevice(deviceId, deviceKey, commandsBuilder, onNext, onError);
    }

    private static DeviceControlRequest.Command newCommand(String keyId, String keyValue) {
        return new DeviceControlRequest.Command(keyId, keyValue);
    }

    private static List<DeviceControlRequest.Command>
    buildCommandList(Func0<DeviceControlRequest.Command> commandBuilder) {
        List<DeviceControlRequest.Command> list = new ArrayList<>();
        list.add(commandBuilder.call());
        return list;
    }
}
