/*
 * Finishes presenter setup by casting the object to SwitchS2Presenter and calling setupListeners.
 * An object of any other type throws ClassCastException.
 */
package com.brirebex.smarthome.wifiapp.device.sceneswitch.s2;

import dagger.MembersInjector;

public final class PresenterInjector implements kf.b_2<SwitchS2Presenter> {
  public static void injectMembers(Object obj) {
    ((SwitchS2Presenter) obj).setupListeners();
  }
}
