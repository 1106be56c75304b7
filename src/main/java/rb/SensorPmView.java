package rb;

import com.brirebex.smarthome.wifiapp.device.BaseView;

/**
 * The PM sensor screen as its presenter sees it.
 */
public interface SensorPmView extends BaseView {
}
