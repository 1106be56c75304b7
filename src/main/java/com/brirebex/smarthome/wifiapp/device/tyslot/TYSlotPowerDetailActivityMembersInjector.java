/*
 * Sets TYSlotPowerDetailActivity's presenter to a TYSlotPowerCountPresenter;
 * DaggerTYSlotPowerDetailComponent calls the static injectActivity directly with a presenter it
 * builds, bypassing the Provider path of injectMembers.
 */
package com.brirebex.smarthome.wifiapp.device.tyslot;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.slot.TYSlotPowerCountPresenter;

public final class TYSlotPowerDetailActivityMembersInjector implements MembersInjector<TYSlotPowerDetailActivity> {
  @Override
  public void injectMembers(TYSlotPowerDetailActivity instance) {
    // Fetches from the provider on each call.
    injectActivity(instance, this.presenterProvider.get());
  }

  public static void injectActivity(TYSlotPowerDetailActivity instance, TYSlotPowerCountPresenter presenter) {
    instance.presenter = presenter;
  }

  private final Provider<TYSlotPowerCountPresenter> presenterProvider;

  public TYSlotPowerDetailActivityMembersInjector(Provider<TYSlotPowerCountPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }
}
