/*
 * Stores a presenter in the fragment's switchPresenter field; an argument that is not a
 * SwitchS4Presenter throws ClassCastException.
 */
package com.brirebex.smarthome.wifiapp.device.sceneswitch.switch4;

public final class SwitchS4Fragment_MembersInjector implements kf.b_2<SwitchS4Fragment> {
  public static void injectPresenter(SwitchS4Fragment instance, Object presenter) {
    instance.switchPresenter = (SwitchS4Presenter) presenter;
  }
}
