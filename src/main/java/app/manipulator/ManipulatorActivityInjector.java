/*
 * Declares a single inject method that receives a ManipulatorActivity instance.
 */
package app.manipulator;

import com.brirebex.smarthome.wifiapp.device.manipulator.ManipulatorActivity;

public interface ManipulatorActivityInjector {

    void inject(ManipulatorActivity manipulatorActivity);
}
