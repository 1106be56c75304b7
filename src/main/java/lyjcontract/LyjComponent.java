/*
 * Declares the injection of a LyjFragment's dependencies.
 */
package lyjcontract;

import com.brirebex.smarthome.wifiapp.device.lyj.LyjFragment;

public interface LyjComponent {
    void inject(LyjFragment lyjFragment);
}
