package host;

import com.brirebex.smarthome.wifiapp.device.sixseriesscreen.control.ActivityComponent;
import com.brirebex.smarthome.wifiapp.device.sixseriesscreen.layout.SixSeriesLayoutContract;

/**
 * The activity that hosts the six-series screen's pages and hands each page its presenter.
 */
public interface ProfileHost {

    SixSeriesLayoutContract.Presenter createLayoutPresenter(SixSeriesLayoutContract.View2 view);

    ActivityComponent.ControlPresenter createControlPresenter(ActivityComponent.ControlView view);
}
