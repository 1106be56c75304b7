/*
 * Presenter that turns a power value into a POWER1 command through the inherited control call and
 * reports the outcome to a VelleDexView. On a reply it passes on either the power value that was
 * sent or the failure code and message. On an exception it passes on the throwable. Unlike the
 * curtain presenter, it shows and dismisses no loading indicator.
 */
package app.manipulator;

import android.util.Log;

import com.brirebex.smarthome.api.http.service.RxFromCachedApiService;
import com.brirebex.smarthome.api.http.service.RxGsonCachedApiService;
import com.brirebex.smarthome.base.entity.http.DeviceControlRequest;
import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;
import com.brirebex.smarthome.wifiapp.device.DevicePresenter;

import app.di.SessionManager;

import device.stream.SwitchPoint;

public class VelleDexPresenter extends DevicePresenter {
    public static final String logTag = "k";
    private VelleDexView view;

    protected VelleDexPresenter(long feedId,
                                String feedUuid,
                                RxFromCachedApiService mRxFromCachedApiService,
                                RxGsonCachedApiService rxGsonCachedApiService,
                                SessionManager sessionManager,
                                VelleDexView view) {
        super(feedId, feedUuid, mRxFromCachedApiService, rxGsonCachedApiService, sessionManager, view);
        this.view = view;
        this.mRxFromCachedApiService = mRxFromCachedApiService;

        Log.e(logTag, "VelleDexPresenter()");
    }

    @Override
    protected void setupListeners() {
        // Adds only a log line to the inherited setup; VelleDexPresenterMembersInjector calls this
        // after the factory builds the presenter.
        super.setupListeners();

        Log.e(logTag, "setupListeners");
    }

    public void sendPower(String power) {
        // The lambda captures power so that the success callback can tell the view which value
        // went through.
        control(() -> buildPowerCommand(power), response -> onPowerResponse(power, response), this::onPowerError);
    }

    private static DeviceControlRequest.Command buildPowerCommand(String power) {
        return new DeviceControlRequest.Command(SwitchPoint.POWER1.streamid(), power);
    }

    private void onPowerResponse(String power, DeviceControlResponse response) {
        if (response.isSuccess()) {
            view.onPowerSuccess(power);
        } else {
            view.onPowerFailed(response.code, response.msg);
        }
    }

    private void onPowerError(Throwable throwable) {
        view.onPowerError(throwable);
    }
}
