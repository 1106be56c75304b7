/*
 * Defines the presenter and view roles for the three-switch screen. Presenter adds nothing to the
 * shared device data source. View2 extends the shared device view with per-switch callbacks:
 * turnSwitchNOn and turnSwitchNOff change the displayed state, the error callbacks report a failed
 * command with its Throwable, and the command and result callbacks show a titled message.
 * Switches3Fragment is the implementation of View2.
 */
package com.brirebex.smarthome.wifiapp.device.power;

import com.brirebex.smarthome.wifiapp.device.DeviceContract;

/**
 * This specifies the contract between the view and the presenter.
 */
class Switches3Contract {

    public interface Presenter extends DeviceContract.DeviceDataSource {
    }

    public interface View2 extends DeviceContract.DeviceView {

        void showSwitch1OpenCommand(String title, String message);

        void showSwitch1OpenResult(String title, String message);

        void turnSwitch1On();

        void showSwitch1OnError(Throwable e);

        void turnSwitch2On();

        void showSwitch2OnError(Throwable e);

        void showSwitch1OffError(Throwable e);

        void turnSwitch1Off();

        void showSwitch1CloseResult(String title, String message);

        void showSwitch1CloseCommand(String title, String message);

        void showSwitch2OffError(Throwable e);

        void turnSwitch2Off();

        void showSwitch3OpenCommand(String title, String message);

        void turnSwitch3On();

        void showSwitch3OnError(Throwable e);

        void showSwitch3CloseCommand(String title, String message);

        void turnSwitch3Off();

        void showSwitch3OffError(Throwable e);

    }

}
