package deviceview;

import com.brirebex.smarthome.base.entity.http.GetDeviceStreamsLogsResponse;
import com.brirebex.smarthome.wifiapp.device.BaseView;

import java.util.List;

/**
 * The temperature/humidity chart screen, handed the stream logs its presenter loaded.
 */
public interface DeviceStreamView extends BaseView {

    void onStreamLogsLoaded(List<GetDeviceStreamsLogsResponse.Resultlist> resultlist);
}
