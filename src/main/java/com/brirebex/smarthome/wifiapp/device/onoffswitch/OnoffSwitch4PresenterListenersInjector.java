/*
 * Calls setupListeners on an object that must be an OnoffSwitch4Presenter, so any other type
 * throws ClassCastException.
 */
package com.brirebex.smarthome.wifiapp.device.onoffswitch;

public final class OnoffSwitch4PresenterListenersInjector implements kf.b_2<OnoffSwitch4Presenter> {

    public static void callSetupListeners(Object instance) {
        ((OnoffSwitch4Presenter) instance).setupListeners();
    }

}
