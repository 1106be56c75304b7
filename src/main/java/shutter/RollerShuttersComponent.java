package shutter;

import com.brirebex.smarthome.wifiapp.device.rollershutters.RollerShuttersActivity;

/**
 * What DaggerRollerShuttersComponent hands back: injects the screen with its presenter.
 */
public interface RollerShuttersComponent {

    void injectMembers(RollerShuttersActivity activity);
}
