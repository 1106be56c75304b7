/*
 * Fills a Switches3Fragment's dependencies. After rejecting a null instance, the base injector
 * handles the AbstractDeviceTimerFragment part, and then the presenter field is set from the
 * provider. The component passes a no-op base injector, so only the presenter is set. Because the
 * provider is not scoped, each call stores a new presenter.
 */
package com.brirebex.smarthome.wifiapp.device.power;

import com.brirebex.smarthome.wifiapp.device.AbstractDeviceTimerFragment;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class Switches3FragmentMembersInjector implements MembersInjector<Switches3Fragment> {
  private final MembersInjector<AbstractDeviceTimerFragment> hostInjector;
  private final Provider<PowerSlotPresenter> presenterProvider;

  public Switches3FragmentMembersInjector(
      MembersInjector<AbstractDeviceTimerFragment> hostInjector,
      Provider<PowerSlotPresenter> presenterProvider) {
    assert hostInjector != null;
    this.hostInjector = hostInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<Switches3Fragment> create(
      MembersInjector<AbstractDeviceTimerFragment> hostInjector,
      Provider<PowerSlotPresenter> presenterProvider) {
    return new Switches3FragmentMembersInjector(hostInjector, presenterProvider);
  }

  @Override
  public void injectMembers(Switches3Fragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    hostInjector.injectMembers(instance);
    instance.presenter = presenterProvider.get();
  }
}
