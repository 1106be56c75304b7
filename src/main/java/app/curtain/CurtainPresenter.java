/*
 * Presenter for a curtain device: open, close and stop each show loading, then hand the inherited
 * control call a builder for a WORK1 command plus a response callback and an error callback. Each
 * of those callbacks dismisses loading, then reports success, a failure code and message, or the
 * throwable to the CurtainView. sendCommand sends any stream and value without showing loading or
 * reporting back. getStreamValue reads the WORK1 value that AppDevicesPresenter holds for this
 * feed.
 */
package app.curtain;

import android.util.Log;

import com.brirebex.smarthome.api.http.service.RxFromCachedApiService;
import com.brirebex.smarthome.api.http.service.RxGsonCachedApiService;
import com.brirebex.smarthome.base.entity.http.DeviceControlRequest;
import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;
import com.brirebex.smarthome.wifiapp.AppDevicesPresenter;
import com.brirebex.smarthome.wifiapp.DeviceRepository;
import com.brirebex.smarthome.wifiapp.device.DevicePresenter;

import app.di.SessionManager;

import device.stream.CurtainStream;

public class CurtainPresenter extends DevicePresenter {

    public static final String logTag = "z9.p";
    /**
     * The same object is passed to super; keeping it with its CurtainView type lets the
     * curtain-specific callbacks be called.
     */
    CurtainView view;

    protected CurtainPresenter(long feedId,
                               String feedUuid,
                               RxFromCachedApiService mRxFromCachedApiService,
                               RxGsonCachedApiService rxGsonCachedApiService,
                               SessionManager sessionManager,
                               CurtainView view) {
        super(feedId, feedUuid, mRxFromCachedApiService, rxGsonCachedApiService, sessionManager, view);
        this.view = view;
        Log.e(logTag, "CurtainPresenter()");
    }

    @Override
    protected void setupListeners() {
        // Adds only a log line to the inherited setup;
        // CurtainPresenterMembersInjector.injectMembers calls this after construction.
        super.setupListeners();

        Log.e(logTag, "setupListeners");
    }

    public void open() {
        view.showLoading();
        control(CurtainPresenter::buildOpenCommand, this::onOpenResponse, this::onOpenError);
    }

    private void onOpenResponse(DeviceControlResponse response) {
        view.dismissLoading();
        // A reply can still be a failure; isSuccess separates it from a thrown exception, which
        // goes to onOpenError instead.
        if (response.isSuccess()) {
            view.onOpenSuccess();
        } else {
            view.onOpenFailed(response.code,
                    response.msg);
        }
    }

    private void onOpenError(Throwable throwable) {
        view.dismissLoading();
        view.onOpenError(throwable);
    }

    public void close() {
        view.showLoading();
        control(CurtainPresenter::buildCloseCommand, this::onCloseResponse, this::onCloseError);
    }

    private void onCloseResponse(DeviceControlResponse response) {
        view.dismissLoading();
        if (response.isSuccess()) {
            view.onCloseSuccess();
        } else {
            view.onCloseFailed(response.code,
                    response.msg);
        }
    }

    private void onCloseError(Throwable throwable) {
        view.dismissLoading();
        view.onCloseError(throwable);
    }

    public void stop() {
        view.showLoading();
        control(CurtainPresenter::buildStopCommand, this::onStopResponse, this::onStopError);
    }

    public String getStreamValue() {
        // Looks up the status held by the AppDevicesPresenter singleton for the inherited mFeedId
        // and the WORK1 stream; with no entry the method returns null.
        DeviceRepository.PropertyValue propertyValue = AppDevicesPresenter.getInstance().getDeviceStatusValue(mFeedId, CurtainStream.WORK1.streamid());
        return propertyValue == null ? null : propertyValue.value;
    }

    private void onStopResponse(DeviceControlResponse response) {
        view.dismissLoading();
        if (response.isSuccess()) {
            view.onStopSuccess();
        } else {
            view.onStopFailed(response.code,
                    response.msg);
        }
    }

    private void onStopError(Throwable throwable) {
        view.dismissLoading();
        view.onStopError(throwable);
    }

    public void sendCommand(String streamId, String value) {
        // Unlike open, close and stop, loading is not shown first, and both callbacks only dismiss
        // loading, so the view gets no result for this command.
        control(() -> buildCommand(streamId, value), this::onSendResponse, this::onSendError);
    }

    private static DeviceControlRequest.Command buildCommand(String streamId, String value) {
        return new DeviceControlRequest.Command(streamId, value);
    }

    private void onSendError(Throwable throwable) {
        view.dismissLoading();
    }

    private void onSendResponse(DeviceControlResponse response) {
        view.dismissLoading();
    }

    private static DeviceControlRequest.Command buildOpenCommand() {
        // All three actions write to the same WORK1 stream and differ only in value: "1" opens,
        // "2" closes, "3" stops.
        return new DeviceControlRequest.Command(CurtainStream.WORK1.streamid(), "1");
    }

    private static DeviceControlRequest.Command buildCloseCommand() {
        return new DeviceControlRequest.Command(CurtainStream.WORK1.streamid(), "2");
    }

    private static DeviceControlRequest.Command buildStopCommand() {
        return new DeviceControlRequest.Command(CurtainStream.WORK1.streamid(), "3");
    }
}
