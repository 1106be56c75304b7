/*
 * Completes a presenter by calling its setupListeners; a non-SwitchS1Presenter argument fails the
 * cast.
 */
package com.brirebex.smarthome.wifiapp.device.sceneswitch.s1;

public final class SwitchS1Presenter_MembersInjector implements kf.b_2<SwitchS1Presenter> {
    public static void injectMembers(Object instance) {
        ((SwitchS1Presenter) instance).setupListeners();
    }
}
