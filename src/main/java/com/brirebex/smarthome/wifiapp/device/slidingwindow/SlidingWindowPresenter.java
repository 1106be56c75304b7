/*
 * Sends open, pause and close commands for a sliding window device and reports the outcome to the
 * view. Each public command shows a loading indicator, then passes a command builder and a success
 * and a failure handler to the inherited control method. Each handler dismisses the loading
 * indicator before calling the matching view callback. On the WORK1 stream, the values "1", "2"
 * and "3" mean open, close and pause. getCurrentState reads the same stream's cached value.
 */
package com.brirebex.smarthome.wifiapp.device.slidingwindow;

import android.util.Log;

import contract.SlidingWindowView;

import app.di.SessionManager;

import com.brirebex.smarthome.api.http.service.RxFromCachedApiService;
import com.brirebex.smarthome.api.http.service.RxGsonCachedApiService;
import com.brirebex.smarthome.base.entity.http.DeviceControlRequest;
import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;
import com.brirebex.smarthome.wifiapp.AppDevicesPresenter;
import com.brirebex.smarthome.wifiapp.DeviceRepository;
import com.brirebex.smarthome.wifiapp.device.DevicePresenter;

import device.stream.CurtainStream;

/**
 * 纱窗Presenter
 */
class SlidingWindowPresenter extends DevicePresenter {

    public static final String TAG = "com.brirebex.smarthome.wifiapp.device.slidingwindow.l";

    private SlidingWindowView view;

    protected SlidingWindowPresenter(long mFeedId, String uuid,
                                     RxFromCachedApiService rxFromCachedApiService, RxGsonCachedApiService rxGsonCachedApiService,
                                     SessionManager sessionManager, SlidingWindowView view) {
        super(mFeedId, uuid, rxFromCachedApiService, rxGsonCachedApiService, sessionManager, view);
        this.view = view;
        Log.e(TAG, "CurtainPresenter()");
    }

    @Override
    protected void setupListeners() {
        super.setupListeners();
        Log.e(TAG, "setupListeners");
    }

    public void pauseWindow() {
        /*加载渲染 对话框*/
        view.showLoading();

        // The response handler splits on isSuccess. A device-side error reaches the view with its
        // code and message, while a thrown error goes to the failure handler.
        control(SlidingWindowPresenter::pauseCommand,
                this::onPauseResponse, this::onPauseFailure);
    }

    private static DeviceControlRequest.Command pauseCommand() {
        // "3" is the pause value; the fragment maps the same value on this stream to its pause
        // display.
        return new DeviceControlRequest.Command(CurtainStream.WORK1.streamid(), "3");
    }

    private void onPauseResponse(DeviceControlResponse response) {
        view.dismissLoading();

        if (response.isSuccess()) {
            view.onPauseSuccess();
        } else {
            view.onPauseError(response.code, response.msg);
        }
    }

    private void onPauseFailure(Throwable tr) {
        view.dismissLoading();

        view.onPauseFailure(tr);
    }

    public void openWindow() {
        /*加载渲染 对话框*/
        view.showLoading();

        control(SlidingWindowPresenter::openCommand,
                this::onOpenResponse, this::onOpenFailure);
    }

    private static DeviceControlRequest.Command openCommand() {
        // "1" is the open value, matched by the fragment's open display.
        return new DeviceControlRequest.Command(CurtainStream.WORK1.streamid(), "1");
    }

    private void onOpenResponse(DeviceControlResponse response) {
        view.dismissLoading();

        if (response.isSuccess()) {
            view.onOpenSuccess();
        } else {
            view.onOpenError(response.code, response.msg);
        }
    }

    private void onOpenFailure(Throwable tr) {
        view.dismissLoading();

        view.onOpenFailure(tr);
    }

    public void closeWindow() {
        /*加载渲染 对话框*/
        view.showLoading();

        control(SlidingWindowPresenter::closeCommand,
                this::onCloseResponse, this::onCloseFailure);
    }

    private static DeviceControlRequest.Command closeCommand() {
        // "2" is the close value, matched by the fragment's close display.
        return new DeviceControlRequest.Command(CurtainStream.WORK1.streamid(), "2");
    }

    private void onCloseResponse(DeviceControlResponse response) {
        view.dismissLoading();

        if (response.isSuccess()) {
            view.onCloseSuccess();
        } else {
            view.onCloseError(response.code, response.msg);
        }
    }

    private void onCloseFailure(Throwable tr) {
        view.dismissLoading();

        view.onCloseFailure(tr);
    }

    /**
     * Reads from the app-wide device status cache, not the network. It returns null when no value
     * is cached for this feed and stream, which the fragment treats as no known state.
     */
    public String getCurrentState(){
        DeviceRepository.PropertyValue value = AppDevicesPresenter.getInstance().getDeviceStatusValue(
                mFeedId, CurtainStream.WORK1.streamid());
        if (value == null) {
            return null;
        }
        return value.value;
    }



}
