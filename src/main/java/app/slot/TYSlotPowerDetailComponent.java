/*
 * Declares a single method that injects a TYSlotPowerDetailActivity.
 */
package app.slot;

import com.brirebex.smarthome.wifiapp.device.tyslot.TYSlotPowerDetailActivity;

public interface TYSlotPowerDetailComponent {

    void injectDetailActivity(TYSlotPowerDetailActivity activity);
}
