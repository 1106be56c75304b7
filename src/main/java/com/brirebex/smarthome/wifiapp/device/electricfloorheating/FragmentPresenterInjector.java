/*
 * Assigns a presenter to the fragment's package-visible field after casting it from Object. An
 * argument of any other class throws ClassCastException.
 */
package com.brirebex.smarthome.wifiapp.device.electricfloorheating;

import lf.b_2;

public final class FragmentPresenterInjector implements b_2<ElectricFloorHeatingFragment> {
  public static void injectPresenter(ElectricFloorHeatingFragment instance, Object presenter) {
    instance.presenter = (ElectricFloorHeatingPresenter) presenter;
  }
}
