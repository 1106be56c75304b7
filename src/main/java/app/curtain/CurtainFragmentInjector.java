/*
 * Declares a single inject method that receives a CurtainFragmentNew instance.
 */
package app.curtain;

import com.brirebex.smarthome.wifiapp.device.curtainnew.CurtainFragmentNew;

public interface CurtainFragmentInjector {

    void inject(CurtainFragmentNew fragmentNew);
}
