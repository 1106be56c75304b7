/*
 * Finishes a constructed presenter by calling its setupListeners; the argument must be a
 * SceneSwitchPresenter or the cast throws.
 */
package com.brirebex.smarthome.wifiapp.device.sceneswitch;

public final class SceneSwitchPresenter_MembersInjector implements kf.b_2<SceneSwitchPresenter> {
    public static void injectMembers(Object instance) {
        ((SceneSwitchPresenter) instance).setupListeners();
    }
}
