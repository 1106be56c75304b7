/*
 * Drives the two power streams of a device on top of DevicePresenter. Each switchN On or Off call
 * releases the view, then sends a command through sendControl with a supplier and a pair of Rx
 * callbacks. Those callbacks land in the onSwitch methods here, which always reload view data
 * before showing a success, a failure with code and msg, or an error. isSwitch1Open and
 * isSwitch2Open read cached status from the AppDevicesPresenter singleton, not from the device.
 */
package com.brirebex.smarthome.wifiapp.device.switches2;

import android.util.Log;

import com.brirebex.smarthome.api.service.MainService;
import com.brirebex.smarthome.api.service.SceneService;
import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;
import com.brirebex.smarthome.device.stream.PowerStream;
import com.brirebex.smarthome.wifiapp.AppDevicesPresenter;
import com.brirebex.smarthome.wifiapp.DeviceRepository;
import com.brirebex.smarthome.wifiapp.UserSession;
import com.brirebex.smarthome.wifiapp.device.DevicePresenter;

class Switches2Presenter extends DevicePresenter implements Switches2Contract.Presenter {

    public static final String TAG = Switches2Presenter.class.getName();

    /**
     * Same object as the view given to super, kept with its View2 type so the switch callbacks can
     * be called.
     */
    private Switches2Contract.View2 switchesView;

    Switches2Presenter(long deviceId, String deviceKey,
                       MainService deviceApi,
                       SceneService deviceStatusApi,
                       UserSession settings,
                       Switches2Contract.View2 view) {
        super(deviceId, deviceKey, deviceApi, deviceStatusApi, settings, view);
        this.switchesView = view;
        Log.e(TAG, "SlotPresenter()");
    }

    /**
     * Reached through Switch2OpenResponseAction after switch2Off; loadData runs on both branches
     * before the outcome is shown.
     */
    void onSwitch1OpenResponse(DeviceControlResponse response) {
        switchesView.loadData();
        if (response.isSuccess()) {
            switchesView.showSwitch2Closed();
        } else {
            // The response's code and msg are passed on unchanged.
            switchesView.showSwitch1OpenFailed(response.code, response.msg);
        }
    }

    /**
     * Reached through SwitchErrorAction after switch2Off.
     */
    void onSwitch1OpenError(Throwable e) {
        switchesView.loadData();
        switchesView.showSwitch2CloseError(e);
    }

    /**
     * Reached through Switch2CloseResponseAction after switch1Off.
     */
    void onSwitch2OpenResponse(DeviceControlResponse response) {
        switchesView.loadData();
        if (response.isSuccess()) {
            switchesView.showSwitch1Closed();
        }else{
            switchesView.showSwitch1CloseCommand(response.code, response.msg);
        }
    }

    /**
     * Reached through Switch1CloseResponseAction after switch2On.
     */
    void  onSwitch1CloseResponse(DeviceControlResponse response){
        switchesView.loadData();
        if (response.isSuccess()) {
            switchesView.showSwitch2Opened();
        } else {
            switchesView.showSwitch2OpenCommand(response.code, response.msg);
        }
    }

    /**
     * Reached through Switch1CloseErrorAction after switch2On.
     */
    void onSwitch1CloseError(Throwable e){
        switchesView.loadData();
        switchesView.showSwitch2OpenError(e);
    }

    /**
     * Reached through Switch2CloseErrorAction after switch1Off.
     */
    void onSwitch2OpenError(Throwable e){
        switchesView.loadData();
        switchesView.showSwitch1CloseError(e);
    }

    /**
     * Reached through Switch1OpenResponseAction after switch1On.
     */
    void onSwitch2CloseResponse(DeviceControlResponse response){
        switchesView.loadData();
        if (response.isSuccess()) {
            switchesView.showSwitch1Opened();
        } else {
            switchesView.showSwitch1OpenCommand(response.code, response.msg);
        }
    }

    /**
     * Reached through Switch1OpenErrorAction after switch1On.
     */
    void onSwitch2CloseError(Throwable e){
        switchesView.loadData();
        switchesView.showSwitch1OpenError(e);
    }

    @Override
    protected void registerListeners() {
        super.registerListeners();
        Log.e(TAG, "setupListeners");
    }

    public void switch1On() {
        // release() on the view runs before the command is sent; the three switch methods below
        // keep the same order.
        switchesView.release();
        sendControl(Power1OnCommandSupplier.get(), Switch1OpenResponseAction.create(this), Switch1OpenErrorAction.create(this));
    }

    public void switch1Off() {
        switchesView.release();
        sendControl(Power1OffCommandSupplier.get(), Switch2CloseResponseAction.create(this), Switch2CloseErrorAction.create(this));
    }

    public boolean isSwitch1Open() {
        DeviceRepository.DeviceRecord record = AppDevicesPresenter.getInstance().getDeviceStatus(deviceId, PowerStream.POWER1.streamid());
        // No cached record gives false, and only a name of exactly "1" counts as open; "2" or any
        // other value gives false.
        return record != null && "1".equals(record.name);
    }

    public void switch2On() {
        switchesView.release();
        sendControl(Power2OnCommandSupplier.get(), Switch1CloseResponseAction.create(this), Switch1CloseErrorAction.create(this));
    }

    public void switch2Off() {
        switchesView.release();
        sendControl(Power2OffCommandSupplier.get(), Switch2OpenResponseAction.create(this), SwitchErrorAction.create(this));
    }

    public boolean isSwitch2Open() {
        DeviceRepository.DeviceRecord record = AppDevicesPresenter.getInstance().getDeviceStatus(deviceId, PowerStream.POWER2.streamid());
        // Same rule as isSwitch1Open, applied to the POWER2 stream.
        return record != null && "1".equals(record.name);
    }
}
