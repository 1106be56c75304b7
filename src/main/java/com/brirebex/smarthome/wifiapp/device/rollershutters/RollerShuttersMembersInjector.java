/*
 * Sets the activity's presenter field, casting the Object argument to RollerShuttersPresenter.
 */
package com.brirebex.smarthome.wifiapp.device.rollershutters;

public final class RollerShuttersMembersInjector
    implements kf.b_2<RollerShuttersActivity> {
  public static void injectPresenter(RollerShuttersActivity instance,
      Object presenter) {
    instance.presenter = (RollerShuttersPresenter) presenter;
  }
}
