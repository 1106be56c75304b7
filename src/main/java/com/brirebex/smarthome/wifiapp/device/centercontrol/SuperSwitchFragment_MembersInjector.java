/*
 * Assigns the presenter, casting to SuperSwitchPresenter; any other type throws
 * ClassCastException.
 */
package com.brirebex.smarthome.wifiapp.device.centercontrol;

public final class SuperSwitchFragment_MembersInjector implements kf.b_2<SuperSwitchFragment> {

  public static void injectPresenter(SuperSwitchFragment instance, Object presenter) {
    instance.presenter = (SuperSwitchPresenter) presenter;
  }
}
