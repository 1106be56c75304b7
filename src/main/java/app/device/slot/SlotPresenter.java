/*
 * Drives one plug socket stream of a device. turnOn and turnOff show the view's loading state,
 * then hand a command builder and two callbacks to the inherited control method. The response
 * callbacks dismiss loading and report either success or the server's code and message to the
 * SlotView. The error callbacks dismiss loading and pass the Throwable on. isPlugOn reads the
 * cached status of the same PLUGSEAT1 stream from the shared AppDevicesPresenter instance.
 */
package app.device.slot;

import android.util.Log;

import com.brirebex.smarthome.api.http.service.RxFromCachedApiService;
import com.brirebex.smarthome.api.http.service.RxGsonCachedApiService;
import com.brirebex.smarthome.base.entity.http.DeviceControlRequest;
import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;
import com.brirebex.smarthome.wifiapp.AppDevicesPresenter;
import com.brirebex.smarthome.wifiapp.DeviceRepository;
import com.brirebex.smarthome.wifiapp.device.DevicePresenter;

import app.di.SessionManager;

import device.stream.UsbPlugSocket;

public class SlotPresenter extends DevicePresenter {

    public static final String TAG = "bc.j";

    /**
     * Kept as a SlotView so the slot-specific callbacks can be called; the superclass receives the
     * same object.
     */
    SlotView view;

    protected SlotPresenter(long feedId,
                            String deviceId,
                            RxFromCachedApiService restApi,
                            RxGsonCachedApiService gsonApi,
                            SessionManager session,
                            SlotView view) {
        super(feedId, deviceId, restApi, gsonApi, session, view);
        this.view = view;
        Log.e(TAG, "SlotPresenter()");
    }

    @Override
    protected void setupListeners() {
        super.setupListeners();
        Log.e(TAG, "setupListeners");
    }

    /**
     * Loading is dismissed before branching, so it ends on both success and failure.
     */
    private void onTurnOnResponse(DeviceControlResponse response) {
        view.dismissLoading();
        if (response.isSuccess()) {
            view.onOnSucceeded();
        } else {
            view.onOnFailed(response.code, response.msg);
        }
    }

    private void onTurnOnError(Throwable e) {
        view.dismissLoading();
        view.onOnError(e);
    }

    private void onTurnOffResponse(DeviceControlResponse response) {
        view.dismissLoading();
        if (response.isSuccess()) {
            view.onOffSucceeded();
        } else {
            view.onOffFailed(response.code, response.msg);
        }
    }

    private void onTurnOffError(Throwable e) {
        view.dismissLoading();
        view.onOffError(e);
    }

    public void turnOn() {
        view.showLoading();

        control(SlotPresenter::buildTurnOnCommand, this::onTurnOnResponse, this::onTurnOnError);
    }

    public void turnOff() {
        view.showLoading();

        control(SlotPresenter::buildTurnOffCommand, this::onTurnOffResponse, this::onTurnOffError);
    }

    public boolean isPlugOn() {
        DeviceRepository.PropertyValue pv = AppDevicesPresenter.getInstance().getDeviceStatusValue(mFeedId, UsbPlugSocket.PLUGSEAT1.streamid());
        // Only the string "1" counts as on; a missing status entry or any other value, such as the
        // "2" sent by turnOff, returns false.
        return pv != null && "1".equals(pv.value);
    }

    /**
     * The value "1" sent here is the same value isPlugOn treats as on.
     */
    private static DeviceControlRequest.Command buildTurnOnCommand() {
        return new DeviceControlRequest.Command(UsbPlugSocket.PLUGSEAT1.streamid(), "1");
    }

    private static DeviceControlRequest.Command buildTurnOffCommand() {
        return new DeviceControlRequest.Command(UsbPlugSocket.PLUGSEAT1.streamid(), "2");
    }
}
