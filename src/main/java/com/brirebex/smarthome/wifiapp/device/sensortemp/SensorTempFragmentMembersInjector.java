package com.brirebex.smarthome.wifiapp.device.sensortemp;

import com.brirebex.smarthome.wifiapp.device.AbstractDeviceTimerFragment;

/**
 * Fills base class members first, then the presenter, so base state is already in place when the
 * presenter is assigned.
 */
public final class SensorTempFragmentMembersInjector implements a.a_2<SensorTempFragment> {
  private final a.a_2<AbstractDeviceTimerFragment> baseInjector;
  private final b.a.a_2<SensorTempPresenter> presenterProvider;

  public SensorTempFragmentMembersInjector(
      a.a_2<AbstractDeviceTimerFragment> baseInjector,
      b.a.a_2<SensorTempPresenter> presenterProvider) {
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static a.a_2<SensorTempFragment> create(
      a.a_2<AbstractDeviceTimerFragment> baseInjector,
      b.a.a_2<SensorTempPresenter> presenterProvider) {
    return new SensorTempFragmentMembersInjector(baseInjector, presenterProvider);
  }

  @Override
  public void a(SensorTempFragment instance) {
    // Fails at once on null rather than part-way through the base injection.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    baseInjector.a(instance);
    // PresenterFactory builds a new presenter on every call, so each injection gets a separate
    // instance.
    instance.presenter = presenterProvider.b();
  }
}
