/*
 * Declares the contract for the two-switch screen: Presenter adds nothing to
 * DeviceContract.DeviceDataSource, while View2 extends DeviceContract.DeviceView with success,
 * failure-with-code-and-message and error callbacks per switch and direction.
 */
package com.brirebex.smarthome.wifiapp.device.switches2;

import com.brirebex.smarthome.wifiapp.device.DeviceContract;

class Switches2Contract {
    public interface Presenter extends DeviceContract.DeviceDataSource {

    }

    public interface View2 extends DeviceContract.DeviceView {

    /**
     * Switches2Presenter.onSwitch2CloseResponse calls this with the response's code and msg when
     * the command is not successful.
     */
    void showSwitch1OpenCommand(String code, String msg);

    void showSwitch1OpenFailed(String code, String msg);

    void showSwitch2OpenCommand(String code, String msg);

    void showSwitch1Opened();

    void showSwitch1CloseCommand(String code, String msg);

    void showSwitch2Closed();

    void showSwitch1Closed();

    void showSwitch2Opened();

    void showSwitch1OpenError(Throwable e);

    void showSwitch2CloseError(Throwable e);

    void showSwitch2OpenError(Throwable e);

    void showSwitch1CloseError(Throwable e);
}
}
