/*
 * Groups the view and presenter interfaces for the human sensor screen; neither adds anything
 * beyond the stream-log contract it extends.
 */
package com.brirebex.smarthome.wifiapp.device.sensorhuman;

import com.brirebex.smarthome.wifiapp.device.StreamLogsContract;

class SensorHumanContracts {

    public interface ViewContract extends StreamLogsContract.LogsView {

    }

    public interface PresenterContract extends StreamLogsContract.LogsPresenter {

    }
}
