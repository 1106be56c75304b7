/*
 * Declares the two roles of the slot screen. The view side adds success, failure and error
 * callbacks for open and close on top of the generic device view. The presenter side adds nothing
 * to the device data source.
 */
package com.brirebex.smarthome.wifiapp.device.deviceslot;

import com.brirebex.smarthome.wifiapp.device.DeviceContract;

public class SlotContract {

    public interface SlotView extends DeviceContract.DeviceView {

        void onCloseSuccess();

        /**
         * Failure means the server answered without success, and the code and message come from
         * that response. The Error callbacks cover requests that threw.
         */
        void onCloseFailure(String code, String message);

        void onOpenFailure(String code, String message);

        void onCloseError(Throwable throwable);

        void onOpenError(Throwable throwable);

        void onOpenSuccess();

    }

    public interface SlotPresenterContract extends DeviceContract.DeviceDataSource {

    }
}
