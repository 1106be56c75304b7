/*
 * Declares one hook that injects dependencies into a roller shutter activity instance.
 */
package app.shutter;

import com.brirebex.smarthome.wifiapp.device.rollershutters.RollerShuttersActivity;

public interface RollerShuttersMembersInjector {
    void injectMembers(RollerShuttersActivity rollerShuttersActivity);
}
