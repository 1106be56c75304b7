/*
 * Sends one stream-and-value control command for a single device and routes the outcome to a
 * DeviceControlView. sendControl builds the command, wraps it in a one-element list and hands that
 * list supplier to the application's device cache, together with response and error callbacks. A
 * response that reports success passes the value that was sent to onSuccess. Any other response
 * passes its code and message to onFailure, and a thrown error goes to onError.
 */
package devicecontrol;

import android.annotation.SuppressLint;

import com.brirebex.smarthome.base.entity.http.DeviceControlRequest;
import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;
import com.brirebex.smarthome.wifiapp.AppApplication;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;
import rx.functions.Func0;

public class DeviceControlPresenter implements DeviceControl {

    private DeviceControlView view;
    private long deviceId;
    private String deviceUuid;

    public DeviceControlPresenter(DeviceControlView view, long deviceId, String deviceUuid) {
        this.view = view;
        this.deviceId = deviceId;
        this.deviceUuid = deviceUuid;
    }

    @Override
    public void sendControl(String streamId, String value) {
        executeControl(() -> buildCommand(streamId, value),
                res -> handleResponse(value, res),
                err -> handleError(err));
    }

    @SuppressLint("LongLogTag")
    private void executeControl(
            Func0<DeviceControlRequest.Command> commandProducer,
            Action1<? super DeviceControlResponse> onResponse,
            Action1<Throwable> onError) {
        // The command is built once here, before the cache call, so the supplier given to the
        // cache always wraps this same instance.
        DeviceControlRequest.Command command = commandProducer.call();
        AppApplication.getInstance().getDeviceCache().controlDevice(deviceId, deviceUuid, () -> {
            return wrapCommands(command);
        }, onResponse, onError);
    }

    private static List<DeviceControlRequest.Command> wrapCommands(DeviceControlRequest.Command command) {
        List<DeviceControlRequest.Command> list = new ArrayList<>();
        list.add(command);
        return list;
    }

    private void handleResponse(String value, DeviceControlResponse res) {
        if (res.isSuccess()) {
            view.onSuccess(value);
        } else {
            view.onFailure(res.code, res.msg);
        }
    }

    private static DeviceControlRequest.Command buildCommand(String streamId, String value) {
        return new DeviceControlRequest.Command(streamId, value);
    }

    private void handleError(Throwable err) {
        view.onError(err);
    }
}
