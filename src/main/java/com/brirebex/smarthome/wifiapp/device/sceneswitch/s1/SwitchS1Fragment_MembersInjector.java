/*
 * Stores a presenter in the fragment's switchPresenter field, casting the untyped argument to
 * SwitchS1Presenter.
 */
package com.brirebex.smarthome.wifiapp.device.sceneswitch.s1;

public final class SwitchS1Fragment_MembersInjector implements kf.b_2<SwitchS1Fragment> {
    public static void injectPresenter(SwitchS1Fragment instance, Object presenter) {
        instance.switchPresenter = (SwitchS1Presenter) presenter;
    }
}
