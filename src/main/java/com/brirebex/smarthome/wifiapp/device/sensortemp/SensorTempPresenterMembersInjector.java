/*
 * Completes a newly constructed SensorTempPresenter: it runs the DevicePresenter member injector
 * and then calls registerListeners, so listener setup happens only after injection rather than in
 * the constructor.
 */
package com.brirebex.smarthome.wifiapp.device.sensortemp;

import com.brirebex.smarthome.wifiapp.device.DevicePresenter;
import dagger.MembersInjector;

public final class SensorTempPresenterMembersInjector implements MembersInjector<SensorTempPresenter> {
  private final MembersInjector<DevicePresenter> baseInjector;

  public SensorTempPresenterMembersInjector(MembersInjector<DevicePresenter> baseInjector) {
    assert baseInjector != null;
    this.baseInjector = baseInjector;
  }

  public static MembersInjector<SensorTempPresenter> create(
      MembersInjector<DevicePresenter> baseInjector) {
    return new SensorTempPresenterMembersInjector(baseInjector);
  }

  @Override
  public void injectMembers(SensorTempPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    baseInjector.injectMembers(instance);
    // Runs after the base injector, so any fields that injector sets are available to
    // registerListeners.
    instance.registerListeners();
  }
}
