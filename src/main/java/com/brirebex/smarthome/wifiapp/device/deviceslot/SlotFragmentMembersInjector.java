/*
 * Injects a SlotFragment in two steps. The base injector for AbstractDeviceTimerFragment runs
 * first, and then the slotPresenter field is filled from the presenter provider.
 * DaggerSlotComponent creates this injector with a no-op base, so in practice only the presenter
 * is set.
 */
package com.brirebex.smarthome.wifiapp.device.deviceslot;

import com.brirebex.smarthome.wifiapp.device.AbstractDeviceTimerFragment;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SlotFragmentMembersInjector implements MembersInjector<SlotFragment> {
  private final MembersInjector<AbstractDeviceTimerFragment> baseInjector;

  private final Provider<SlotPresenter> presenterProvider;

  public SlotFragmentMembersInjector(
      MembersInjector<AbstractDeviceTimerFragment> baseInjector,
      Provider<SlotPresenter> presenterProvider) {
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SlotFragment> create(
      MembersInjector<AbstractDeviceTimerFragment> baseInjector,
      Provider<SlotPresenter> presenterProvider) {
    return new SlotFragmentMembersInjector(baseInjector, presenterProvider);
  }

  @SuppressWarnings("all")
  @Override
  public void injectMembers(SlotFragment instance) {
    // A null fragment is rejected before either step runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    baseInjector.injectMembers(instance);
    // Assigns the field directly, which is why slotPresenter in SlotFragment is package-private.
    // Each inject call asks the provider again.
    instance.slotPresenter = presenterProvider.get();
  }
}
