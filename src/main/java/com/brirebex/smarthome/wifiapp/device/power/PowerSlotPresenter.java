/*
 * Drives a screen for a device with three power switches. Each turnOnN or turnOffN call shows
 * loading, then hands the inherited sendControl a command supplier for stream POWERN together with
 * a success action and an error action. The handler classes in this package call back into the
 * matching onTurnXNResponse or onTurnXNError method, which hides loading and then updates the
 * view. isPowerNOn answers from the status that the shared AppDevicesPresenter holds for this
 * device. The view goes both to the DevicePresenter constructor and into view10, and view10 serves
 * the switch-specific calls.
 */
package com.brirebex.smarthome.wifiapp.device.power;

import android.util.Log;

import com.brirebex.smarthome.api.service.MainService;
import com.brirebex.smarthome.api.service.SceneService;
import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;
import com.brirebex.smarthome.device.stream.PowerStream;
import com.brirebex.smarthome.wifiapp.DeviceRepository;
import com.brirebex.smarthome.wifiapp.AppDevicesPresenter;
import com.brirebex.smarthome.wifiapp.UserSession;
import com.brirebex.smarthome.wifiapp.device.DevicePresenter;

class PowerSlotPresenter extends DevicePresenter implements Switches3Contract.Presenter {

    /**
     * Log tag built from the fully qualified class name.
     */
    public static final String TAG = PowerSlotPresenter.class.getName();

    /**
     * Typed reference to the same view passed to super, kept because the switch-specific methods
     * exist only on Switches3Contract.View.
     */
    private Switches3Contract.View view10;

    PowerSlotPresenter(long deviceId, String deviceType, MainService mainService,
                       SceneService sceneService, UserSession userSession, Switches3Contract.View view) {
        super(deviceId, deviceType, mainService, sceneService, userSession, view);
        this.view10 = view;
        Log.e(TAG, "SlotPresenter()");
    }

    /**
     * Callback for a turnOff3 response. Loading is hidden before the branch, so the busy state
     * ends whether or not the call succeeded.
     */
    void onTurnOff3Response(DeviceControlResponse response) {
        view10.hideLoading();

        // On success the switch is drawn off; otherwise the server's code and message are passed
        // to the view.
        if (response.isSuccess()) {
            view10.turnSwitch3Off();
        } else {
            view10.showSwitch1CloseResult(response.code, response.msg);
        }
    }

    /**
     * Callback for a failed turnOff3 request: loading is hidden and the throwable is passed to the
     * view unchanged.
     */
    void onTurnOff3Error(Throwable throwable) {
        view10.hideLoading();
        view10.showSwitch2OffError(throwable);
    }

    /**
     * Callback for a turnOn3 response. It hides loading, then either marks switch 3 on or reports
     * the response code and message.
     */
    void onTurnOn3Response(DeviceControlResponse response) {
        view10.hideLoading();

        if (response.isSuccess()) {
            view10.turnSwitch3On();
        } else {
            view10.showSwitch3OpenCommand(response.code, response.msg);
        }
    }

    /**
     * Callback for a failed turnOn3 request: it hides loading and forwards the throwable.
     */
    void onTurnOn3Error(Throwable throwable) {
        view10.hideLoading();
        view10.showSwitch2OpenError(throwable);
    }

    /**
     * Callback for a turnOff2 response. It hides loading, then either marks switch 2 off or
     * reports the response code and message.
     */
    void onTurnOff2Response(DeviceControlResponse response) {
        view10.hideLoading();

        if (response.isSuccess()) {
            view10.turnSwitch2Off();
        } else {
            view10.showSwitch1CloseCommand(response.code, response.msg);
        }
    }

    /**
     * Callback for a failed turnOff2 request: it hides loading and forwards the throwable.
     */
    void onTurnOff2Error(Throwable throwable) {
        view10.hideLoading();
        view10.showSwitch3OnError(throwable);
    }

    /**
     * Callback for a turnOn2 response. It hides loading, then either marks switch 2 on or reports
     * the response code and message.
     */
    void onTurnOn2Response(DeviceControlResponse response) {
        view10.hideLoading();

        if (response.isSuccess()) {
            view10.turnSwitch2On();
        } else {
            view10.showSwitch1OpenResult(response.code, response.msg);
        }
    }

    /**
     * Error callback for switch 2 on: it hides loading and forwards the throwable.
     */
    void onTurnOn2Error(Throwable throwable) {
        view10.hideLoading();
        view10.showSwitch1OffError(throwable);
    }

    /**
     * Callback for a turnOff1 response. It hides loading, then either marks switch 1 off or
     * reports the response code and message.
     */
    void onTurnOff1Response(DeviceControlResponse response) {
        view10.hideLoading();

        if (response.isSuccess()) {
            view10.turnSwitch1Off();
        } else {
            view10.showSwitch3CloseCommand(response.code, response.msg);
        }
    }

    /**
     * Callback for a failed turnOff1 request: it hides loading and forwards the throwable.
     */
    void onTurnOff1Error(Throwable throwable) {
        view10.hideLoading();
        view10.showSwitch1OnError(throwable);
    }

    /**
     * Callback for a turnOn1 response. It hides loading, then either marks switch 1 on or reports
     * the response code and message.
     */
    void onTurnOn1Response(DeviceControlResponse response) {
        view10.hideLoading();

        if (response.isSuccess()) {
            view10.turnSwitch1On();
        } else {
            view10.showSwitch1OpenCommand(response.code, response.msg);
        }
    }

    /**
     * Callback for a failed turnOn1 request: it hides loading and forwards the throwable.
     */
    void onTurnOn1Error(Throwable throwable) {
        view10.hideLoading();
        view10.showSwitch3OffError(throwable);
    }

    @Override
    protected void registerListeners() {
        // The call to super must stay, so that the base listener registration still runs; this
        // override adds only a log line.
        super.registerListeners();

        Log.e(TAG, "setupListeners");
    }

    @Override
    public void turnOn1() {
        // Loading is shown before sending, so the view stays busy until one of the TurnOn1
        // callbacks hides it.
        view10.showLoading();
        sendControl(PowerOn1CommandSupplier.getInstance(),
                TurnOn1ResponseHandler.create(this),
                TurnOn1ErrorHandler.create(this));
    }

    @Override
    public void turnOff1() {
        // Same pattern as turnOn1, pairing the POWER1 off command with the TurnOff1 handlers.
        view10.showLoading();
        sendControl(PowerOff1CommandSupplier.getInstance(),
                TurnOff1ResponseHandler.create(this),
                TurnOff1ErrorHandler.create(this));
    }

    @Override
    public boolean isPower1On() {
        // Reads this device's cached POWER1 record. A missing record counts as off, and only a
        // name of "1" counts as on, so a record named "2" returns false.
        DeviceRepository.DeviceRecord record = AppDevicesPresenter.getInstance().getDeviceStatus(deviceId, PowerStream.POWER1.streamid());
        return record != null && "1".equals(record.name);
    }

    @Override
    public void turnOn2() {
        // Same flow as turnOn1 for stream POWER2, with the error action taken from
        // PresenterErrorAction.create(this).
        view10.showLoading();
        sendControl(PowerOn2CommandSupplier.getInstance(),
                TurnOn2ResponseHandler.create(this),
                PresenterErrorAction.create(this));
    }

    @Override
    public void turnOff2() {
        // Pairs the POWER2 off command with the TurnOff2 handlers.
        view10.showLoading();
        sendControl(PowerOff2CommandSupplier.getInstance(),
                TurnOff2ResponseHandler.create(this),
                TurnOff2ErrorHandler.create(this));
    }

    @Override
    public boolean isPower2On() {
        // The same rule as isPower1On applies: a null record or any name other than "1" gives
        // false.
        DeviceRepository.DeviceRecord record = AppDevicesPresenter.getInstance().getDeviceStatus(deviceId, PowerStream.POWER2.streamid());
        return record != null && "1".equals(record.name);
    }

    @Override
    public void turnOn3() {
        // Pairs the POWER3 on command with the TurnOn3 handlers.
        view10.showLoading();
        sendControl(PowerOn3CommandSupplier.getInstance(),
                TurnOn3ResponseHandler.create(this),
                TurnOn3ErrorHandler.create(this));
    }

    @Override
    public void turnOff3() {
        // Pairs the POWER3 off command with the TurnOff3 handlers.
        view10.showLoading();
        sendControl(PowerOff3CommandSupplier.getInstance(),
                TurnOff3ResponseHandler.create(this),
                TurnOff3ErrorHandler.create(this));
    }

    @Override
    public boolean isPower3On() {
        // The same rule as isPower1On applies: a null record or any name other than "1" gives
        // false.
        DeviceRepository.DeviceRecord record = AppDevicesPresenter.getInstance().getDeviceStatus(deviceId, PowerStream.POWER3.streamid());
        return record != null && "1".equals(record.name);
    }

}
