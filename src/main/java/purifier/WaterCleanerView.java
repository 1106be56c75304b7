package purifier;

import com.brirebex.smarthome.wifiapp.device.BaseView;

/**
 * The water purifier screen.
 */
public interface WaterCleanerView extends BaseView {
}
