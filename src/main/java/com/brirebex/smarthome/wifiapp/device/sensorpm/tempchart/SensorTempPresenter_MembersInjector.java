/*
 * Calls setupListeners on an already constructed presenter, cast from Object, so the listeners see
 * a fully built presenter.
 */
package com.brirebex.smarthome.wifiapp.device.sensorpm.tempchart;

public final class SensorTempPresenter_MembersInjector
    implements kf.b_2<SensorTempPresenter> {
  public static void injectSetupListeners(Object instance) {
    ((SensorTempPresenter) instance).setupListeners();
  }
}
