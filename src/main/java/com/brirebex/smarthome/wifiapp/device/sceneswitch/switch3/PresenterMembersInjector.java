/*
 * Completes a new SwitchS3Presenter by calling its setupListeners; passing any other type throws
 * ClassCastException.
 */
package com.brirebex.smarthome.wifiapp.device.sceneswitch.switch3;

public final class PresenterMembersInjector implements kf.b_2<SwitchS3Presenter> {
  public static void injectMembers(Object instance) {
    ((SwitchS3Presenter) instance).setupListeners();
  }
}
