/*
 * Runs setupListeners on a built SuperSwitchPresenter that is passed as Object and cast, so a
 * non-presenter argument throws ClassCastException.
 */
package com.brirebex.smarthome.wifiapp.device.centercontrol;

import inject.MembersInjector;

public final class CenterControlPresenter_MembersInjector implements
    MembersInjector<SuperSwitchPresenter> {

  public static void injectSetupListeners(Object instance) {
    ((SuperSwitchPresenter) instance).setupListeners();
  }
}
