/*
 * Sends power and level control commands for one device and routes each reply back to a
 * VelleDexView. setPower and setLevel first show a loading indicator. They then pass the inherited
 * control method a lambda that builds the command, plus a response handler and an error handler.
 * Each handler dismisses the loading indicator first. Power results reach the view as success,
 * server error or network failure, while level results only dismiss the loading indicator.
 */
package control;

import android.util.Log;

import com.brirebex.smarthome.api.http.service.RxFromCachedApiService;
import com.brirebex.smarthome.api.http.service.RxGsonCachedApiService;
import com.brirebex.smarthome.base.entity.http.DeviceControlRequest;
import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;
import com.brirebex.smarthome.wifiapp.device.DevicePresenter;

import app.di.SessionManager;

import device.stream.SwitchPoint;

public class VelleDexPresenter extends DevicePresenter {
    public static final String TAG = "va.n";

    private VelleDexView view;

    protected VelleDexPresenter(long deviceId,
                                String gatewayUUID,
                                RxFromCachedApiService cachedApiService,
                                RxGsonCachedApiService gsonCachedApiService,
                                SessionManager sessionManager,
                                VelleDexView view) {
        super(deviceId, gatewayUUID, cachedApiService, gsonCachedApiService, sessionManager, view);
        // Kept as VelleDexView so the control result callbacks can be reached.
        this.view = view;
        // Assigns the inherited cached API service field the same service already passed to the
        // superclass constructor.
        this.mRxFromCachedApiService = cachedApiService;
        Log.e(TAG, "VelleDexPresenter()");
    }


    @Override protected void setupListeners() {
        super.setupListeners();
        Log.e(TAG, "setupListeners");
    }

    private void handleLevelResponse(DeviceControlResponse response) {
        view.dismissLoading();
        response.isSuccess();
    }

    private void handleControlResponse(DeviceControlResponse response) {
        view.dismissLoading();
        if (response.isSuccess()) {
            // 控制成功
            view.onControlSuccess();
        } else {
            // The server's error code and message go to the view unchanged.
            view.showControlError(response.code, response.msg);
        }
    }

    private void handleControlError(Throwable e) {
        view.dismissLoading();
        view.onControlFailure(e);
    }

    private void handleLevelError(Throwable e) {
        view.dismissLoading();
    }

    public void setPower(boolean open) {
        // The boolean maps to a stream value: true sends "1" and false sends "2".
        String value = open ? "1" : "2";
        view.showLoading();
        // The command is passed as a lambda rather than a built object, so it is created only when
        // control invokes it.
        control(() -> buildPowerCommand(value),
                response -> handleControlResponse(response),
                errorResponse -> handleControlError(errorResponse));
    }

    public void setLevel(int level) {
        view.showLoading();
        control(() -> buildLevelCommand(level),
                response -> handleLevelResponse(response),
                errorResponse -> handleLevelError(errorResponse));
    }


    private static DeviceControlRequest.Command buildPowerCommand(String value) {
        // Targets SwitchPoint's POWER1 stream id with the "1" or "2" value from setPower.
        return new DeviceControlRequest.Command(SwitchPoint.POWER1.streamid(), value);
    }

    private static DeviceControlRequest.Command buildLevelCommand(int value) {
        // Sends the level to the "level1" stream as a decimal string, so 75 becomes "75", with no
        // range check here.
        return new DeviceControlRequest.Command("level1", String.valueOf(value));
    }

}
