package com.brirebex.smarthome.wifiapp.device.onoffswitch;

import injector.ObjectInjector;

public final class OnoffSwitch2PresenterMembersInjector implements ObjectInjector<OnoffSwitch2Presenter> {
  /**
   * Casts to OnoffSwitch2Presenter, so any other object throws ClassCastException.
   */
  public static void injectMembers(Object instance) {
    ((OnoffSwitch2Presenter) instance).setupListeners();
  }
}
