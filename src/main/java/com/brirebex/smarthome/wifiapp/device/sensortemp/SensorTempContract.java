/*
 * Groups the interfaces shared by presenter and view: SensorTempPresenter implements View2, and
 * LogsView adds showLogs to the device view so the presenter can pass it log records.
 */
package com.brirebex.smarthome.wifiapp.device.sensortemp;

import com.brirebex.smarthome.base.entity.http.GetDeviceStreamsLogsResponse;
import com.brirebex.smarthome.wifiapp.device.DeviceContract;

import java.util.List;

/**
 * 定义了view与presenter的接口
 * <p/>
 * 功能列表：
 * 1）获取设备的温度记录
 */
class SensorTempContract {

    public interface View2 extends DeviceContract.DeviceDataSource {
    }

    public interface LogsView extends DeviceContract.DeviceView {

        void showLogs(List<GetDeviceStreamsLogsResponse.Resultlist> resultlist);

    }

}
