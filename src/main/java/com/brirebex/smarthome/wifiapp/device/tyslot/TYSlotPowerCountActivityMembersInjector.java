/*
 * Assigns a SlotPowerCountPresenter to TYSlotPowerCountActivity's presenter field, taken from a
 * Provider in injectMembers or passed in directly through the static injectActivity.
 */
package com.brirebex.smarthome.wifiapp.device.tyslot;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.slot.SlotPowerCountPresenter;

public final class TYSlotPowerCountActivityMembersInjector implements MembersInjector<TYSlotPowerCountActivity> {
  @Override
  public void injectMembers(TYSlotPowerCountActivity instance) {
    injectActivity(instance, this.presenterProvider.get());
  }

  public static void injectActivity(TYSlotPowerCountActivity instance, SlotPowerCountPresenter presenter) {
    // Plain field assignment, so the activity's presenter field has to stay non-private and
    // visible to this package.
    instance.presenter = presenter;
  }

  private final Provider<SlotPowerCountPresenter> presenterProvider;

  public TYSlotPowerCountActivityMembersInjector(Provider<SlotPowerCountPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }
}
