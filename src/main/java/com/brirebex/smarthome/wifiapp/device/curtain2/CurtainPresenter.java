/*
 * Sends open, close and pause commands for a curtain device and routes each outcome to the view.
 * Each command method first calls release on the view. It then hands sendControl a supplier for a
 * command on the WORK1 stream, plus success and error callbacks. Every handler calls loadData on
 * the view before it reports success, failure or error. getCurrentState reads the last known
 * stream value from the shared device status store and maps it to a small int.
 */
package com.brirebex.smarthome.wifiapp.device.curtain2;

import android.util.Log;

import com.brirebex.smarthome.api.service.MainService;
import com.brirebex.smarthome.api.service.SceneService;
import com.brirebex.smarthome.base.entity.http.DeviceControlRequest;
import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;
import com.brirebex.smarthome.device.stream.CurtainFunction;
import com.brirebex.smarthome.wifiapp.AppDevicesPresenter;
import com.brirebex.smarthome.wifiapp.DeviceRepository;
import com.brirebex.smarthome.wifiapp.UserSession;
import com.brirebex.smarthome.wifiapp.device.DevicePresenter;

class CurtainPresenter extends DevicePresenter implements CurtainContract.Presenter {

    public static final String TAG = CurtainPresenter.class.getName();

    /**
     * The same view object passed to the superclass, kept with its curtain-specific type so the
     * handlers can call the open, pause and close callbacks.
     */
    private CurtainContract.View view5;

    protected CurtainPresenter(long deviceId, String deviceKey,
                               MainService service, SceneService statusService,
                               UserSession session, CurtainContract.View view5) {
        super(deviceId, deviceKey, service, statusService, session, view5);
        this.view5 = view5;
        Log.e(TAG, "CurtainPresenter()");

    }

    @Override
    protected void registerListeners() {
        super.registerListeners();


        Log.e(TAG, "setupListeners");

    }

    public void openCurtain() {
        view5.release();

        // "1": 打开
        sendControl(() ->
                        new DeviceControlRequest.Command(
                                CurtainFunction.WORK1.streamid(),
                                "1"),
                response -> handleOpenResponse(response),
                e -> handleOpenError(e));

    }

    /**
     * On a non-success response, its code and msg fields go to showOpenFailed; loadData runs first
     * in both branches.
     */
    void handleOpenResponse(DeviceControlResponse response) {
        view5.loadData();
        if (response.isSuccess()) {
            view5.showOpenSucceeded();
        } else {
            view5.showOpenFailed(response.code, response.msg);
        }
    }

    /**
     * Transport failures reach the view only as a Throwable, with no response code.
     */
    void handleOpenError(Throwable e) {
        view5.loadData();
        view5.showOpenError(e);
    }

    public void closeCurtain() {

        view5.release();

        // "2": 关闭
        sendControl(() ->
                        new DeviceControlRequest.Command(
                                CurtainFunction.WORK1.streamid(),
                                "2"),
                response -> handleCloseResponse(response),
                e -> handleCloseError(e));
    }

    void handleCloseResponse(DeviceControlResponse response) {
        view5.loadData();
        if (response.isSuccess()) {
            view5.showCloseSucceeded();
        } else {
            view5.showCloseFailed(response.code, response.msg);
        }
    }

    void handleCloseError(Throwable e) {
        view5.loadData();
        view5.showCloseError(e);
    }

    public void pauseCurtain() {

        view5.release();

        // "3": 暂停
        sendControl(() ->
                        new DeviceControlRequest.Command(
                                CurtainFunction.WORK1.streamid(),
                                "3"),
                response -> handlePauseResponse(response),
                e -> handlePauseError(e));

    }

    void handlePauseResponse(DeviceControlResponse response) {
        view5.loadData();
        if (response.isSuccess()) {
            view5.showPauseSucceeded();
        } else {
            view5.showPauseFailed(response.code, response.msg);
        }
    }

    void handlePauseError(Throwable e) {
        view5.loadData();
        view5.showPauseError(e);
    }

    // 0: 关闭, 1: 打开, 2: 暂停
    public int getCurrentState() {
        // Looks up the cached record for this device's WORK1 stream; a missing record becomes a
        // null value.
        DeviceRepository.DeviceRecord record = AppDevicesPresenter.getInstance()
                .getDeviceStatus(deviceId, CurtainFunction.WORK1.streamid());
        String currentValue = record == null ? null : record.name;
        // "2" gives 0, "1" gives 1 and "3" gives 2; null or any other value falls back to 0, so an
        // unknown reading reports the closed state.
        return "2".equals(currentValue) ? 0 :
                "1".equals(currentValue) ? 1 :
                        "3".equals(currentValue) ? 2 : 0;
    }

}
