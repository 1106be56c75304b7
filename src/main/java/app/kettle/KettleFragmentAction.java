/*
 * Single-method callback that receives an ElectricKettleFragment to act on.
 */
package app.kettle;

import com.brirebex.smarthome.wifiapp.device.electrickettle.ElectricKettleFragment;

public interface KettleFragmentAction {
    void accept(ElectricKettleFragment fragment);
}
