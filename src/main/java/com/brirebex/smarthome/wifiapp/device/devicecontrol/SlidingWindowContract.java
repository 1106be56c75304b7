/*
 * Groups the sliding-window contracts. For each of open, close and pause, View2 adds a success
 * call, an error call taking the server's code and message, and a failure call taking a throwable.
 */
package com.brirebex.smarthome.wifiapp.device.devicecontrol;

import com.brirebex.smarthome.wifiapp.device.DeviceContract;

public class SlidingWindowContract {

    public interface View2 extends DeviceContract.DeviceView {

        void showPauseSuccess();

        void showOpenError(String code, String msg);

        void showOpenSuccess();

        void showPauseError(String code, String msg);

        void showCloseError(String code, String msg);

        void showPauseFailure(Throwable tr);

        void showCloseFailure(Throwable tr);

        void showOpenFailure(Throwable tr);

        void showCloseSuccess();

    }

    public interface Presenter extends DeviceContract.DeviceDataSource {

    }
}
