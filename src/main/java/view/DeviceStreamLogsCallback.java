package view;

import com.brirebex.smarthome.base.entity.http.GetDeviceStreamsLogsResponse;
import com.brirebex.smarthome.wifiapp.device.BaseView;

import java.util.List;

/**
 * A chart screen that is handed the device's stream logs once they are loaded.
 */
public interface DeviceStreamLogsCallback extends BaseView {

    void onLogListLoaded(List<GetDeviceStreamsLogsResponse.Resultlist> resultlist);
}
