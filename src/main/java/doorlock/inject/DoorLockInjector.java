/*
 * Declares a single inject operation that receives a DoorLockFragment instance.
 */
package doorlock.inject;

import com.brirebex.smarthome.wifiapp.device.doorlock.DoorLockFragment;

public interface DoorLockInjector {
    void inject(DoorLockFragment doorLockFragment);
}
