/*
 * Completes a new SwitchS4Presenter by calling its setupListeners; passing any other type throws
 * ClassCastException.
 */
package com.brirebex.smarthome.wifiapp.device.sceneswitch.switch4;

public final class PresenterMembersInjector implements kf.b_2<SwitchS4Presenter> {
  public static void injectMembers(Object instance) {
    ((SwitchS4Presenter) instance).setupListeners();
  }
}
