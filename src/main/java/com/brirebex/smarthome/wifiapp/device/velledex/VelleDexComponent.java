/*
 * Declares two injection entry points, one for the device fragment and one for the scene
 * configuration fragment.
 */
package com.brirebex.smarthome.wifiapp.device.velledex;

import com.brirebex.smarthome.wifiapp.scene.fragment.sceneaction.VelleDexSceneConfFragment;

public interface VelleDexComponent {
    void injectFragment(VelleDexFragment velleDexFragment);

    void injectSceneConfFragment(VelleDexSceneConfFragment velleDexSceneConfFragment);
}
