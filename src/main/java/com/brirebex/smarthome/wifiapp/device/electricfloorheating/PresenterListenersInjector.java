/*
 * Runs setupListeners on a presenter passed as Object. The component calls it right after
 * constructing each presenter.
 */
package com.brirebex.smarthome.wifiapp.device.electricfloorheating;

import lf.b_2;

public final class PresenterListenersInjector implements b_2<ElectricFloorHeatingPresenter> {
  public static void injectListeners(Object presenter) {
    ((ElectricFloorHeatingPresenter) presenter).setupListeners();
  }
}
