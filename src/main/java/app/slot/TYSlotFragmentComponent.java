/*
 * Declares a single method that injects a TYSlotFragment.
 */
package app.slot;

import com.brirebex.smarthome.wifiapp.device.tyslot.TYSlotFragment;

public interface TYSlotFragmentComponent {

    void injectFragment(TYSlotFragment fragment);
}
