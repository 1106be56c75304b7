/*
 * Presenter for a slot device that sends a join-network command through the inherited control call
 * and reports the outcome to a SlotView. Each join method shows loading first, then hands control
 * a command supplier plus success and failure callbacks. Every callback dismisses loading before
 * it calls the matching view method. The plain join sends a fixed value on the maintenance stream,
 * while the valued join sends the caller's value on the command stream.
 */
package app.feed.component;

import android.util.Log;

import com.brirebex.smarthome.api.http.service.RxFromCachedApiService;
import com.brirebex.smarthome.api.http.service.RxGsonCachedApiService;
import com.brirebex.smarthome.base.entity.http.DeviceControlRequest;
import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;
import com.brirebex.smarthome.wifiapp.device.DevicePresenter;

import app.di.SessionManager;

import device.stream.GatewayCommandStream;
import device.stream.GatewayMaintenanceStream;

public class SlotPresenter extends DevicePresenter {

    public static final String TAG = "w9.r0";
    /**
     * Kept here as a SlotView so the join callbacks can call the join-network methods directly.
     */
    private SlotView view;

    protected SlotPresenter(long feedId, String uuid, RxFromCachedApiService apiService,
                            RxGsonCachedApiService rxGsonApiService, SessionManager sessionManager, SlotView view) {
        super(feedId, uuid, apiService, rxGsonApiService, sessionManager, view);
        this.view = view;
        Log.e(TAG, "SlotPresenter()");
    }

    /**
     * Always sends value "1" on the maintenance stream's join id, unlike the valued variant, which
     * uses the command stream.
     */
    private static DeviceControlRequest.Command buildJoinCommand() {
        return new DeviceControlRequest.Command(GatewayMaintenanceStream.JOINNETWORK1.streamid(), "1");
    }
    private static DeviceControlRequest.Command buildJoinCommandWithValue(String value) {
        return new DeviceControlRequest.Command(GatewayCommandStream.JOINNETWORK1.streamid(), value);
    }

    @Override
    protected void setupListeners() {
        super.setupListeners();
        Log.e(TAG, "setupListeners");
    }

    public void joinNetwork() {
        view.showLoading();
        // The command is passed as a supplier, so it is built when control calls the supplier.
        control(SlotPresenter::buildJoinCommand, this::handleDefaultJoinResult,
                this::handleDefaultJoinFailure);
    }
    public void joinNetworkWithValue(String value) {
        view.showLoading();
        // The lambda captures value, so the command carries whatever string the caller passed.
        control(() -> SlotPresenter.buildJoinCommandWithValue(value), this::handleJoinResult,
                this::handleJoinFailure);
    }
    private void handleDefaultJoinResult(DeviceControlResponse response) {
        view.dismissLoading();
        if (response.isSuccess()) {
            view.onSendCommandJoinNetworkSuccess();
        } else {
            // A response that arrives but is not successful is reported with the server's code and
            // message, apart from thrown errors.
            view.onSendCommandJoinNetworkError(response.code, response.msg);
        }
    }
    private void handleDefaultJoinFailure(Throwable t) {
        view.dismissLoading();
        view.onSendCommandJoinNetworkError(t);
    }
    private void handleJoinResult(DeviceControlResponse response) {
        view.dismissLoading();
        if (response.isSuccess()) {
            view.onSendCommandJoinNetworkSuccess();
        } else {
            view.onSendCommandJoinNetworkError(response.code, response.msg);
        }
    }
    private void handleJoinFailure(Throwable t) {
        view.dismissLoading();
        view.onSendCommandJoinNetworkError(t);
    }
}
