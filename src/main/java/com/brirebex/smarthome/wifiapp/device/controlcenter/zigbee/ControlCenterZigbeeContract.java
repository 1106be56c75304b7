/*
 * Groups the presenter and view interfaces for this screen; the view adds three outcomes of a
 * control command: success, a server-reported failure with code and message, or a thrown error.
 */
package com.brirebex.smarthome.wifiapp.device.controlcenter.zigbee;

import com.brirebex.smarthome.wifiapp.device.DeviceContract;

public class ControlCenterZigbeeContract {


    public interface Presenter extends DeviceContract.DeviceDataSource {
    }

    public interface View extends DeviceContract.DeviceView {

        void onCommandSuccess();

        void onCommandFailure(String code, String msg);

        void onCommandError(Throwable e);

    }
}
