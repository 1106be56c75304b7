/*
 * Groups the presenter and view interfaces for the music play screen. The view adds callbacks for
 * a play or pause that succeeded.
 */
package com.brirebex.smarthome.wifiapp.device.velledex;

import com.brirebex.smarthome.wifiapp.device.DeviceContract;

public class MusicPlayContract {

    public interface MusicPlayPresenterContract extends DeviceContract.DeviceDataSource {
    }

    public interface MusicPlayViewContract extends DeviceContract.DeviceView {
        void onPauseSuccess();

        void onPlaySuccess();
    }

}
