/*
 * One-method interface taking a SwitchS2Fragment whose members an implementation injects.
 */
package switchs2;

import com.brirebex.smarthome.wifiapp.device.sceneswitch.s2.SwitchS2Fragment;

public interface SwitchS2FragmentInjector {

    void injectMembers(SwitchS2Fragment switchS2Fragment);

}
