/*
 * Declares the component method that injects dependencies into HumanExistenseActivity.
 */
package evrelor;

import com.brirebex.smarthome.wifiapp.device.humanexistense.HumanExistenseActivity;

public interface VelleDexComponentView {
    void inject(HumanExistenseActivity humanExistenseActivity);
}
