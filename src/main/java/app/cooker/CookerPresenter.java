/*
 * Presenter for the cooker screen: it refreshes the device's streams through the base class and
 * sends the power, mode and level setting as one combined command, reporting each outcome to
 * CookerView.
 */
package app.cooker;

import com.brirebex.smarthome.api.http.service.RxFromCachedApiService;
import com.brirebex.smarthome.api.http.service.RxGsonCachedApiService;
import com.brirebex.smarthome.base.entity.http.DeviceControlRequest.Command;
import com.brirebex.smarthome.wifiapp.device.DevicePresenter;

import app.di.SessionManager;
import device.stream.SwitchStream;

/**
 * 电磁炉: power, mode and level travel together as "power,mode,level" in the ATTRIBUTE1 stream.
 */
public class CookerPresenter extends DevicePresenter {

    /**
     * This is the same view that is passed to the base class, kept here as a CookerView so the
     * cooker-specific callbacks can be called.
     */
    private final CookerView view;

    protected CookerPresenter(long feedId, String uuid, RxFromCachedApiService rxFromCachedApiService,
                              RxGsonCachedApiService rxGsonCachedApiService, SessionManager sessionManager, CookerView view) {
        super(feedId, uuid, rxFromCachedApiService, rxGsonCachedApiService, sessionManager, view);
        this.view = view;
    }

    /**
     * Fetches the device's streams again; a successful reply is stored by getDeviceStream.
     */
    public void sendOperate() {
        // Only the success flag, code and message reach the view here; a transport error goes to
        // onError instead.
        getDeviceStream().subscribe(response -> {
            if (response.isSuccess()) {
                view.onResponseSucceeded();
            } else {
                view.onResponseFailed(response.code, response.msg);
            }
        }, view::onError);
    }

    public void sendControl(int powerType, int modeType, int modeLevel) {
        // With power 1, mode 2 and level 3 the value sent is "1,2,3". Every callback gets the
        // three values back, so the view knows which setting an answer concerns.
        control(() -> new Command(SwitchStream.ATTRIBUTE1.streamid(), powerType + "," + modeType + "," + modeLevel),
                response -> {
                    if (response.isSuccess()) {
                        view.onControlSucceeded(powerType, modeType, modeLevel);
                    } else {
                        view.onControlFailed(response.code, response.msg, powerType, modeType, modeLevel);
                    }
                },
                e -> view.onErrorWithCode(e, powerType, modeType, modeLevel));
    }

    @Override
    protected void setupListeners() {
        // Adds no listeners of its own; CookerPresenterMembersInjector.bindListeners calls this
        // after construction.
        super.setupListeners();
    }
}
