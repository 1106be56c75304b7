/*
 * Casts the given object to the switch presenter and runs its listener setup; any other type fails
 * the cast.
 */
package com.brirebex.smarthome.wifiapp.device.onoffswitch;

import kf.b_2;

public final class OnoffSwitch2PresenterMembersInjector implements b_2<OnoffSwitch2Presenter> {
  public static void injectMembers(Object instance) {
    ((OnoffSwitch2Presenter) instance).setupListeners();
  }
}
