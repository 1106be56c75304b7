/*
 * Fills a SensorTempFragment's fields in two steps: first whatever the AbstractDeviceTimerFragment
 * injector handles, then the presenter field from the presenter provider.
 */
package com.brirebex.smarthome.wifiapp.device.sensortemp;

import com.brirebex.smarthome.wifiapp.device.AbstractDeviceTimerFragment;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class SensorTempFragmentMembersInjector implements MembersInjector<SensorTempFragment> {
  private final MembersInjector<AbstractDeviceTimerFragment> baseInjector;
  private final Provider<SensorTempPresenter> presenterProvider;

  public SensorTempFragmentMembersInjector(
      MembersInjector<AbstractDeviceTimerFragment> baseInjector,
      Provider<SensorTempPresenter> presenterProvider) {
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SensorTempFragment> create(
      MembersInjector<AbstractDeviceTimerFragment> baseInjector,
      Provider<SensorTempPresenter> presenterProvider) {
    return new SensorTempFragmentMembersInjector(baseInjector, presenterProvider);
  }

  @Override
  public void injectMembers(SensorTempFragment instance) {
    // A null fragment is refused before any provider is touched, so no presenter is built for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base members go first, so the fragment's inherited fields are set before the presenter is
    // created and assigned.
    baseInjector.injectMembers(instance);
    // Each call obtains a fresh presenter from the provider and overwrites any earlier one.
    instance.presenter = presenterProvider.get();
  }
}
