package sixseries;

import com.brirebex.smarthome.wifiapp.device.sixseriesscreen.SixSeriesScreenActivity;

/**
 * What DaggerSixSeriesScreenComponent hands back: injects the screen with its presenter.
 */
public interface SixSeriesScreenComponent {

    void inject(SixSeriesScreenActivity activity);
}
