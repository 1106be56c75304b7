/*
 * Declares one callback that hands an AirControlCenterFragment to whatever implements it.
 */
package aircontrol.presenter;

import com.brirebex.smarthome.wifiapp.device.aircontrolcenter.AirControlCenterFragment;

public interface AirControlFragmentBinder {
    void bindFragment(AirControlCenterFragment view);
}
