/*
 * Declares the view and presenter contracts for the single switch screen.
 */
package com.brirebex.smarthome.wifiapp.device.switches;

import com.brirebex.smarthome.wifiapp.device.DeviceContract;

/**
 * 开关(单联)
 */
class Switches1Contract {

    /**
     * Each command, open and close, has three outcomes: success, an error carrying the thrown
     * exception, or a failure carrying a code and message from the response.
     */
    public interface View2 extends DeviceContract.DeviceView {

        void onOpenSuccess();

        void onOpenError(Throwable e);

        void onOpenFailure(String code, String message);


        void onCloseSuccess();

        void onCloseError(Throwable e);

        void onCloseFailure(String code, String message);
    }

    public interface Presenter extends DeviceContract.DeviceDataSource{


    }
}
