/*
 * Turns the curtain screen's open, close and pause requests into device control calls and routes
 * each outcome back to the View2. Each request calls view2.release(), then sendControl with a
 * supplier and two handlers built around this presenter. Every response and error method reloads
 * the view's data first. It then reports success, a non-success code and message, or the thrown
 * error. getCurtainState reads the stored status that the screen uses for its initial state.
 */
package com.brirebex.smarthome.wifiapp.device.curtain;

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

public class CurtainPresenter extends DevicePresenter implements CurtainContract.Presenter {

    public static final String TAG = CurtainPresenter.class.getName();

    /**
     * This is the view also passed to the superclass, kept here under its View2 type for the
     * curtain callbacks.
     */
    CurtainContract.View2 view2;

    protected CurtainPresenter(long deviceId, String deviceKey, MainService mainService, SceneService sceneService,
                               UserSession userSession,
                               CurtainContract.View2 view) {
        super(deviceId, deviceKey, mainService, sceneService, userSession, view);
        this.view2 = view;
        Log.e(TAG, "CurtainPresenter()");
    }

    // 窗帘控制命令：1 打开，2 关闭，3 暂停
    static DeviceControlRequest.Command pauseCommand() {
        return new DeviceControlRequest.Command(CurtainFunction.WORK1.streamid(), "3");
    }

    static DeviceControlRequest.Command closeCommand() {
        return new DeviceControlRequest.Command(CurtainFunction.WORK1.streamid(), "2");
    }

    static DeviceControlRequest.Command openCommand() {
        return new DeviceControlRequest.Command(CurtainFunction.WORK1.streamid(), "1");
    }

    void onPauseResponse(DeviceControlResponse deviceControlResponse) {

        // loadData runs before the outcome is shown, whatever the outcome is. The else branch
        // hands on the reply's code and msg for the view to format.
        view2.loadData();

        if (deviceControlResponse.isSuccess()) {
            view2.showPauseSuccess();
        } else {
            view2.showPauseCommand(deviceControlResponse.code, deviceControlResponse.msg);
        }
    }

    void onPauseError(Throwable throwable) {
        view2.loadData();

        view2.showPauseCommandError(throwable);
    }

    void onCloseResponse(DeviceControlResponse deviceControlResponse) {
        view2.loadData();

        if (deviceControlResponse.isSuccess()) {
            view2.showCloseSuccess();
        } else {
            view2.showCloseCommand(deviceControlResponse.code, deviceControlResponse.msg);
        }
    }

    void onCloseError(Throwable throwable) {
        view2.loadData();

        view2.showCloseCommandError(throwable);
    }

    void onOpenResponse(DeviceControlResponse deviceControlResponse) {
        view2.loadData();

        if (deviceControlResponse.isSuccess()) {
            view2.showOpenSuccess();
        } else {
            view2.showOpenCommand(deviceControlResponse.code, deviceControlResponse.msg);
        }
    }

    void onOpenError(Throwable throwable) {
        view2.loadData();

        view2.showOpenCommandError(throwable);
    }

    @Override
    protected void registerListeners() {
        super.registerListeners();
        Log.e(TAG, "setupListeners");
    }

    //region 方法


    public void openCurtain() {

        // The view is released before the command is sent, and close and pause do the same.
        view2.release();

        sendControl(CurtainInstanceSupplier.getInstance(), ControlResponseHandler.create(this), ControlErrorHandler.create(this));
    }

    public void closeCurtain() {

        view2.release();

        sendControl(DeviceNameSupplier.getInstance(), ControlResponseSubscriber.create(this), ControlErrorSubscriber.create(this));
    }

    public void pauseCurtain() {

        view2.release();

        sendControl(DeviceIdSupplier.getInstance(), ControlResponseCallback.create(this), ControlErrorCallback.create(this));
    }

    /**
     * 0 关闭
     * 1 打开
     * 2 暂停
     */
    public int getCurtainState() {

        // The status is read from the stored record for this feed's WORK1 stream, and the value is
        // held in its name field.
        DeviceRepository.DeviceRecord deviceRecord = AppDevicesPresenter.getInstance().getDeviceStatus(mFeedId, CurtainFunction.WORK1.streamid());
        String status = deviceRecord == null ? null : deviceRecord.name;
        // Maps "2" to 0, "1" to 1 and "3" to 2. Anything else, including a missing record, maps to
        // 0, the same code as closed.
        return "2".equals(status) ? 0 : ("1".equals(status) ? 1 : ("3".equals(status) ? 2 : 0));
    }
    //endregion
}
