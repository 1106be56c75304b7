/*
 * Sets an OnoffSwitch4Fragment's presenter field by casting the given object, so any other type
 * throws ClassCastException.
 */
package com.brirebex.smarthome.wifiapp.device.onoffswitch;

public final class OnoffSwitch4FragmentPresenterInjector implements kf.b_2<OnoffSwitch4Fragment> {

    public static void injectPresenter(OnoffSwitch4Fragment instance, Object presenter) {
        instance.presenter = (OnoffSwitch4Presenter) presenter;
    }

}
