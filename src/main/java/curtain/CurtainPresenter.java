/*
 * Drives a curtain device from its screen: open, close and stop each show the view's loading
 * indicator, then hand a command for the WORK1 stream, a response handler and an error handler to
 * the inherited control method. Each handler first dismisses loading, then calls the matching
 * CurtainView success, failure or error callback. getWorkStatus reads the last known value of the
 * same stream from the shared AppDevicesPresenter instance. Instances come from
 * CurtainPresenterFactory, after which CurtainPresenterMembersInjector calls setupListeners.
 */
package curtain;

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

    public static final String TAG = "y9.q";

    /**
     * Kept as CurtainView so the curtain-specific callbacks can be called; the same object is also
     * given to the super constructor.
     */
    private CurtainView view;

    protected CurtainPresenter(long feedId, String uuid, RxFromCachedApiService mRxFromCachedApiService, RxGsonCachedApiService mRxGsonCachedApiService, SessionManager sessionManager, CurtainView view) {
        super(feedId, uuid, mRxFromCachedApiService, mRxGsonCachedApiService, sessionManager, view);
        this.view = view;
        this.mRxFromCachedApiService = mRxFromCachedApiService;
        Log.e(TAG, "CurtainPresenter()");
    }

    private void handleCloseError(Throwable e) {
        view.dismissLoading();
        view.onCloseError(e);
    }

    private void handleStopResponse(DeviceControlResponse result) {
        view.dismissLoading();

        // A response that arrives but does not report success goes to the failure callback with
        // its code and message, unlike a thrown error, which goes to handleStopError.
        if (result.isSuccess()) {
            view.onStopSuccess();
        } else {
            view.onStopFailure(result.code, result.msg);
        }
    }

    private void handleStopError(Throwable e) {
        view.dismissLoading();
        view.onStopError(e);
    }

    private void handleOpenResponse(DeviceControlResponse result) {
        view.dismissLoading();

        if (result.isSuccess()) {
            view.onOpenSuccess();
        } else {
            view.onOpenFailure(result.code, result.msg);
        }
    }

    private void handleOpenError(Throwable e) {
        view.dismissLoading();
        view.onOpenError(e);
    }

    private void handleCloseResponse(DeviceControlResponse result) {
        view.dismissLoading();

        if (result.isSuccess()) {
            view.onCloseSuccess();
        } else {
            view.onCloseFailure(result.code, result.msg);
        }
    }

    public void open() {
        view.showLoading();
        control(CurtainPresenter::createOpenCommand,
                this::handleOpenResponse,
                this::handleOpenError);
    }

    public void close() {
        view.showLoading();
        control(CurtainPresenter::createCloseCommand,
                this::handleCloseResponse,
                this::handleCloseError);
    }

    @Override
    protected void setupListeners(){
        super.setupListeners();
        Log.e(TAG, "setupListeners");
    }

    public void stop() {
        view.showLoading();
        control(CurtainPresenter::createStopCommand,
                this::handleStopResponse,
                this::handleStopError);
    }

    public String getWorkStatus() {
        // Returns null when no value is recorded for this feed's WORK1 stream, otherwise the raw
        // stored string.
        DeviceRepository.PropertyValue pv = AppDevicesPresenter.getInstance().getDeviceStatusValue(mFeedId, CurtainStream.WORK1.streamid());
        return pv == null ? null : pv.value;
    }

    private static DeviceControlRequest.Command createStopCommand() {
        // Stop, open and close all write the same stream and differ only in the value: "3", "1"
        // and "2" respectively.
        return new DeviceControlRequest.Command(CurtainStream.WORK1.streamid(), "3");
    }

    private static DeviceControlRequest.Command createOpenCommand() {
        return new DeviceControlRequest.Command(CurtainStream.WORK1.streamid(), "1");
    }

    private static DeviceControlRequest.Command createCloseCommand() {
        return new DeviceControlRequest.Command(CurtainStream.WORK1.streamid(), "2");
    }

}
