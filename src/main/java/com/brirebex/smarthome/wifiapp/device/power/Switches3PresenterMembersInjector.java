/*
 * Completes a newly built PowerSlotPresenter. After rejecting null, it runs the DevicePresenter
 * base injector and then calls registerListeners. Listeners are therefore registered once for each
 * injected instance, after construction.
 */
package com.brirebex.smarthome.wifiapp.device.power;

import com.brirebex.smarthome.wifiapp.device.DevicePresenter;
import dagger.MembersInjector;

public final class Switches3PresenterMembersInjector
    implements MembersInjector<PowerSlotPresenter> {
  private final MembersInjector<DevicePresenter> baseInjector;

  public Switches3PresenterMembersInjector(MembersInjector<DevicePresenter> baseInjector) {
    assert baseInjector != null;
    this.baseInjector = baseInjector;
  }

  public static MembersInjector<PowerSlotPresenter> create(
      MembersInjector<DevicePresenter> baseInjector) {
    return new Switches3PresenterMembersInjector(baseInjector);
  }

  @Override
  public void injectMembers(PowerSlotPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    baseInjector.injectMembers(instance);
    instance.registerListeners();
  }
}
