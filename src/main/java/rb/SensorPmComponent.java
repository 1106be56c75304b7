package rb;

import com.brirebex.smarthome.wifiapp.device.sensorpm.SensorPmFragment;

/**
 * What SensorPmComponentImpl's builder hands back: injects a SensorPmFragment with its presenter.
 */
public interface SensorPmComponent {

    void inject(SensorPmFragment fragment);
}
