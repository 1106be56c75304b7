package com.brirebex.smarthome.wifiapp.device.sensortemp;

import com.brirebex.smarthome.wifiapp.device.DevicePresenter;

/**
 * Runs base DevicePresenter injection first, then registerListeners, so listeners are set up only
 * after base members are filled.
 */
public final class SensorTempPresenterMembersInjector implements a.a_2<SensorTempPresenter> {
  private final a.a_2<DevicePresenter> baseInjector;

  public SensorTempPresenterMembersInjector(a.a_2<DevicePresenter> baseInjector) {
    assert baseInjector != null;
    this.baseInjector = baseInjector;
  }

  public static a.a_2<SensorTempPresenter> create(
      a.a_2<DevicePresenter> baseInjector) {
    return new SensorTempPresenterMembersInjector(baseInjector);
  }

  @Override
  public void a(SensorTempPresenter instance) {
    // Rejects null before touching the base injector.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    baseInjector.a(instance);
    // Called once per injection. Injecting the same presenter twice registers its listeners again.
    instance.registerListeners();
  }
}
