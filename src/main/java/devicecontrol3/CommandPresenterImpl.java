/*
 * Sends one key/value command to a device and reports the result to a CommandView: sendCommand
 * opens loading, execute hands a one-element command list with the stored device id and token to
 * the application's device cache, and the cache's success or error callback closes loading before
 * reporting.
 */
package devicecontrol3;

import com.brirebex.smarthome.base.entity.http.DeviceControlRequest;
import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;
import com.brirebex.smarthome.wifiapp.AppApplication;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;
import rx.functions.Func0;

/**
 * 执行指定的指令
 */
public class CommandPresenterImpl implements CommandPresenter {

    private CommandView view;
    private long deviceId;
    private String token;

    public CommandPresenterImpl(CommandView view, long deviceId, String token) {
        this.view = view;
        this.deviceId = deviceId;
        this.token = token;
    }

    /**
     * Success and failure both arrive here; a response whose isSuccess is false passes its code
     * and msg to the view.
     */
    private void handleResponse(DeviceControlResponse response) {
        view.dismissLoading();
        if (response.isSuccess()) {
            view.showSuccess();
        } else {
            view.showFailure(response.code, response.msg);
        }
    }


    private void handleError(Throwable throwable) {
        view.dismissLoading();
        view.showError(throwable);
    }

    public void execute(Func0<DeviceControlRequest.Command> commandGetter, Action1<? super DeviceControlResponse> onSuccess, Action1<Throwable> onError) {

        // The getter runs once, synchronously, before the request; the captured list is what the
        // supplier below returns.
        final DeviceControlRequest.Command command = commandGetter.call();
        List<DeviceControlRequest.Command> commands = new ArrayList<>();
        commands.add(command);

        AppApplication.getInstance().getDeviceCache()
                .controlDevice(deviceId, token, () -> commands, onSuccess, onError);
    }


    @Override
    public void sendCommand(String key, String value) {
        view.showLoading();

        execute(() -> buildCommand(key, value), this::handleResponse, this::handleError);
    }

    private static DeviceControlRequest.Command buildCommand(String key, String v) {
        return new DeviceControlRequest.Command(key,v);
    }
}
