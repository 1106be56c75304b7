/*
 * Declares one hook that supplies dependencies to a given SlotFragment.
 */
package app.device.slot;

import com.brirebex.smarthome.wifiapp.device.slot.SlotFragment;

public interface SlotFragmentBinder {

    void inject(SlotFragment slotFragment);
}
