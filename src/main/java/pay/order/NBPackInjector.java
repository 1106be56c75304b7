/*
 * Declares the hook that injects an NBPackActivity's dependencies.
 */
package pay.order;

import com.brirebex.smarthome.wifiapp.order.pack.NBPackActivity;

public interface NBPackInjector {
    void inject(NBPackActivity view);
}
