/*
 * Presenter for a curtain device screen. Each public action shows loading, then hands the
 * inherited control helper a lambda that builds one command for the WORK1 stream, plus a success
 * callback and an error callback. The success callback dismisses loading and, depending on
 * isSuccess, calls either the view's success method or its failed method with the response's code
 * and msg. The error callback dismisses loading and passes the throwable on. Open, close and stop
 * send the fixed values "1", "2" and "3", while position, level and speed send the caller's value
 * unchanged.
 */
package talberio;

import android.util.Log;

import com.brirebex.smarthome.api.http.service.RxFromCachedApiService;
import com.brirebex.smarthome.api.http.service.RxGsonCachedApiService;
import com.brirebex.smarthome.base.entity.http.DeviceControlRequest;
import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;
import com.brirebex.smarthome.wifiapp.AppDevicesPresenter;
import com.brirebex.smarthome.wifiapp.DeviceRepository;
import com.brirebex.smarthome.wifiapp.device.DevicePresenter;
import device.stream.CurtainStream;

import app.di.SessionManager;

/**
 * 梦享窗目的P
 *
 */
public class CurtainPresenter extends DevicePresenter {

    /**
     * Tag for the Log.e calls in the constructor and setupListeners.
     */
    public static final String LOG_TAG = "b0";


    /**
     * Typed as CurtainView so the curtain-specific callbacks can be called directly. The same
     * object is also passed to super.
     */
    private CurtainView view;

    protected CurtainPresenter(long feedId, String uuid, RxFromCachedApiService rxFromCachedApiService, RxGsonCachedApiService rxGsonCachedApiService, SessionManager sessionManager, CurtainView view) {
        super(feedId, uuid, rxFromCachedApiService, rxGsonCachedApiService, sessionManager, view);

        this.view  = view;
        this.mRxFromCachedApiService = rxFromCachedApiService;

        Log.e(LOG_TAG, "CurtainPresenter()");
    }

    /**
     * value is captured from setPosition so the view can show exactly what was sent. On a
     * non-success response, the server's code and msg are passed on instead. dismissLoading runs
     * first in both branches, matching the showLoading in setPosition.
     */
    private void onPositionSetResult(String value, DeviceControlResponse deviceControlResponse) {
        view.dismissLoading();
        if (deviceControlResponse.isSuccess()) {
            view.showPositionSet(value);
        } else {
            view.showPositionSetFailed(deviceControlResponse.code, deviceControlResponse.msg);
        }
    }

    /**
     * Covers a request that failed with a throwable, as opposed to a response that came back
     * unsuccessful. Loading is dismissed before the error is shown.
     */
    private void onPositionSetError(Throwable throwable) {
        view.dismissLoading();
        view.showPositionError(throwable);
    }

    /**
     * Same shape as onPositionSetResult, but with no value, because open sends a fixed one.
     */
    private void onOpenResult(DeviceControlResponse deviceControlResponse) {
        view.dismissLoading();
        if (deviceControlResponse.isSuccess()) {
            view.showOpenSuccess();
        } else {
            view.showOpenFailed(deviceControlResponse.code, deviceControlResponse.msg);
        }
    }

    private void onOpenError(Throwable throwable) {
        view.dismissLoading();
        view.showOpenError(throwable);
    }

    /**
     * Same shape as onOpenResult, reporting to the close callbacks.
     */
    private void onCloseResult(DeviceControlResponse deviceControlResponse) {
        view.dismissLoading();
        if (deviceControlResponse.isSuccess()) {
            view.showCloseSuccess();
        } else {
            view.showCloseFailed(deviceControlResponse.code, deviceControlResponse.msg);
        }
    }

    private void onCloseError(Throwable throwable) {
        view.dismissLoading();
        view.showCloseError(throwable);
    }

    /**
     * Same shape as onOpenResult, reporting to the stop callbacks.
     */
    private void onStopResult(DeviceControlResponse deviceControlResponse) {
        view.dismissLoading();
        if (deviceControlResponse.isSuccess()) {
            view.showStopSuccess();
        } else {
            view.showStopFailed(deviceControlResponse.code, deviceControlResponse.msg);
        }
    }

    private void onStopError(Throwable throwable) {
        view.dismissLoading();
        view.showStopError(throwable);
    }

    /**
     * Echoes the level value that setLevel sent when the response succeeds.
     */
    private void onLevelSetResult(String value, DeviceControlResponse deviceControlResponse) {
        view.dismissLoading();
        if (deviceControlResponse.isSuccess()) {
            view.showLevelSet(value);
        } else {
            view.showLevelSetFailed(deviceControlResponse.code, deviceControlResponse.msg);
        }
    }

    private void onLevelSetError(Throwable throwable) {
        view.dismissLoading();
        view.showLevelSetError(throwable);
    }
    /**
     * Echoes the speed value that setSpeed sent when the response succeeds.
     */
    private void onSpeedSetResult(String value, DeviceControlResponse deviceControlResponse) {
        view.dismissLoading();
        if (deviceControlResponse.isSuccess()) {
            view.showSpeedSet(value);
        } else {
            view.showSpeedSetFailed(deviceControlResponse.code, deviceControlResponse.msg);
        }
    }

    private void onSpeedSetError(Throwable throwable) {
        view.dismissLoading();
        view.showSpeedSetError(throwable);
    }

    // 和控制相关的
    public void setPosition(final String value) {
        // showLoading comes before control because every callback path ends in dismissLoading.
        view.showLoading();
        // The command is passed as a lambda rather than built here. value is final so the lambdas
        // can capture it.
        control(() -> buildPositionCommand(value), deviceControlResponse -> onPositionSetResult(value, deviceControlResponse), throwable -> onPositionSetError(throwable));
    }

    public void openCurtain() {
        view.showLoading();
        control(() -> buildOpenCommand(), deviceControlResponse -> onOpenResult(deviceControlResponse), throwable -> onOpenError(throwable));
    }

    public void closeCurtain(){
        view.showLoading();
        control(() -> buildCloseCommand(), deviceControlResponse -> onCloseResult(deviceControlResponse), throwable -> onCloseError(throwable));
    }

    public void stopCurtain(){
        view.showLoading();
        control(() -> buildStopCommand(), deviceControlResponse -> onStopResult(deviceControlResponse), throwable -> onStopError(throwable));
    }

    /**
     * Sends the same command shape to WORK1 as setPosition. Only the view callbacks differ.
     */
    public void setLevel(final String value) {
        view.showLoading();
        control(() -> buildLevelCommand(value), deviceControlResponse -> onLevelSetResult(value, deviceControlResponse), throwable -> onLevelSetError(throwable));
    }

    public void setSpeed(final String value) {
        view.showLoading();
        control(() -> buildSpeedCommand(value), deviceControlResponse -> onSpeedSetResult(value, deviceControlResponse), throwable -> onSpeedSetError(throwable));
    }
    /**
     * All six builders target the WORK1 stream id and differ only in the value they send.
     */
    private static DeviceControlRequest.Command buildPositionCommand(String value) {
        return new DeviceControlRequest.Command(CurtainStream.WORK1.streamid(), value);
    }
    /**
     * Open sends the fixed value "1", close sends "2" and stop sends "3".
     */
    private static DeviceControlRequest.Command buildOpenCommand() {
        return new DeviceControlRequest.Command(CurtainStream.WORK1.streamid(), "1");
    }

    private static DeviceControlRequest.Command buildCloseCommand() {
        return new DeviceControlRequest.Command(CurtainStream.WORK1.streamid(), "2");
    }

    private static DeviceControlRequest.Command buildStopCommand() {
        return new DeviceControlRequest.Command(CurtainStream.WORK1.streamid(),"3");
    }
    private static DeviceControlRequest.Command buildLevelCommand(String value) {
        return new DeviceControlRequest.Command(CurtainStream.WORK1.streamid(), value);
    }
    private static DeviceControlRequest.Command buildSpeedCommand(String value) {
        return new DeviceControlRequest.Command(CurtainStream.WORK1.streamid(), value);
    }

    // 和设备状态相关的
    public String getWorkValue(){
        // Looks up the device status keyed by mFeedId and the WORK1 stream id.
        DeviceRepository.PropertyValue v = AppDevicesPresenter.getInstance().getDeviceStatusValue(mFeedId, CurtainStream.WORK1.streamid());
        // Returns null when there is no status value, so callers must handle null.
        if (v == null) {
            return null;
        }
        return v.value;
    }


    /**
     * Runs the base setup first, then logs. CurtainPresenterMembersInjector calls this after
     * construction.
     */
    @Override
    protected void setupListeners() {
        super.setupListeners();
        Log.e(LOG_TAG, "setupListeners");
    }

}
