/*
 * Assigns a presenter to the fragment's package-private field after casting it, so an argument of
 * another type throws ClassCastException.
 */
package com.brirebex.smarthome.wifiapp.device.sensorgaslel;

public final class SensorGasLELFragmentMembersInjector implements kf.b_2<SensorGasLELFragment> {
  public static void injectMembers(SensorGasLELFragment instance, Object presenter) {
    instance.mPresenter = (SensorGasLELPresenter) presenter;
  }
}
