/*
 * Fills in a Switches1Fragment: after the AbstractDeviceTimerFragment injector runs, the presenter
 * field is set to a new value from the presenter provider.
 */
package com.brirebex.smarthome.wifiapp.device.switches;

import dagger.MembersInjector;
import javax.inject.Provider;

import com.brirebex.smarthome.wifiapp.device.AbstractDeviceTimerFragment;

public final class Switches1FragmentMembersInjector implements MembersInjector<Switches1Fragment> {
  private final MembersInjector<AbstractDeviceTimerFragment> baseMembersInjector;

  /**
   * With the component's factory behind it, every get() builds a separate Switches1Presenter.
   */
  private final Provider<Switches1Presenter> presenterProvider;

  public Switches1FragmentMembersInjector(
      MembersInjector<AbstractDeviceTimerFragment> baseMembersInjector,
      Provider<Switches1Presenter> presenterProvider) {
    assert baseMembersInjector != null;
    this.baseMembersInjector = baseMembersInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(Switches1Fragment instance) {
    // A null fragment is rejected before either injection step runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    baseMembersInjector.injectMembers(instance);
    // The field is package-private, so this direct write works only from within the same package.
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<Switches1Fragment> create(
      MembersInjector<AbstractDeviceTimerFragment> baseMembersInjector,
      Provider<Switches1Presenter> presenterProvider) {
    return new Switches1FragmentMembersInjector(baseMembersInjector, presenterProvider);
  }
}
