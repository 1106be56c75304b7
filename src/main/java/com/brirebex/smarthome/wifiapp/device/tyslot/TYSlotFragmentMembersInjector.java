/*
 * Sets a TYSlotFragment's slotPresenter field, either from a Provider through injectMembers or
 * directly through the static injectFragment.
 */
package com.brirebex.smarthome.wifiapp.device.tyslot;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.slot.SlotPresenter;

public final class TYSlotFragmentMembersInjector implements MembersInjector<TYSlotFragment> {
  @Override
  public void injectMembers(TYSlotFragment instance) {
    // Asks the provider on every injection, so whether fragments share a presenter or get fresh
    // ones depends on that provider.
    injectFragment(instance, this.slotPresenterProvider.get());
  }

  public static void injectFragment(TYSlotFragment instance, SlotPresenter slotPresenter) {
    instance.slotPresenter = slotPresenter;
  }

  private final Provider<SlotPresenter> slotPresenterProvider;

  public TYSlotFragmentMembersInjector(Provider<SlotPresenter> slotPresenterProvider) {
    this.slotPresenterProvider = slotPresenterProvider;
  }
}
