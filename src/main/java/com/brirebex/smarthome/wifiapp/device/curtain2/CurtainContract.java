/*
 * Defines what the roller-shutter screen and its presenter agree on. For each of open, pause and
 * close, the view gets a success, a failure and an error callback. The presenter adds nothing to
 * the shared device data source.
 */
package com.brirebex.smarthome.wifiapp.device.curtain2;

import com.brirebex.smarthome.wifiapp.device.DeviceContract;

public class CurtainContract {

    public interface View extends DeviceContract.DeviceView{

        void showOpenSucceeded();
        void showOpenFailed(String code, String errCode);
        void showOpenError(Throwable e);

        void showPauseSucceeded();
        void showPauseFailed(String code, String errCode);
        void showPauseError(Throwable e);

        void showCloseSucceeded();
        void showCloseFailed(String code, String errCode);
        void showCloseError(Throwable e);

    }

    public interface Presenter extends DeviceContract.DeviceDataSource {

    }

}
