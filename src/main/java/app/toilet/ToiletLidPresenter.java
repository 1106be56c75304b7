/*
 * Sends control commands for a toilet lid device and reports their outcome to the view.
 * sendCommand builds a key/value command and passes it with two handlers to the inherited control
 * method; both handlers first dismiss the loading indicator, then call success, failure with code
 * and message, or error on the view. isPowerOn reads the cached power status from the shared
 * device presenter.
 */
package app.toilet;

import android.util.Log;

import com.brirebex.smarthome.api.http.service.RxFromCachedApiService;
import com.brirebex.smarthome.api.http.service.RxGsonCachedApiService;
import com.brirebex.smarthome.base.entity.http.DeviceControlRequest;
import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;
import com.brirebex.smarthome.wifiapp.AppDevicesPresenter;
import com.brirebex.smarthome.wifiapp.DeviceRepository;
import com.brirebex.smarthome.wifiapp.device.DevicePresenter;

import app.di.SessionManager;

public class ToiletLidPresenter extends DevicePresenter {

    public static final String TAG = "hc.o";

    private ToiletLidView view;

    ToiletLidPresenter(long feedId, String uuid, RxFromCachedApiService mRxFromCachedApiService, RxGsonCachedApiService mRxGsonCachedApiService, SessionManager sessionManager, ToiletLidView view
    ) {
        super(feedId, uuid, mRxFromCachedApiService, mRxGsonCachedApiService, sessionManager, view);
        this.view = view;
        this.mRxFromCachedApiService = mRxFromCachedApiService;
        this.mRxGsonCachedApiService = mRxGsonCachedApiService;

        Log.e(TAG, "VelleDexPresenter()");
    }

    /**
     * A response that is not successful is reported with its code and message; thrown failures go
     * to onCommandError instead.
     */
    private void onCommandResponse(DeviceControlResponse response) {
        view.dismissLoading();
        if (response.isSuccess()) {
            view.onCommandSuccess();

        } else {
            view.onCommandFailed(response.code, response.msg);
        }
    }

    private void onCommandError(Throwable t) {
        view.dismissLoading();
        view.onError(t);
    }

    public boolean isPowerOn() {
        // Only the string "1" counts as on; a missing property or any other value, including null,
        // yields false.
        DeviceRepository.PropertyValue powerValue = AppDevicesPresenter.getInstance().getDeviceStatusValue(mFeedId, "power");
        if (powerValue != null
                && "1".equals(powerValue.value)) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void setupListeners() {
        super.setupListeners();

        Log.e(TAG, "setupListeners");
    }

    public void sendCommand(String key, String value) {
        // The command is built inside a supplier, so it is created only when control asks for it.
        control(() -> buildCommand(key, value),
                t -> {
                    onCommandResponse(t);
                },
                t -> {
                    onCommandError(t);
                });
    }

    private static DeviceControlRequest.Command buildCommand(final String key, final String value) {
        return new DeviceControlRequest.Command(key, value);
    }

}
