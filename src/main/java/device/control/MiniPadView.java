package device.control;

import com.brirebex.smarthome.wifiapp.device.BaseView;

/**
 * Adds nothing to BaseView. It exists to type MiniEvreLor's view.
 */
public interface MiniPadView extends BaseView {
}
