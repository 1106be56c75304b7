/*
 * Injection contract for the infrared device screens: each method fills the injected members of
 * one target, namely the list activity, the match and control fragments, the study template
 * presenter and the scene configuration fragment.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice;

import com.brirebex.smarthome.wifiapp.device.ircdevice.irstudy.template.VirtualDeviceKeyPresenter;
import com.brirebex.smarthome.wifiapp.device.ircdevice.ircontrol.BaseIrControlFragment;
import com.brirebex.smarthome.wifiapp.device.ircdevice.match.BaseIrMatchFragment;
import com.brirebex.smarthome.wifiapp.scene.fragment.sceneaction.InfraredSceneConfFragment;

public interface InjectorComponent {
    void injectActivity(IrcDevListActivity activity);

    void injectIrcView(BaseIrMatchFragment fragment);

    void injectIrControlView(BaseIrControlFragment fragment);

    void injectStudyTemplate(VirtualDeviceKeyPresenter presenter);

    void injectSceneConfFragment(InfraredSceneConfFragment infraredSceneConfFragment);
}
