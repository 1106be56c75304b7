/*
 * Sends arbitrary stream commands to a device: sendCommand wraps the given stream id and value in
 * a command and passes it, with a response handler and an error handler, to the inherited control
 * method. Both handlers dismiss the view's loading indicator, then report success, failure with
 * code and message, or the thrown error through VelleDexView.
 */
package quanoto;

import android.util.Log;

import com.brirebex.smarthome.api.http.service.RxFromCachedApiService;
import com.brirebex.smarthome.api.http.service.RxGsonCachedApiService;
import com.brirebex.smarthome.base.entity.http.DeviceControlRequest;
import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;
import com.brirebex.smarthome.wifiapp.device.DevicePresenter;

import app.di.SessionManager;

public class VelleDexPresenter extends DevicePresenter {

    public static final String TAG = "ya.l";

    private VelleDexView view;

    VelleDexPresenter(long feedId, String uuid, RxFromCachedApiService mRxFromCachedApiService, RxGsonCachedApiService mRxGsonCachedApiService, SessionManager sessionManager, VelleDexView view) {
        super(feedId, uuid, mRxFromCachedApiService, mRxGsonCachedApiService, sessionManager, view);

        this.view = view;
        this.mRxFromCachedApiService = mRxFromCachedApiService;
        this.mRxGsonCachedApiService = mRxGsonCachedApiService;

        Log.e(TAG, "VelleDexPresenter()");
    }

    private void handleControlResponse(DeviceControlResponse response) {
        view.dismissLoading();

        if (response.isSuccess()) {
            view.onControlSuccess();
        } else {
            view.onControlFailure(response.code, response.msg);
        }
    }

    private void handleControlError(Throwable e) {
        view.dismissLoading();
        view.onControlError(e);
    }

    @Override
    protected void setupListeners(){
        super.setupListeners();
        Log.e(TAG, "setupListeners");
    }

    /**
     * No check is made on either argument; the values go into the command exactly as given.
     */
    private static DeviceControlRequest.Command createCommand(String streamId, String value) {
        return new DeviceControlRequest.Command(streamId, value);
    }

    public void sendCommand(String streamId, String value) {

        // The lambda captures streamId and value, so the command is built from this call's values
        // whenever control asks for it.
        control(() -> createCommand(streamId, value),
                this::handleControlResponse,
                this::handleControlError);
    }

}
