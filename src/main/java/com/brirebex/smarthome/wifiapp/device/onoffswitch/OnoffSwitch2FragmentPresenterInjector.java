/*
 * Sets an OnoffSwitch2Fragment's presenter field by casting the given object, so any object that
 * is not an OnoffSwitch2Presenter throws ClassCastException.
 */
package com.brirebex.smarthome.wifiapp.device.onoffswitch;

public final class OnoffSwitch2FragmentPresenterInjector implements kf.b_2<OnoffSwitch2Fragment> {

    public static void injectPresenter(OnoffSwitch2Fragment instance, Object presenter) {
        instance.presenter = (OnoffSwitch2Presenter) presenter;
    }

}
