/*
 * Declares a single method that injects a TYSlotPowerCountActivity.
 */
package app.slot;

import com.brirebex.smarthome.wifiapp.device.tyslot.TYSlotPowerCountActivity;

public interface TYSlotPowerCountComponent {

    void injectCountActivity(TYSlotPowerCountActivity activity);
}
