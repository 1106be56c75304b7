package sixseries;

import com.brirebex.smarthome.wifiapp.device.BaseView;

/**
 * The six-series screen as SixSeriesScreenPresenter sees it.
 */
public interface SixSeriesScreenView extends BaseView {
}
