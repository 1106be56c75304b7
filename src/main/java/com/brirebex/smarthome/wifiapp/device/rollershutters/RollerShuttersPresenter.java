/*
 * Drives a roller shutter by sending one fixed command value on the CurtainStream.WORK1 stream for
 * each public action. Each action passes a static command builder, a result callback and an error
 * callback to the inherited control method. The callbacks reach the view in three pairs. Open and
 * openPartial report through onEmpty, onStatusChanged and onLoadError. Stop and setPosition use
 * onClose, showDialog and onSaveError, while close and closePartial use onReady, showMessage and
 * onFailure. getCachedWorkValue reads the last known WORK1 value from the shared
 * AppDevicesPresenter instance.
 */
package com.brirebex.smarthome.wifiapp.device.rollershutters;

import android.util.Log;

import com.brirebex.smarthome.api.http.service.RxFromCachedApiService;
import com.brirebex.smarthome.api.http.service.RxGsonCachedApiService;
import com.brirebex.smarthome.base.entity.http.DeviceControlRequest;
import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;
import com.brirebex.smarthome.wifiapp.AppDevicesPresenter;
import com.brirebex.smarthome.wifiapp.DeviceRepository;
import com.brirebex.smarthome.wifiapp.device.DevicePresenter;

import app.shutter.RollerShuttersView;

import app.di.SessionManager;

import device.stream.CurtainStream;

class RollerShuttersPresenter extends DevicePresenter {

    public static final String TAG = "com.brirebex.smarthome.wifiapp.device.rollershutters.u";

    /**
     * Typed reference used by every callback below; set once in the constructor.
     */
    private RollerShuttersView view;

    protected RollerShuttersPresenter(long feedId, String deviceUuid,
                                      RxFromCachedApiService apiService, RxGsonCachedApiService gsonApiService,
                                      SessionManager sessionManager,
                                      RollerShuttersView view) {
        // The view goes to the superclass and is also kept in the field below.
        super(feedId, deviceUuid, apiService, gsonApiService, sessionManager,
                view);
        this.view = view;
        Log.e(TAG, "RollerShuttersPresenter()");
    }

    /**
     * Value "1" on WORK1; the six builders differ only in this value ("1", "5", "2", "7", "3",
     * "6").
     */
    private static DeviceControlRequest.Command openCommand() {
        return new DeviceControlRequest.Command(CurtainStream.WORK1.streamid(), "1");
    }

    /**
     * A non-success response is not an error: its code and msg go to onStatusChanged, while thrown
     * errors arrive in onOpenError instead.
     */
    private void onOpenResult(DeviceControlResponse response) {
        if (response.isSuccess()) {
            this.view.onEmpty();
        } else {
            this.view.onStatusChanged(response.code, response.msg);
        }
    }

    private void onOpenError(Throwable e) {
        this.view.onLoadError(e);
    }

    private static DeviceControlRequest.Command openPartialCommand() {
        return new DeviceControlRequest.Command(CurtainStream.WORK1.streamid(), "5");
    }

    private void onOpenPartialResult(DeviceControlResponse response) {
        if (response.isSuccess()) {
            this.view.onEmpty();
        } else {
            this.view.onStatusChanged(response.code, response.msg);
        }
    }

    private void onOpenPartialError(Throwable e) {
        this.view.onLoadError(e);
    }

    private static DeviceControlRequest.Command stopCommand() {
        return new DeviceControlRequest.Command(CurtainStream.WORK1.streamid(), "2");
    }

    /**
     * Unlike the open pair, a rejected stop is shown with showDialog and a successful one ends
     * with onClose.
     */
    private void onStopResult(DeviceControlResponse response) {
        if (response.isSuccess()) {
            this.view.onClose();
        } else {
            this.view.showDialog(response.code, response.msg);
        }
    }

    private void onStopError(Throwable e) {
        this.view.onSaveError(e);
    }


    /**
     * Sends the fixed value "7"; no position number is taken from the caller.
     */
    private static DeviceControlRequest.Command setPositionCommand() {
        return new DeviceControlRequest.Command(CurtainStream.WORK1.streamid(), "7");
    }

    private void onSetPositionResult(DeviceControlResponse response) {
        if (response.isSuccess()) {
            this.view.onClose();
        } else {
            this.view.showDialog(response.code, response.msg);
        }
    }

    private void onSetPositionError(Throwable e) {
        this.view.onSaveError(e);
    }

    private static DeviceControlRequest.Command closeCommand() {
        return new DeviceControlRequest.Command(CurtainStream.WORK1.streamid(), "3");
    }

    /**
     * Close and closePartial share this routing: success calls onReady, and a rejected command
     * passes code and msg to showMessage.
     */
    private void onCloseResult(DeviceControlResponse response) {
        if (response.isSuccess()) {
            this.view.onReady();
        } else {
            this.view.showMessage(response.code, response.msg);
        }
    }

    private void onCloseError(Throwable e) {
        this.view.onFailure(e);
    }

    private static DeviceControlRequest.Command closePartialCommand() {
        return new DeviceControlRequest.Command(CurtainStream.WORK1.streamid(), "6");
    }

    private void onClosePartialResult(DeviceControlResponse response) {
        if (response.isSuccess()) {
            this.view.onReady();
        } else {
            this.view.showMessage(response.code, response.msg);
        }
    }

    private void onClosePartialError(Throwable e) {
        this.view.onFailure(e);
    }

    /**
     * Returns the cached WORK1 value for this feed, or null when AppDevicesPresenter has no entry
     * for it.
     */
    public String getCachedWorkValue() {
        DeviceRepository.PropertyValue value = AppDevicesPresenter
                .getInstance().getDeviceStatusValue(mFeedId,
                        CurtainStream.WORK1.streamid());
        return value == null ? null : value.value;
    }

    /**
     * The command is passed as a supplier, so its body runs only when control invokes it.
     */
    public void open() {
        control(() -> openCommand(), response -> {
            onOpenResult(response);
        }, e -> {
            onOpenError(e);
        });
    }

    public void openPartial() {
        control(() -> openPartialCommand(), response -> {
            onOpenPartialResult(response);
        }, e -> {
            onOpenPartialError(e);
        });
    }

    public void stop() {
        control(() -> stopCommand(), response -> {
            onStopResult(response);
        }, e -> {
            onStopError(e);
        });
    }

    public void setPosition() {
        control(() -> setPositionCommand(), response -> {
            onSetPositionResult(response);
        }, e -> {
            onSetPositionError(e);
        });
    }

    public void close() {
        control(() -> closeCommand(), response -> {
            onCloseResult(response);
        }, e -> {
            onCloseError(e);
        });
    }

    public void closePartial() {
        control(() -> closePartialCommand(), response -> {
            onClosePartialResult(response);
        }, e -> {
            onClosePartialError(e);
        });
    }

    /**
     * Runs the inherited listener setup first, then logs; RollerShuttersMembersInjector2 reaches
     * this method through injectMembers.
     */
    @Override
    protected void setupListeners() {
        super.setupListeners();
        Log.e(TAG, "setupListeners");
    }

}
