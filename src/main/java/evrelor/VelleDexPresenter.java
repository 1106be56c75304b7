/*
 * Builds a command for one of the BLOCK, DIFFVAL, FACTORY, HOLD, LED and AREA streams of
 * SensorDataPoint. Each command goes to the inherited control method together with a response
 * handler and an error handler. Each public setter ties together a static builder, a result
 * handler and an error handler. The result handler branches on response.isSuccess(): it either
 * echoes back the value that was sent or forwards response.code and response.msg.
 * VelleDexPresenterFactory creates instances, and VelleDexInjector.inject then calls
 * setupListeners on them.
 */
package evrelor;

import android.util.Log;

import app.di.SessionManager;

import com.brirebex.smarthome.api.http.service.RxFromCachedApiService;
import com.brirebex.smarthome.api.http.service.RxGsonCachedApiService;
import com.brirebex.smarthome.base.entity.http.DeviceControlRequest;
import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;
import com.brirebex.smarthome.wifiapp.device.DevicePresenter;

import device.stream.SensorDataPoint;

/**
 * Sends six single-stream commands for one device and routes each outcome to its own VelleDexView
 * callbacks.
 */
public class VelleDexPresenter extends DevicePresenter {

    /**
     * Log tag shared by the construction trace and the setupListeners trace.
     */
    public static final String TAG = "k0";

    /**
     * Set once in the constructor and read by every result handler and error handler below.
     */
    private VelleDexView sensorView;

    protected VelleDexPresenter(long mFeedid,String mDeviceid,
                            RxFromCachedApiService mRxFromCachedApiService,
                                RxGsonCachedApiService mRxGsonCachedApiService,
                                SessionManager mSessionManager,VelleDexView sensorView) {

        // The view goes to the superclass and is also kept here, typed as VelleDexView, for its
        // numbered callbacks.
        super(mFeedid,mDeviceid,mRxFromCachedApiService,mRxGsonCachedApiService,mSessionManager,sensorView);

        this.sensorView = sensorView;
        this.mRxFromCachedApiService = mRxFromCachedApiService;
        // Logs at error level each time a presenter is constructed.
        Log.e(TAG, "VelleDexPresenter()");
    }



    /**
     * Keeps the superclass setup and adds a trace after it. VelleDexInjector.inject is the caller
     * in this package.
     */
    @Override
    protected void setupListeners() {
        super.setupListeners();
        Log.e(TAG, "setupListeners");
    }

    /**
     * Handles the BLOCK reply. The value passed to onBlockSet is the one captured when setBlock
     * was called, not one read from the response. For example, a successful setBlock("1") reports
     * onBlockSet("1").
     */
    private void onVolumeResult(final String streamIdValue, final DeviceControlResponse response) {
        if (response.isSuccess()) {
            sensorView.onBlockSet(streamIdValue);
        } else {
            sensorView.onRequestFailed2(response.code, response.msg);
        }
    }

    /**
     * Pairs the BLOCK stream id from SensorDataPoint with the caller's value. The builder is
     * static and keeps no state.
     */
    private static DeviceControlRequest.Command buildBlockCommand(final String value) {
        return new DeviceControlRequest.Command(SensorDataPoint.BLOCK.streamid(), value);
    }

    private void onBlockError(Throwable throwable) {
        sensorView.onRequestError(throwable);
    }


    /**
     * DIFFVAL success is reported through onDiffvalSet with the value that was sent.
     */
    private void onModeResult(final String streamIdValue, final DeviceControlResponse response) {
        if (response.isSuccess()) {
            sensorView.onDiffvalSet(streamIdValue);
        } else {
            sensorView.onRequestFailed6(response.code, response.msg);
        }
    }

    private static DeviceControlRequest.Command buildDiffValCommand(final String value) {
        return new DeviceControlRequest.Command(SensorDataPoint.DIFFVAL.streamid(), value);
    }

    private void onDiffValError(Throwable throwable) {
        sensorView.onRequestError2(throwable);
    }


    /**
     * Handles the FACTORY reply. Success goes to onCommandSent and a refusal goes to the
     * unsuffixed onRequestFailed, so those two generic-looking callbacks belong to FACTORY only.
     */
    private void onPowerResult(final String streamIdValue, final DeviceControlResponse response) {
        if (response.isSuccess()) {
            sensorView.onCommandSent(streamIdValue);
        } else {
            sensorView.onRequestFailed(response.code, response.msg);
        }
    }

    private static DeviceControlRequest.Command buildFactoryCommand(final String value) {
        return new DeviceControlRequest.Command(SensorDataPoint.FACTORY.streamid(), value);
    }

    /**
     * FACTORY errors use onRequestError6.
     */
    private void onFactoryError(Throwable throwable) {
        sensorView.onRequestError6(throwable);
    }

    /**
     * HOLD reply: onHoldSet with the sent value on success, onRequestFailed3 with the response's
     * code and msg otherwise.
     */
    private void onSourceResult(final String streamIdValue, final DeviceControlResponse response) {
        if (response.isSuccess()) {
            sensorView.onHoldSet(streamIdValue);
        } else {
            sensorView.onRequestFailed3(response.code, response.msg);
        }
    }

    private static DeviceControlRequest.Command buildHoldCommand(final String value) {
        return new DeviceControlRequest.Command(SensorDataPoint.HOLD.streamid(), value);
    }

    /**
     * HOLD errors go to onRequestError5.
     */
    private void onSourceError(Throwable throwable) {
        sensorView.onRequestError5(throwable);
    }

    //灯光设置反馈-----------------------------------------------------------------------------------------------------

    private void onMuteResult(final String streamIdValue, final DeviceControlResponse response) {
        // LED reply: onLedStateSet with the sent value on success, onRequestFailed4 otherwise.
        if (response.isSuccess()) {
            sensorView.onLedStateSet(streamIdValue);
        } else {
            sensorView.onRequestFailed4(response.code, response.msg);
        }
    }

    private static DeviceControlRequest.Command buildLedCommand(final String value) {
        return new DeviceControlRequest.Command(SensorDataPoint.LED.streamid(), value);
    }

    /**
     * LED errors go to onRequestError4. LED is the only stream whose Failed and Error suffixes
     * match.
     */
    private void onMuteError(Throwable throwable) {
        sensorView.onRequestError4(throwable);
    }


    /**
     * AREA reply: onAreaSet on success, onRequestFailed5 otherwise.
     */
    private void onCommandResult(final String streamIdValue, final DeviceControlResponse response) {
        if (response.isSuccess()) {
            sensorView.onAreaSet(streamIdValue);
        } else {
            sensorView.onRequestFailed5(response.code, response.msg);
        }
    }

    private static DeviceControlRequest.Command buildAreaCommand(final String value) {
        return new DeviceControlRequest.Command(SensorDataPoint.AREA.streamid(), value);
    }

    /**
     * AREA errors go to onRequestError3.
     */
    private void onAreaError(Throwable throwable) {
        sensorView.onRequestError3(throwable);
    }


    //用户操作-----------------------------------------------------------------------------------------------------


    public void setBlock(String streamIdValue) {
        // Each setter hands control three lambdas: a supplier that builds the command from the
        // captured value, a response handler and an error handler. Handler names do not follow the
        // stream: BLOCK uses onVolumeResult, DIFFVAL uses onModeResult, FACTORY uses
        // onPowerResult, HOLD uses onSourceResult, LED uses onMuteResult and AREA uses
        // onCommandResult.
        control(()->buildBlockCommand(streamIdValue), response -> onVolumeResult(streamIdValue, response), throwable -> onBlockError(throwable));
    }

    /**
     * The same streamIdValue feeds both the command and the success callback, so the view hears
     * back exactly what it asked for.
     */
    public void setDiffVal(String streamIdValue) {
        control(()->buildDiffValCommand(streamIdValue), response -> onModeResult(streamIdValue, response), throwable -> onDiffValError(throwable));
    }
    public void setFactory(String streamIdValue) {
        control(()->buildFactoryCommand(streamIdValue), response -> onPowerResult(streamIdValue, response), throwable -> onFactoryError(throwable));
    }

    public void setHold(String streamIdValue) {
        control(()->buildHoldCommand(streamIdValue), response -> onSourceResult(streamIdValue, response), throwable -> onSourceError(throwable));
    }

    public void setLed(String streamIdValue) {
        control(()->buildLedCommand(streamIdValue), response -> onMuteResult(streamIdValue, response), throwable -> onMuteError(throwable));
    }

    public void setArea(String streamIdValue) {
        control(()->buildAreaCommand(streamIdValue), response -> onCommandResult(streamIdValue, response), throwable -> onAreaError(throwable));
    }


}
