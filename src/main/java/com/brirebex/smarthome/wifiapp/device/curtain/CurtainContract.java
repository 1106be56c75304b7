/*
 * Pairs the curtain screen's presenter and view types. The presenter adds nothing to
 * DeviceDataSource. The view adds three callbacks for each of open, close and pause: one for a
 * non-success reply with its code and message, one for a thrown error, and one for success.
 */
package com.brirebex.smarthome.wifiapp.device.curtain;

import com.brirebex.smarthome.wifiapp.device.DeviceContract;

public class CurtainContract {


    public interface Presenter extends DeviceContract.DeviceDataSource {

    }

    public interface View2 extends DeviceContract.DeviceView {

        void showPauseCommand(String code, String msg);

        void showPauseCommandError(Throwable throwable);

        void showCloseCommand(String code, String msg);

        void showCloseCommandError(Throwable throwable);

        void showOpenCommand(String code, String msg);

        void showOpenCommandError(Throwable throwable);

        void showOpenSuccess();

        void showPauseSuccess();

        void showCloseSuccess();

    }
}
