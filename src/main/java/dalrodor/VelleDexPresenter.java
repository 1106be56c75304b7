/*
 * Sends device control commands through the inherited DevicePresenter.control method and passes
 * the result to a VelleDexView. It also reads the power state from the device status that
 * AppDevicesPresenter holds. The constructor stores the view and both API services. sendCommand
 * builds a Command lazily. Both the response handler and the error handler dismiss the loading
 * indicator before reporting success, a failure code and message, or the thrown error.
 */
package dalrodor;

import android.util.Log;

import com.brirebex.smarthome.api.http.service.RxFromCachedApiService;
import com.brirebex.smarthome.api.http.service.RxGsonCachedApiService;
import com.brirebex.smarthome.base.entity.http.DeviceControlRequest;
import com.brirebex.smarthome.base.entity.http.DeviceControlResponse;
import com.brirebex.smarthome.wifiapp.AppDevicesPresenter;
import com.brirebex.smarthome.wifiapp.DeviceRepository;
import com.brirebex.smarthome.wifiapp.device.DevicePresenter;

import app.di.SessionManager;

/**
 * 音乐盒
 */
public class VelleDexPresenter extends DevicePresenter {

    public static final String TAG = "eb.p";
    /**
     * Typed as VelleDexView so the control callbacks can call its success, failure and error
     * methods.
     */
    private VelleDexView view;


    VelleDexPresenter(long feedid, String uuid,
                      RxFromCachedApiService rxFromCachedApiService, RxGsonCachedApiService rxGsonCachedApiService,
                      SessionManager sessionManager, VelleDexView view) {

        super(feedid, uuid, rxFromCachedApiService, rxGsonCachedApiService, sessionManager, view);


        this.view = view;
        this.mRxFromCachedApiService = rxFromCachedApiService;
        this.mRxGsonCachedApiService = rxGsonCachedApiService;

        Log.e(TAG, "VelleDexPresenter()");
    }

    private void onControlResponse(DeviceControlResponse response) {
        view.dismissLoading();
        if (response.isSuccess()) {
            view.onControlSuccess();
        } else {
            view.onControlFailed(response.code, response.msg);
        }
    }

    private void onControlFailure(Throwable throwable) {
        view.dismissLoading();
        view.onControlError(throwable);
    }

    /**
     * Power counts as on only when this feed's cached status has a "power" property whose value is
     * exactly "1". A missing property or any other value, such as "0", gives false.
     */
    public boolean isPowerOn() {
        DeviceRepository.PropertyValue power = AppDevicesPresenter.getInstance().getDeviceStatusValue(mFeedId, "power");
        if (power != null && "1".equals(power.value)) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void setupListeners() {
        super.setupListeners();
        Log.e(TAG, "setupListeners");
    }

    private static DeviceControlRequest.Command buildCommand(String name, String power) {
        return new DeviceControlRequest.Command(name, power);
    }

    public void sendCommand(String name, String power) {

        // The command is built inside a supplier, so control decides when to create it. A reply
        // goes to onControlResponse and a thrown error goes to onControlFailure.
        control(() -> buildCommand(name, power), this::onControlResponse, this::onControlFailure);
    }
}
