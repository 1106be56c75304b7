/*
 * Declares the single call that injects dependencies into a control-center Zigbee fragment.
 */
package app.feed.component;

import com.brirebex.smarthome.wifiapp.device.controlcenter.zigbee.ControlCenterZigbeeFragment;

public interface ControlCenterZigbeeInjector {
    void injectInto(ControlCenterZigbeeFragment target);
}
