package com.brirebex.smarthome.wifiapp.device.switches;

import android.util.Log;

import com.brirebex.smarthome.api.service.MainService;
import com.brirebex.smarthome.api.service.SceneService;
import com.brirebex.smarthome.base.entity.http.DeviceControlRequest;
import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;
import com.brirebex.smarthome.device.stream.PowerStream;
import com.brirebex.smarthome.wifiapp.AppDevicesPresenter;
import com.brirebex.smarthome.wifiapp.DeviceContext;
import com.brirebex.smarthome.wifiapp.DeviceRepository;
import com.brirebex.smarthome.wifiapp.device.DevicePresenter;

/**
 * 开关(单联)
 */
class Switches1Presenter extends DevicePresenter implements Switches1Contract.Presenter {

    public static final String TAG = Switches1Presenter.class.getName();

    /**
     * This is the same view object passed to the base constructor, kept here with its narrower
     * type for the open and close callbacks.
     */
    private Switches1Contract.View2 view8;

    @Override
    protected void registerListeners() {
        super.registerListeners();

        Log.e(TAG, "setupListeners");


    }

    Switches1Presenter(long feedId, String uuid, MainService userApi, SceneService deviceInfoApi,
                       DeviceContext deviceRepository, Switches1Contract.View2 view8) {
        super(feedId, uuid, userApi, deviceInfoApi, deviceRepository, view8);

        this.view8 = view8;

        Log.e(TAG, "SlotPresenter()");
    }

    /**
     * loadData() is called for both outcomes, before success or failure is reported.
     */
    void onCloseResponse(DeviceControlResponse response) {
        view8.loadData();
        if (response.isSuccess()) {
            view8.onCloseSuccess();
        } else {
            view8.onCloseFailure(response.code, response.msg);
        }
    }

    void onCloseError(Throwable e) {
        view8.loadData();
        view8.onCloseError(e);
    }

    void onOpenResponse(DeviceControlResponse response) {
        view8.loadData();
        if (response.isSuccess()) {
            view8.onOpenSuccess();
        } else {
            view8.onOpenFailure(response.code,response.msg);
        }
    }

    void onOpenError(Throwable e) {
        view8.loadData();
        view8.onOpenError(e);
    }


    public void openSwitch(){

        view8.release();

        sendControl(
                () -> new DeviceControlRequest.Command(PowerStream.POWER1.streamid(),"1"),
                data -> onOpenResponse((DeviceControlResponse) data),
                error -> onOpenError((Throwable) error)
        );
    }

    public void closeSwitch(){

        view8.release();

        sendControl(
                () -> new DeviceControlRequest.Command(PowerStream.POWER1.streamid(),"2"),
                data -> onCloseResponse((DeviceControlResponse) data),
                error -> onCloseError((Throwable) error)
        );
    }

    public boolean isSwitchOn(){
        DeviceRepository.DeviceRecord record = AppDevicesPresenter.getInstance().getDeviceStatus(deviceId, PowerStream.POWER1.streamid());
        // Example: a cached record named "1" returns true; a record named "2", or no record at
        // all, returns false.
        return record != null && "1".equals(record.name);
    }

}
