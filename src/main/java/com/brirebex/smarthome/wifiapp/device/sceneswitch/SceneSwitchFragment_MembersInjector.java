/*
 * Assigns an already-built presenter to a scene switch fragment's field, casting the untyped
 * argument to SceneSwitchPresenter.
 */
package com.brirebex.smarthome.wifiapp.device.sceneswitch;

public final class SceneSwitchFragment_MembersInjector implements kf.b_2<SceneSwitchFragment> {
    public static void injectPresenter(SceneSwitchFragment instance, Object presenter) {
        instance.sceneSwitchPresenter = (SceneSwitchPresenter) presenter;
    }
}
