/*
 * Mirrors the command flow for a SwitchView: sendCommand shows loading, execute sends a
 * single-command list for the stored device id and token through the application's device cache,
 * and whichever callback the cache invokes dismisses loading and then shows success, a code/msg
 * failure, or the error.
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
public class SwitchPresenterImpl implements SwitchPresenter{

    private SwitchView view;
    private long deviceId;
    private String token;

    public SwitchPresenterImpl(SwitchView view, long deviceId, String token) {
        this.view = view;
        this.deviceId = deviceId;
        this.token = token;

    }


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


    @Override
    public void sendCommand(String key, String value) {

        // Loading is shown before the request so that dismissLoading in handleResponse or
        // handleError has a loading state to close.
        view.showLoading();

        execute(() -> buildCommand(key, value), this::handleResponse, this::handleError);
    }

    /**
     * Public so callers can pass their own callbacks; those replace handleResponse and
     * handleError, so loading is not dismissed unless they do it.
     */
    public void execute(Func0<DeviceControlRequest.Command> commandGetter, Action1<? super DeviceControlResponse> onSuccess, Action1<Throwable> onError) {

        final DeviceControlRequest.Command command = commandGetter.call();
        List<DeviceControlRequest.Command> commands = new ArrayList<>();
        commands.add(command);

        AppApplication.getInstance().getDeviceCache()
                .controlDevice(deviceId, token, () -> commands, onSuccess, onError);
    }

    private static DeviceControlRequest.Command buildCommand(String key, String v) {
        return new DeviceControlRequest.Command(key,v);
    }
}
