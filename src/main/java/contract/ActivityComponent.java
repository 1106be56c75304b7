package contract;

import com.brirebex.smarthome.wifiapp.device.slidingwindow.SlidingWindowFragment;

/**
 * What SlidingWindowComponent hands back: injects the screen with its presenter.
 */
public interface ActivityComponent {

    void inject(SlidingWindowFragment fragment);
}
